/*
 * Turns one specialBonus element of an expansion message into a SpecialBonus with a title and
 * text, each null when the owning ExpansionParser's getPrimitive finds nothing.
 */
package app.messages.parsers;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemExpansionEntity.SpecialBonus;

/**
 * @see ElementParser
 */
public class ExpansionSpecialBonusParser implements ElementParser<SpecialBonus> {
	public final ExpansionParser parser;

	public ExpansionSpecialBonusParser(ExpansionParser parser) {
		this.parser = parser;
	}

	@Override
	public SpecialBonus parse(JsonElement element) {
		// An element that is not a JSON object makes getAsJsonObject throw IllegalStateException.
		JsonObject object = element.getAsJsonObject();
		SpecialBonus entityItem = new SpecialBonus();
		JsonPrimitive field = parser.getPrimitive(object, "title");
		entityItem.setTitle(field != null ? field.getAsString() : null);
		field = parser.getPrimitive(object, "text");
		entityItem.setText(field != null ? field.getAsString() : null);
		return entityItem;
	}

}
