/*
 * Maps a military point destroy response to a DestroyMilitaryPointEntity. It reads a terrain type,
 * a "terrainBonuses" array and three ints; it has no special resource or flags. The array is
 * parsed through a DestroyMilitaryPointTerrainBonusesItemDeserializer bound to this instance,
 * which calls back createTerrainBonusesItem for each element handed to it.
 */
package app.destroy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyMilitaryPointEntity;

public class DestroyMilitaryPointDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        DestroyMilitaryPointEntity model = new DestroyMilitaryPointEntity();
        JsonPrimitive jsonPrimitive = getPrimitive(response, "terrainType");
        // A missing "terrainType" leaves null on the model.
        model.setTerrainType(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        // Passing this to the adapter lets its parse calls reach the protected
        // createTerrainBonusesItem below.
        model.setTerrainBonuses(parseTypedArray(response, "terrainBonuses",
                new DestroyMilitaryPointTerrainBonusesItemDeserializer(this)));
        jsonPrimitive = getPrimitive(response, "distance");
        // distance, points and destroyId each become 0 when getPrimitive yields null, so 0 also
        // marks an absent value.
        model.setDistance(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        jsonPrimitive = getPrimitive(response, "points");
        model.setPoints(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        jsonPrimitive = getPrimitive(response, "destroyId");
        model.setDestroyId(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        return model;
    }

    /**
     * Same shape as the other destroy parsers' bonus items: text and value as strings, so 3
     * becomes "3", and isContributing defaulting to false.
     */
    protected DestroyMilitaryPointEntity.TerrainBonusesItem createTerrainBonusesItem(JsonObject response) {
        DestroyMilitaryPointEntity.TerrainBonusesItem itemModel = new DestroyMilitaryPointEntity.TerrainBonusesItem();
        JsonPrimitive jsonPrimitive = getPrimitive(response, "text");
        itemModel.setText(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

        jsonPrimitive = getPrimitive(response, "value");
        itemModel.setValue(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

        jsonPrimitive = getPrimitive(response, "isContributing");
        itemModel.setContributing(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);
        return itemModel;
    }
}
