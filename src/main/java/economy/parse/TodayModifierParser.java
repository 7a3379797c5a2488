/*
 * Turns one element of the happiness response's todayModifiers array into a TodayModifiersItem
 * with a text and an int value. Like DailyModifierParser, it reads through the owning
 * EconomyHappinessParser's getPrimitive, with null and 0 as defaults.
 */
package economy.parse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.economy.EconomyHappinessEntity;

public class TodayModifierParser implements JsonParserHelper.ElementParser<EconomyHappinessEntity.TodayModifiersItem> {
	public final EconomyHappinessParser parser;
	public TodayModifierParser(EconomyHappinessParser parser) {
		this.parser = parser;
	}

	@Override
	public EconomyHappinessEntity.TodayModifiersItem parse(JsonElement jsonElement) {
		// Requires a non-null JSON object element, since Gson's getAsJsonObject throws
		// IllegalStateException otherwise.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		EconomyHappinessEntity.TodayModifiersItem item = new EconomyHappinessEntity.TodayModifiersItem();
		JsonPrimitive primitive = parser.getPrimitive(jsonObject, "text");
		item.setText(primitive != null ? primitive.getAsString() : null);
		primitive = parser.getPrimitive(jsonObject, "value");
		item.setValue(primitive != null ? primitive.getAsInt() : 0);
		return item;
	}
}
