/*
 * Wraps DestroyColonyDeserializer.createTerrainBonusesItem as a JsonParserHelper.ElementParser for
 * the colony "terrainBonuses" array. It holds only the deserializer reference, and its
 * same-package placement is what grants access to the protected method.
 */
package app.destroy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class DestroyColonyTerrainBonusesItemDeserializer implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyColonyEntity.TerrainBonusesItem> {
    public final DestroyColonyDeserializer destroyColonyDeserializer;

    public DestroyColonyTerrainBonusesItemDeserializer(DestroyColonyDeserializer destroyColonyDeserializer) {
        this.destroyColonyDeserializer = destroyColonyDeserializer;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyColonyEntity.TerrainBonusesItem parse(JsonElement element) {
        // A non-object entry such as a number makes getAsJsonObject throw IllegalStateException
        // before any field is read.
        JsonObject response = element.getAsJsonObject();
        return destroyColonyDeserializer.createTerrainBonusesItem(response);
    }
}
