/*
 * Reads one governorSkillBonuses element of an expansion message into a GovernorSkillBonusesItem
 * holding text and value, through the owning ExpansionParser's getPrimitive.
 */
package app.messages.parsers;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemExpansionEntity.GovernorSkillBonusesItem;

/**
 * @see ElementParser
 */
public class ExpansionGovernorSkillParser implements ElementParser<GovernorSkillBonusesItem> {
	public final ExpansionParser parser;

	public ExpansionGovernorSkillParser(ExpansionParser parser) {
		this.parser = parser;
	}

	@Override
	public GovernorSkillBonusesItem parse(JsonElement element) {
		JsonObject object = element.getAsJsonObject();
		GovernorSkillBonusesItem entityItem = new GovernorSkillBonusesItem();
		JsonPrimitive field = parser.getPrimitive(object, "text");
		entityItem.setText(field != null ? field.getAsString() : null);
		field = parser.getPrimitive(object, "value");
		// value is read with getAsString, so a numeric JSON value is stored as its text instead of
		// failing. A missing key gives null.
		entityItem.setValue(field != null ? field.getAsString() : null);
		return entityItem;
	}

}
