/*
 * Wraps DestroyMilitaryPointDeserializer.createTerrainBonusesItem as a
 * JsonParserHelper.ElementParser for the military "terrainBonuses" array. It keeps nothing but the
 * deserializer reference, and sharing that class's package is what gives it access to the
 * protected method.
 */
package app.destroy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class DestroyMilitaryPointTerrainBonusesItemDeserializer implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyMilitaryPointEntity.TerrainBonusesItem> {
    public final DestroyMilitaryPointDeserializer destroyMilitaryPointDeserializer;

    public DestroyMilitaryPointTerrainBonusesItemDeserializer(DestroyMilitaryPointDeserializer destroyMilitaryPointDeserializer) {
        this.destroyMilitaryPointDeserializer = destroyMilitaryPointDeserializer;
    }


    @Override
    public org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyMilitaryPointEntity.TerrainBonusesItem parse(JsonElement element) {
        // A terrain bonus entry that is not a JSON object, such as a bare number, makes
        // getAsJsonObject throw IllegalStateException here.
        JsonObject response = element.getAsJsonObject();
        return destroyMilitaryPointDeserializer.createTerrainBonusesItem(response);
    }
}
