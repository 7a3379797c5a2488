package app.found.parser;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundMilitaryPointEntity;

/**
 * Builds one TerrainBonusesItem per element of the military point "terrainBonuses" array, reading
 * through the owning MilitaryPointParser.
 */
public class MilitaryPointTerrainBonusItemParser implements JsonParserHelper.ElementParser<FoundMilitaryPointEntity.TerrainBonusesItem> {
    public final MilitaryPointParser parser;

    public MilitaryPointTerrainBonusItemParser(MilitaryPointParser militaryPointParser) {
        this.parser = militaryPointParser;
    }

    @Override
    public FoundMilitaryPointEntity.TerrainBonusesItem parse(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        FoundMilitaryPointEntity.TerrainBonusesItem terrainBonusesItem = new FoundMilitaryPointEntity.TerrainBonusesItem();
        JsonPrimitive primitive = this.parser.getPrimitive(json, "text");
        terrainBonusesItem.setText(primitive != null ? primitive.getAsString() : null);
        JsonPrimitive primitive2 = this.parser.getPrimitive(json, "value");
        terrainBonusesItem.setValue(primitive2 != null ? primitive2.getAsString() : null);
        // Gives false when getPrimitive returns null, whereas text and value above fall back to
        // null.
        JsonPrimitive primitive3 = this.parser.getPrimitive(json, "isContributing");
        terrainBonusesItem.setContributing(primitive3 != null ? primitive3.getAsBoolean() : false);
        return terrainBonusesItem;
    }
}
