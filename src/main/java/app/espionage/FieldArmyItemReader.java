/*
 * Reads one FieldArmyItem, a type string and an int count, from a JSON object, using the
 * getPrimitive helper of the EspionageLastReportParser it is given.
 */
package app.espionage;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageLastReportEntity.Holding.FieldArmyItem;

public class FieldArmyItemReader implements ElementParser<FieldArmyItem> {
	public final EspionageLastReportParser parser;

	public FieldArmyItemReader(EspionageLastReportParser parser) {
		this.parser = parser;
	}

	@Override
	public FieldArmyItem parse(JsonElement jsonElement) {
		// There is no null check here, so the element must be a JSON object; getAsJsonObject
		// throws IllegalStateException for any other element type.
		JsonObject vo = jsonElement.getAsJsonObject();
		FieldArmyItem fieldArmyItem = new FieldArmyItem();
		JsonPrimitive type = this.parser.getPrimitive(vo, "type");
		fieldArmyItem.setType(type != null ? type.getAsString() : null);
		JsonPrimitive count = this.parser.getPrimitive(vo, "count");
		// An absent count becomes 0, while an absent type stays null.
		fieldArmyItem.setCount(count != null ? count.getAsInt() : 0);
		return fieldArmyItem;
	}
}
