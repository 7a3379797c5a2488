/*
 * Builds a FoundColonyEntity from one JSON object by reading each known key through the base
 * class's getPrimitive and getObject helpers and passing the value to the matching setter. Missing
 * scalars fall back to 0, false or null. The two nested objects, specialResource and
 * requiredResources, are built only when present and are otherwise set to null. The terrainBonuses
 * array goes to parseTypedArray together with a ColonyTerrainBonusItemParser that holds this
 * parser instance, so every element is read with the same helpers.
 */
package app.found.parser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundColonyEntity;

import app.json.BaseResponseParser;

public class ColonyParser extends BaseResponseParser {
    /**
     * typeOfT and context are not read; the result is returned as BaseEntity. A present but
     * non-numeric value for an int key, such as "distance": "far", makes getAsInt throw
     * NumberFormatException and no entity is returned, while a numeric string such as "12" parses
     * to 12.
     */
    @Override
    public BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        FoundColonyEntity colonyEntity = new FoundColonyEntity();

        JsonPrimitive hasSpecialResourceBonusPrimitive = getPrimitive(json, "hasSpecialResourceBonus");
        // A JSON boolean is taken as is; a string primitive goes through Boolean.parseBoolean, so
        // "TRUE" gives true and "yes" gives false.
        colonyEntity.setHasSpecialResourceBonus(hasSpecialResourceBonusPrimitive != null ? hasSpecialResourceBonusPrimitive.getAsBoolean() : false);

        // Starts as null so that a response without specialResource leaves the entity's special
        // resource null rather than an empty object, which callers of the getter must allow for.
        FoundColonyEntity.SpecialResource specialResourceEntity = null;
        JsonObject objSpecialResource = getObject(json, "specialResource");
        if (objSpecialResource != null) {
            specialResourceEntity = new FoundColonyEntity.SpecialResource();
            JsonPrimitive id = getPrimitive(objSpecialResource, "id");
            // Inside a present specialResource each key falls back on its own, so {"name":"x"}
            // yields id 0, description null and nameId 0.
            specialResourceEntity.setId(id != null ? id.getAsInt() : 0);
            JsonPrimitive name = getPrimitive(objSpecialResource, "name");
            specialResourceEntity.setName(name != null ? name.getAsString() : null);
            JsonPrimitive description = getPrimitive(objSpecialResource, "description");
            specialResourceEntity.setDescription(description != null ? description.getAsString() : null);
            // The JSON key specialResourceNameId is stored through setNameId; the commercial
            // point's special resource has no such key.
            JsonPrimitive specialResourceNameId = getPrimitive(objSpecialResource, "specialResourceNameId");
            specialResourceEntity.setNameId(specialResourceNameId != null ? specialResourceNameId.getAsInt() : 0);
        }
        colonyEntity.setSpecialResource(specialResourceEntity);

        JsonPrimitive terrainType = getPrimitive(json, "terrainType");
        colonyEntity.setTerrainType(terrainType != null ? terrainType.getAsString() : null);

        // A new item parser is made on each call and given this instance, whose getPrimitive it
        // uses for every element.
        colonyEntity.setTerrainBonuses(parseTypedArray(json, "terrainBonuses", new ColonyTerrainBonusItemParser(this)));

        JsonPrimitive distance = getPrimitive(json, "distance");
        colonyEntity.setDistance(distance != null ? distance.getAsInt() : 0);

        JsonPrimitive fromDistance = getPrimitive(json, "fromDistance");
        colonyEntity.setFromDistance(fromDistance != null ? fromDistance.getAsInt() : 0);

        JsonPrimitive travelTime = getPrimitive(json, "travelTime");
        colonyEntity.setTravelTime(travelTime != null ? travelTime.getAsInt() : 0);

        JsonPrimitive foundationTime = getPrimitive(json, "foundationTime");
        colonyEntity.setFoundationTime(foundationTime != null ? foundationTime.getAsInt() : 0);

        // Null unless requiredResources is present; a present but empty object gives all four
        // amounts 0, so the two cases stay distinguishable.
        FoundColonyEntity.RequiredResources requiredResourceEntity = null;
        JsonObject objRequiredResources = getObject(json, "requiredResources");
        if (objRequiredResources != null) {
            requiredResourceEntity = new FoundColonyEntity.RequiredResources();
            JsonPrimitive wood = getPrimitive(objRequiredResources, "wood");
            requiredResourceEntity.setWood(wood != null ? wood.getAsInt() : 0);
            JsonPrimitive stone = getPrimitive(objRequiredResources, "stone");
            requiredResourceEntity.setStone(stone != null ? stone.getAsInt() : 0);
            JsonPrimitive iron = getPrimitive(objRequiredResources, "iron");
            requiredResourceEntity.setIron(iron != null ? iron.getAsInt() : 0);
            JsonPrimitive gold = getPrimitive(objRequiredResources, "gold");
            requiredResourceEntity.setGold(gold != null ? gold.getAsInt() : 0);
        }
        colonyEntity.setRequiredResources(requiredResourceEntity);

        JsonPrimitive freePopulation = getPrimitive(json, "freePopulation");
        colonyEntity.setFreePopulation(freePopulation != null ? freePopulation.getAsInt() : 0);

        JsonPrimitive requiredFreePopulation = getPrimitive(json, "requiredFreePopulation");
        colonyEntity.setRequiredFreePopulation(requiredFreePopulation != null ? requiredFreePopulation.getAsInt() : 0);

        JsonPrimitive modifierId = getPrimitive(json, "modifierId");
        // modifierId is read as a string here, whereas the commercial point and terrain parsers
        // read theirs as an int; a numeric JSON value such as 5 comes back as "5".
        colonyEntity.setModifierId(modifierId != null ? modifierId.getAsString() : null);
        return colonyEntity;
    }
}
