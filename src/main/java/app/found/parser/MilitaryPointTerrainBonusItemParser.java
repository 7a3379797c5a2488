/*
 * Converts one element of a military point's terrainBonuses array into a
 * FoundMilitaryPointEntity.TerrainBonusesItem, reading text, value and isContributing via the
 * owning MilitaryPointParser's getPrimitive.
 */
package app.found.parser;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundMilitaryPointEntity;

public class MilitaryPointTerrainBonusItemParser implements JsonParserHelper.ElementParser<FoundMilitaryPointEntity.TerrainBonusesItem> {
    /**
     * Supplies getPrimitive for every key and is dereferenced on each parse call.
     */
    public final MilitaryPointParser parser;

    public MilitaryPointTerrainBonusItemParser(MilitaryPointParser militaryPointParser) {
        this.parser = militaryPointParser;
    }

    @Override
    public FoundMilitaryPointEntity.TerrainBonusesItem parse(JsonElement element) {
        // A non-object element, such as a JSON null or a number inside the array, makes
        // getAsJsonObject throw IllegalStateException.
        JsonObject json = element.getAsJsonObject();
        FoundMilitaryPointEntity.TerrainBonusesItem terrainBonusesItem = new FoundMilitaryPointEntity.TerrainBonusesItem();
        JsonPrimitive textPrimitive = this.parser.getPrimitive(json, "text");
        terrainBonusesItem.setText(textPrimitive != null ? textPrimitive.getAsString() : null);
        JsonPrimitive valuePrimitive = this.parser.getPrimitive(json, "value");
        // value is kept as text, so a numeric 10 becomes "10" and a missing key becomes null.
        terrainBonusesItem.setValue(valuePrimitive != null ? valuePrimitive.getAsString() : null);
        JsonPrimitive isContributingPrimitive = this.parser.getPrimitive(json, "isContributing");
        terrainBonusesItem.setContributing(isContributingPrimitive != null ? isContributingPrimitive.getAsBoolean() : false);
        return terrainBonusesItem;
    }
}
