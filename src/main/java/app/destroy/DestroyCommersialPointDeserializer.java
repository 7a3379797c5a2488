/*
 * Maps a commercial point destroy response to a DestroyCommersialPointEntity. It follows the
 * colony parser's layout: a flag, an optional nested "specialResource" object, a terrain type and
 * a "terrainBonuses" array whose adapter calls back createTerrainBonusesItem on this instance,
 * then distance, points and destroyId. It has no governor bonuses, population or travel fields.
 * Missing values become false, 0 or null.
 */
package app.destroy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyCommersialPointEntity;

public class DestroyCommersialPointDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        DestroyCommersialPointEntity model = new DestroyCommersialPointEntity();
        // The key is "hasSpecialTerrainBonus", not the colony parser's "hasSpecialResourceBonus",
        // and it is read without checking whether specialResource exists.
        JsonPrimitive jsonPrimitive = getPrimitive(response, "hasSpecialTerrainBonus");
        model.setHasSpecialTerrainBonus(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);

        JsonObject jsonObject = getObject(response, "specialResource");
        // Remains null when getObject returns nothing, and that null is stored on the model, so
        // readers must check it.
        DestroyCommersialPointEntity.SpecialResource specialResource = null;
        if (jsonObject != null) {
            specialResource = new DestroyCommersialPointEntity.SpecialResource();
            // The name, description and id are looked up in the nested object, not the top-level
            // response.
            jsonPrimitive = getPrimitive(jsonObject,
                    "name");
            specialResource.setName(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

            jsonPrimitive = getPrimitive(jsonObject,
                    "description");
            specialResource.setDescription(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

            jsonPrimitive = getPrimitive(jsonObject,
                    "specialResourceNameId");
            // Defaults to 0 inside a present SpecialResource when the id key is missing.
            specialResource.setSpecialResourceNameId(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        }

        model.setSpecialResource(specialResource);
        jsonPrimitive = getPrimitive(response, "terrainType");
        model.setTerrainType(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        // The adapter receives this so each element's parse call reaches createTerrainBonusesItem
        // on the same deserializer.
        model.setTerrainBonuses(parseTypedArray(response,
                "terrainBonuses", new DestroyCommersialPointTerrainBonusesItemDeserializer(this)));

        // distance, points and destroyId are ints that fall back to 0 when absent.
        jsonPrimitive = getPrimitive(response, "distance");
        model.setDistance(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);

        jsonPrimitive = getPrimitive(response, "points");
        model.setPoints(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);

        jsonPrimitive = getPrimitive(response, "destroyId");
        model.setDestroyId(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        return model;
    }

    /**
     * Called back through DestroyCommersialPointTerrainBonusesItemDeserializer. "value" is kept as
     * a string, so 10 becomes "10", and isContributing defaults to false.
     */
    protected DestroyCommersialPointEntity.TerrainBonusesItem createTerrainBonusesItem(JsonObject response) {
        DestroyCommersialPointEntity.TerrainBonusesItem itemModel = new DestroyCommersialPointEntity.TerrainBonusesItem();
        JsonPrimitive jsonPrimitive = getPrimitive(response, "text");
        itemModel.setText(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

        jsonPrimitive = getPrimitive(response, "value");
        itemModel.setValue(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

        jsonPrimitive = getPrimitive(response, "isContributing");
        itemModel.setContributing(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);
        return itemModel;
    }
}
