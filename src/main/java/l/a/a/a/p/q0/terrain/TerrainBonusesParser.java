/*
 * Builds one TerrainBonusesItem from a single element of the terrain response's terrainBonuses
 * array, using the owning TerrainParser's getPrimitive for every lookup. Text and value stay null
 * when getPrimitive returns null, and isContributing then becomes false.
 */
package l.a.a.a.p.q0.terrain;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.map.terrain.TerrainEntity;

/**
 * TerrainBonuses parser
 *
 */
public class TerrainBonusesParser implements JsonParserHelper.ElementParser<TerrainEntity.TerrainBonusesItem> {

    /**
     * Owning TerrainParser; only its getPrimitive is used.
     */
    public final TerrainParser parser;

    public TerrainBonusesParser(TerrainParser parser) {
        this.parser = parser;
    }

    /**
     * Parses JSON element into object
     *
     * @param element JSON element
     * @return parsed object
     */
    @Override
    public TerrainEntity.TerrainBonusesItem parse(JsonElement element) {
        // Gson throws IllegalStateException if the element is not a JSON object.
        JsonObject terrainBonusesItemObject = element.getAsJsonObject();
		TerrainEntity.TerrainBonusesItem terrainBonusesItem = new TerrainEntity.TerrainBonusesItem();

		JsonPrimitive text = parser.getPrimitive(terrainBonusesItemObject, "text");
		terrainBonusesItem.setText(text != null ? text.getAsString() : null);

		JsonPrimitive value = parser.getPrimitive(terrainBonusesItemObject, "value");
		// Value is kept as a string even when the JSON holds a number, since getAsString converts
		// numeric primitives to their text.
		terrainBonusesItem.setValue(value != null ? value.getAsString() : null);

		JsonPrimitive isContributing = parser.getPrimitive(terrainBonusesItemObject,
				"isContributing");
		terrainBonusesItem.setContributing(isContributing != null && isContributing.getAsBoolean());

		return terrainBonusesItem;
    }
}
