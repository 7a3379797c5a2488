/*
 * Reads one GarrisonItem, a type string and an int count, from a JSON object, using the
 * getPrimitive helper of the EspionageLastReportParser passed in.
 */
package app.espionage;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageLastReportEntity.Holding.GarrisonItem;

public class GarrisonItemReader implements ElementParser<GarrisonItem> {
	public final EspionageLastReportParser parser;

	public GarrisonItemReader(EspionageLastReportParser parser) {
		this.parser = parser;
	}

	@Override
	public GarrisonItem parse(JsonElement jsonElement) {
		// The element must be a non-null JSON object, because getAsJsonObject throws
		// IllegalStateException for arrays, primitives and JsonNull.
		JsonObject vo = jsonElement.getAsJsonObject();
		GarrisonItem garrisonItem = new GarrisonItem();
		JsonPrimitive type = this.parser.getPrimitive(vo, "type");
		garrisonItem.setType(type != null ? type.getAsString() : null);
		JsonPrimitive count = this.parser.getPrimitive(vo, "count");
		// An absent count becomes 0, and an absent type is left null.
		garrisonItem.setCount(count != null ? count.getAsInt() : 0);
		return garrisonItem;
	}
}
