/*
 * Reads one terrainModifiers entry into a TerrainModifiersItem: label and value as strings plus an
 * isPositive flag. Lookups use getPrimitive from the owning CurrentHoldingParser.
 */
package app.pelveTor.economy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.pelvetor.economy.PelveTorEconomyCurrentHoldingEntity;

public class TerrainModifierParser implements JsonParserHelper.ElementParser<PelveTorEconomyCurrentHoldingEntity.TerrainModifiersItem> {

    public final CurrentHoldingParser parser;

    public TerrainModifierParser(CurrentHoldingParser parser) {
        this.parser = parser;
    }

    @Override
    public PelveTorEconomyCurrentHoldingEntity.TerrainModifiersItem parse(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // This assignment to JsonParserHelper compiles only because CurrentHoldingParser
        // implements that interface through its parent class.
        JsonParserHelper helper = parser;
        PelveTorEconomyCurrentHoldingEntity.TerrainModifiersItem terrainModifiersItem =
                new PelveTorEconomyCurrentHoldingEntity.TerrainModifiersItem();
        JsonPrimitive prim = helper.getPrimitive(jsonObject, "label");
        terrainModifiersItem.setLabel(prim != null ? prim.getAsString() : null);
        prim = helper.getPrimitive(jsonObject, "value");
        terrainModifiersItem.setValue(prim != null ? prim.getAsString() : null);
        prim = helper.getPrimitive(jsonObject, "isPositive");
        // The sign is carried only by isPositive. It defaults to false when absent, so a modifier
        // without the flag reads as not positive.
        terrainModifiersItem.setIsPositive(prim != null && prim.getAsBoolean());
        return terrainModifiersItem;
    }
}
