package app.found.parser;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundCommersialPointEntity;

/**
 * Builds one TerrainBonusesItem per element of the commercial point "terrainBonuses" array,
 * reading through the owning CommercialPointParser.
 */
public class CommercialPointTerrainBonusItemParser implements JsonParserHelper.ElementParser<FoundCommersialPointEntity.TerrainBonusesItem> {
    public final CommercialPointParser parser;

    public CommercialPointTerrainBonusItemParser(CommercialPointParser commercialPointParser) {
        this.parser = commercialPointParser;
    }

    @Override
    public FoundCommersialPointEntity.TerrainBonusesItem parse(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        FoundCommersialPointEntity.TerrainBonusesItem terrainBonusesItem = new FoundCommersialPointEntity.TerrainBonusesItem();
        JsonPrimitive primitive = this.parser.getPrimitive(json, "text");
        terrainBonusesItem.setText(primitive != null ? primitive.getAsString() : null);
        JsonPrimitive primitive2 = this.parser.getPrimitive(json, "value");
        terrainBonusesItem.setValue(primitive2 != null ? primitive2.getAsString() : null);
        JsonPrimitive primitive3 = this.parser.getPrimitive(json, "isContributing");
        // A null from getPrimitive yields false here, while text and value above fall back to null
        // instead.
        terrainBonusesItem.setContributing(primitive3 != null ? primitive3.getAsBoolean() : false);
        return terrainBonusesItem;
    }
}
