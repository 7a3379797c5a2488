/*
 * Reads one SkillsItem, nested under EspionageLastReportEntity.Holding.General, from a JSON
 * object. It takes int id and level and string name and description, and reads each key through
 * the getPrimitive helper of the EspionageLastReportParser it was given.
 */
package app.espionage;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageLastReportEntity.Holding.General.SkillsItem;

public class SkillsItemReader implements ElementParser<SkillsItem> {
	public final EspionageLastReportParser parser;

	public SkillsItemReader(EspionageLastReportParser parser) {
		this.parser = parser;
	}

	@Override
	public SkillsItem parse(JsonElement jsonElement) {
		// The element must be a non-null JSON object; getAsJsonObject throws IllegalStateException
		// for any other kind of element.
		JsonObject vo = jsonElement.getAsJsonObject();
		SkillsItem skillsItem = new SkillsItem();
		JsonPrimitive id = this.parser.getPrimitive(vo, "id");
		// id and level fall back to 0 when getPrimitive returns null.
		skillsItem.setId(id != null ? id.getAsInt() : 0);
		JsonPrimitive level = this.parser.getPrimitive(vo, "level");
		skillsItem.setLevel(level != null ? level.getAsInt() : 0);
		JsonPrimitive name = this.parser.getPrimitive(vo, "name");
		// name and description are left null when absent, not set to empty strings.
		skillsItem.setName(name != null ? name.getAsString() : null);
		JsonPrimitive description = this.parser.getPrimitive(vo, "description");
		skillsItem.setDescription(description != null ? description.getAsString() : null);
		return skillsItem;
	}
}
