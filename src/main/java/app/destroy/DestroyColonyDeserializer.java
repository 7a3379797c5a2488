/*
 * Maps a colony destroy response to a DestroyColonyEntity. createEntity reads top-level scalars,
 * an optional nested "specialResource" object and two bonus arrays. Each array gets its own
 * adapter bound to this instance, which calls back createTerrainBonusesItem or
 * createGovernorBonusesItem. Absent primitives become false, 0 or null.
 */
package app.destroy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyColonyEntity;

public class DestroyColonyDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        DestroyColonyEntity destroyColonyEntity = new DestroyColonyEntity();
        // The flag is read on its own and is never checked against the specialResource object
        // below, so the two can disagree.
        JsonPrimitive jsonPrimitive = getPrimitive(response, "hasSpecialResourceBonus");
        destroyColonyEntity.setHasSpecialResourceBonus(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);

        JsonObject jsonObject = getObject(response, "specialResource");
        // Stays null unless getObject returns an object, so consumers must handle a null
        // SpecialResource even when hasSpecialResourceBonus is true.
        DestroyColonyEntity.SpecialResource specialResource = null;
        if (jsonObject != null) {
            specialResource = new DestroyColonyEntity.SpecialResource();
            // Keys in this block are read from jsonObject, not response, so a top-level "name"
            // never reaches the SpecialResource.
            jsonPrimitive = getPrimitive(jsonObject, "name");
            specialResource.setName(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

            jsonPrimitive = getPrimitive(jsonObject, "description");
            specialResource.setDescription(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

            jsonPrimitive = getPrimitive(jsonObject,
                    "specialResourceNameId");
            // A missing specialResourceNameId becomes 0 inside an otherwise present
            // SpecialResource.
            specialResource.setSpecialResourceNameId(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        }

        destroyColonyEntity.setSpecialResource(specialResource);
        // jsonPrimitive is reused after the nested block, and this read replaces whatever the
        // block left in it.
        jsonPrimitive = getPrimitive(response, "terrainType");
        destroyColonyEntity.setTerrainType(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

        // Terrain bonus items carry an isContributing flag, while the governor bonus items parsed
        // next carry only text and value.
        destroyColonyEntity.setTerrainBonuses(parseTypedArray(response, "terrainBonuses",
                new DestroyColonyTerrainBonusesItemDeserializer(this)));

        destroyColonyEntity.setGovernorBonuses(parseTypedArray(response, "governorBonuses",
                new DestroyColonyGovernorBonusesItemDeserializer(this)));

        // distance, points, populationToReturn, travelTime and destroyId each default to 0 when
        // absent.
        jsonPrimitive = getPrimitive(response, "distance");
        destroyColonyEntity.setDistance(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);

        jsonPrimitive = getPrimitive(response, "points");
        destroyColonyEntity.setPoints(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);

        jsonPrimitive = getPrimitive(response, "populationToReturn");
        destroyColonyEntity.setPopulationToReturn(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);

        jsonPrimitive = getPrimitive(response, "returnPopulationTo");
        // returnPopulationTo is a string, so its fallback is null rather than 0.
        destroyColonyEntity.setReturnPopulationTo(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

        jsonPrimitive = getPrimitive(response, "travelTime");
        destroyColonyEntity.setTravelTime(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);

        jsonPrimitive = getPrimitive(response, "destroyId");
        destroyColonyEntity.setDestroyId(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        return destroyColonyEntity;
    }

    /**
     * Called back by DestroyColonyTerrainBonusesItemDeserializer. text and value default to null,
     * and isContributing to false.
     */
    protected DestroyColonyEntity.TerrainBonusesItem createTerrainBonusesItem(JsonObject response) {
        DestroyColonyEntity.TerrainBonusesItem terrainBonusesItem = new DestroyColonyEntity.TerrainBonusesItem();
        JsonPrimitive jsonPrimitive = getPrimitive(response, "text");
        terrainBonusesItem.setText(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

        jsonPrimitive = getPrimitive(response, "value");
        terrainBonusesItem.setValue(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

        jsonPrimitive = getPrimitive(response, "isContributing");
        terrainBonusesItem.setContributing(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);
        return terrainBonusesItem;
    }

    /**
     * Called back by DestroyColonyGovernorBonusesItemDeserializer. It reads only text and value,
     * both defaulting to null, and has no isContributing flag.
     */
    protected DestroyColonyEntity.GovernorBonusesItem createGovernorBonusesItem(JsonObject response) {
        DestroyColonyEntity.GovernorBonusesItem governorBonusesItem = new DestroyColonyEntity.GovernorBonusesItem();
        JsonPrimitive jsonPrimitive = getPrimitive(response, "text");
        governorBonusesItem.setText(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

        jsonPrimitive = getPrimitive(response, "value");
        governorBonusesItem.setValue(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        return governorBonusesItem;
    }
}
