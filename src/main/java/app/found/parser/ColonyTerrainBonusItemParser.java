/*
 * Turns one element of a colony's terrainBonuses array into a TerrainBonusesItem, reading text,
 * value and isContributing through the owning ColonyParser's getPrimitive helper.
 */
package app.found.parser;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundColonyEntity;

public class ColonyTerrainBonusItemParser implements JsonParserHelper.ElementParser<FoundColonyEntity.TerrainBonusesItem> {
    /**
     * parse dereferences it for every key, so a null parser fails on the first element.
     */
    public final ColonyParser parser;

    public ColonyTerrainBonusItemParser(ColonyParser colonyParser) {
        this.parser = colonyParser;
    }

    @Override
    public FoundColonyEntity.TerrainBonusesItem parse(JsonElement element) {
        // An element that is not a JSON object, such as a bare string in the array, makes
        // getAsJsonObject throw IllegalStateException.
        JsonObject json = element.getAsJsonObject();
        FoundColonyEntity.TerrainBonusesItem entity = new FoundColonyEntity.TerrainBonusesItem();
        JsonPrimitive textPrimitive = this.parser.getPrimitive(json, "text");
        entity.setText(textPrimitive != null ? textPrimitive.getAsString() : null);
        JsonPrimitive valuePrimitive = this.parser.getPrimitive(json, "value");
        // value is kept as a string even when the JSON holds a number, so 15 arrives as "15".
        entity.setValue(valuePrimitive != null ? valuePrimitive.getAsString() : null);
        // Defaults to false and is overwritten only when the key yields a primitive.
        boolean isContributing = false;
        JsonPrimitive isContributingPrimitive = this.parser.getPrimitive(json, "isContributing");
        if (isContributingPrimitive != null) {
            isContributing = isContributingPrimitive.getAsBoolean();
        }
        entity.setContributing(isContributing);
        return entity;
    }
}
