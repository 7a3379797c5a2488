/*
 * Reads one entry of the wheel-of-fortune chests array into a WheelOfFortuneEntity.Chest. It reads
 * hours, bonusId and categoryId through the owning WheelOfFortuneAdapter and defaults each to 0.
 */
package app.dailyquests.adapters;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneEntity;

public class WheelChestAdapter extends JsonParserHelper.KeyedElementParser<WheelOfFortuneEntity.Chest> {
	public final WheelOfFortuneAdapter outer;

	public WheelChestAdapter(WheelOfFortuneAdapter owner) {
		// KeyedElementParser is an inner class of JsonParserHelper, so this qualified super call
		// binds owner as its enclosing instance. owner is also kept in outer for the getPrimitive
		// calls.
		owner.super();
		outer = owner;
	}

	@Override
	public WheelOfFortuneEntity.Chest parse(JsonElement jsonElement) {
		// There is no null guard here: the element must be a non-null JSON object, otherwise this
		// line throws.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		WheelOfFortuneEntity.Chest chest = new WheelOfFortuneEntity.Chest();
		JsonPrimitive hoursPrimitive = outer.getPrimitive(jsonObject, "hours");
		chest.setHours(hoursPrimitive != null ? hoursPrimitive.getAsInt() : 0);
		JsonPrimitive bonusIdPrimitive = outer.getPrimitive(jsonObject, "bonusId");
		chest.setBonusId(bonusIdPrimitive != null ? bonusIdPrimitive.getAsInt() : 0);
		JsonPrimitive categoryIdPrimitive = outer.getPrimitive(jsonObject, "categoryId");
		chest.setCategoryId(categoryIdPrimitive != null ? categoryIdPrimitive.getAsInt() : 0);

		return chest;
	}
}
