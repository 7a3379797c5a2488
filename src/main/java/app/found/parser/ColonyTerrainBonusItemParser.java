package app.found.parser;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundColonyEntity;

/**
 * Builds one TerrainBonusesItem from each element of the colony "terrainBonuses" array. It reads
 * fields through the owning ColonyParser's getPrimitive.
 */
public class ColonyTerrainBonusItemParser implements JsonParserHelper.ElementParser<FoundColonyEntity.TerrainBonusesItem> {
    public final ColonyParser parser;

    public ColonyTerrainBonusItemParser(ColonyParser colonyParser) {
        this.parser = colonyParser;
    }

    @Override
    public FoundColonyEntity.TerrainBonusesItem parse(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        FoundColonyEntity.TerrainBonusesItem entity = new FoundColonyEntity.TerrainBonusesItem();
        JsonPrimitive primitive = this.parser.getPrimitive(json, "text");
        entity.setText(primitive != null ? primitive.getAsString() : null);
        JsonPrimitive primitive2 = this.parser.getPrimitive(json, "value");
        entity.setValue(primitive2 != null ? primitive2.getAsString() : null);
        // Stays false when getPrimitive returns null for "isContributing", the same result the
        // other bonus item parsers get from their ternary.
        boolean isContributing = false;
        JsonPrimitive primitive3 = this.parser.getPrimitive(json, "isContributing");
        if (primitive3 != null) {
            isContributing = primitive3.getAsBoolean();
        }
        entity.setContributing(isContributing);
        return entity;
    }
}
