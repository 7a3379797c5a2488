/*
 * Reads one TalentsItem, nested under EspionageLastReportEntity.Holding.General, from a JSON
 * object. It reads an int id and string name and description through the getPrimitive helper of
 * the EspionageLastReportParser it holds. Unlike SkillsItemReader, it reads no level.
 */
package app.espionage;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageLastReportEntity.Holding.General.TalentsItem;

public class TalentsItemReader implements ElementParser<TalentsItem> {
	public final EspionageLastReportParser parser;

	public TalentsItemReader(EspionageLastReportParser parser) {
		this.parser = parser;
	}

	@Override
	public TalentsItem parse(JsonElement jsonElement) {
		// This call needs a non-null JSON object, because getAsJsonObject throws
		// IllegalStateException for arrays, primitives and JsonNull.
		JsonObject vo = jsonElement.getAsJsonObject();
		TalentsItem talentsItem = new TalentsItem();
		JsonPrimitive id = this.parser.getPrimitive(vo, "id");
		// An absent id becomes 0, while absent name and description stay null.
		talentsItem.setId(id != null ? id.getAsInt() : 0);
		JsonPrimitive name = this.parser.getPrimitive(vo, "name");
		talentsItem.setName(name != null ? name.getAsString() : null);
		JsonPrimitive description = this.parser.getPrimitive(vo, "description");
		talentsItem.setDescription(description != null ? description.getAsString() : null);
		return talentsItem;
	}
}
