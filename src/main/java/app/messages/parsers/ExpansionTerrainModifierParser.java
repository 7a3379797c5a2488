/*
 * Converts one terrainModifiers element of an expansion message into a TerrainModifiersItem with
 * text and value as strings plus the isPositive flag, using the owning ExpansionParser's
 * getPrimitive.
 */
package app.messages.parsers;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemExpansionEntity.TerrainModifiersItem;

/**
 * @see ElementParser
 */
public class ExpansionTerrainModifierParser implements ElementParser<TerrainModifiersItem> {
	public final ExpansionParser parser;

	public ExpansionTerrainModifierParser(ExpansionParser parser) {
		this.parser = parser;
	}

	@Override
	public TerrainModifiersItem parse(JsonElement element) {
		JsonObject object = element.getAsJsonObject();
		TerrainModifiersItem entityItem = new TerrainModifiersItem();
		JsonPrimitive field = parser.getPrimitive(object, "text");
		entityItem.setText(field != null ? field.getAsString() : null);
		field = parser.getPrimitive(object, "value");
		entityItem.setValue(field != null ? field.getAsString() : null);
		field = parser.getPrimitive(object, "isPositive");
		// A missing isPositive gives false, so a modifier without the flag looks the same as one
		// marked negative.
		entityItem.setPositive(field != null ? field.getAsBoolean() : false);
		return entityItem;
	}

}
