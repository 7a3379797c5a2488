/*
 * Adapts DestroyCommersialPointDeserializer.createTerrainBonusesItem to
 * JsonParserHelper.ElementParser for the "terrainBonuses" array. The deserializer reference, fixed
 * at construction, is its only state, and the shared package gives it access to the protected
 * method.
 */
package app.destroy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class DestroyCommersialPointTerrainBonusesItemDeserializer implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyCommersialPointEntity.TerrainBonusesItem> {
    public final DestroyCommersialPointDeserializer destroyCommersialPointDeserializer;

    public DestroyCommersialPointTerrainBonusesItemDeserializer(DestroyCommersialPointDeserializer destroyCommersialPointDeserializer) {
        this.destroyCommersialPointDeserializer = destroyCommersialPointDeserializer;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyCommersialPointEntity.TerrainBonusesItem parse(JsonElement element) {
        // getAsJsonObject throws IllegalStateException for any entry that is not an object, such
        // as JSON null, so such an entry never reaches the item builder.
        JsonObject response = element.getAsJsonObject();
        return destroyCommersialPointDeserializer.createTerrainBonusesItem(response);
    }
}
