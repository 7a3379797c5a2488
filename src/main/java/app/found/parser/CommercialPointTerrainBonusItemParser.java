/*
 * Maps one element of a commercial point's terrainBonuses array to a
 * FoundCommersialPointEntity.TerrainBonusesItem, using the parent CommercialPointParser's
 * getPrimitive for each of its three keys.
 */
package app.found.parser;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundCommersialPointEntity;

public class CommercialPointTerrainBonusItemParser implements JsonParserHelper.ElementParser<FoundCommersialPointEntity.TerrainBonusesItem> {
    /**
     * Only its getPrimitive is used; a null reference fails as soon as the first key is read.
     */
    public final CommercialPointParser parser;

    public CommercialPointTerrainBonusItemParser(CommercialPointParser commercialPointParser) {
        this.parser = commercialPointParser;
    }

    @Override
    public FoundCommersialPointEntity.TerrainBonusesItem parse(JsonElement element) {
        // Each array element must be a JSON object; any other kind of element makes
        // getAsJsonObject throw IllegalStateException.
        JsonObject json = element.getAsJsonObject();
        FoundCommersialPointEntity.TerrainBonusesItem terrainBonusesItem = new FoundCommersialPointEntity.TerrainBonusesItem();
        JsonPrimitive textPrimitive = this.parser.getPrimitive(json, "text");
        terrainBonusesItem.setText(textPrimitive != null ? textPrimitive.getAsString() : null);
        JsonPrimitive valuePrimitive = this.parser.getPrimitive(json, "value");
        terrainBonusesItem.setValue(valuePrimitive != null ? valuePrimitive.getAsString() : null);
        JsonPrimitive isContributingPrimitive = this.parser.getPrimitive(json, "isContributing");
        // A missing key gives false; a string value goes through Boolean.parseBoolean, so "True"
        // is true and "1" is false.
        terrainBonusesItem.setContributing(isContributingPrimitive != null ? isContributingPrimitive.getAsBoolean() : false);
        return terrainBonusesItem;
    }
}
