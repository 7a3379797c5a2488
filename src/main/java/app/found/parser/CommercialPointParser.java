/*
 * Builds a FoundCommersialPointEntity from one JSON object, copying each known key through the
 * base class's getPrimitive and getObject helpers into the matching setter. Scalars absent from
 * the JSON default to 0 or null. The nested specialResource and requiredResources objects are
 * created only when present and are otherwise left null. terrainBonuses is parsed element by
 * element by a CommercialPointTerrainBonusItemParser that borrows this instance's helpers.
 */
package app.found.parser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundCommersialPointEntity;

import app.json.BaseResponseParser;

public class CommercialPointParser extends BaseResponseParser {
    /**
     * typeOfT and context are ignored, and the return type is widened to BaseEntity, so the
     * concrete FoundCommersialPointEntity is only reachable after a cast.
     */
    @Override
    public BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        FoundCommersialPointEntity commersialPointEntity = new FoundCommersialPointEntity();

        JsonPrimitive terrainId = getPrimitive(json, "terrainId");
        commersialPointEntity.setTerrainId(terrainId != null ? terrainId.getAsInt() : 0);

        JsonPrimitive modifierId = getPrimitive(json, "modifierId");
        // modifierId is an int here, unlike in ColonyParser, which keeps it as a string. A JSON
        // string such as "7" still parses to 7, but "abc" throws NumberFormatException.
        commersialPointEntity.setModifierId(modifierId != null ? modifierId.getAsInt() : 0);

        // Stays null when specialResource is absent, so the entity then carries no special
        // resource object at all. Unlike the colony version, there is no name id to read.
        FoundCommersialPointEntity.SpecialResource specialResourceEntity = null;
        JsonObject objspecialResource = getObject(json, "specialResource");
        if (objspecialResource != null) {
            specialResourceEntity = new FoundCommersialPointEntity.SpecialResource();
            JsonPrimitive id = getPrimitive(objspecialResource, "id");
            specialResourceEntity.setId(id != null ? id.getAsInt() : 0);
            JsonPrimitive name = getPrimitive(objspecialResource, "name");
            specialResourceEntity.setName(name != null ? name.getAsString() : null);
            JsonPrimitive description = getPrimitive(objspecialResource, "description");
            specialResourceEntity.setDescription(description != null ? description.getAsString() : null);
        }
        commersialPointEntity.setSpecialResource(specialResourceEntity);

        JsonPrimitive terrainType = getPrimitive(json, "terrainType");
        commersialPointEntity.setTerrainType(terrainType != null ? terrainType.getAsString() : null);

        // A fresh item parser is created on every call and shares this instance for getPrimitive.
        commersialPointEntity.setTerrainBonuses(parseTypedArray(json, "terrainBonuses", new CommercialPointTerrainBonusItemParser(this)));

        JsonPrimitive distance = getPrimitive(json, "distance");
        commersialPointEntity.setDistance(distance != null ? distance.getAsInt() : 0);

        JsonPrimitive travelTime = getPrimitive(json, "travelTime");
        commersialPointEntity.setTravelTime(travelTime != null ? travelTime.getAsInt() : 0);

        JsonPrimitive foundationTime = getPrimitive(json, "foundationTime");
        commersialPointEntity.setFoundationTime(foundationTime != null ? foundationTime.getAsInt() : 0);

        // An empty requiredResources object yields wood, stone, iron and gold all 0, while a
        // missing one leaves the field null.
        FoundCommersialPointEntity.RequiredResources requiredResourcesEntity = null;
        JsonObject objRequiredResources = getObject(json, "requiredResources");
        if (objRequiredResources != null) {
            requiredResourcesEntity = new FoundCommersialPointEntity.RequiredResources();
            JsonPrimitive wood = getPrimitive(objRequiredResources, "wood");
            requiredResourcesEntity.setWood(wood != null ? wood.getAsInt() : 0);
            JsonPrimitive stone = getPrimitive(objRequiredResources, "stone");
            requiredResourcesEntity.setStone(stone != null ? stone.getAsInt() : 0);
            JsonPrimitive iron = getPrimitive(objRequiredResources, "iron");
            requiredResourcesEntity.setIron(iron != null ? iron.getAsInt() : 0);
            JsonPrimitive gold = getPrimitive(objRequiredResources, "gold");
            requiredResourcesEntity.setGold(gold != null ? gold.getAsInt() : 0);
        }
        commersialPointEntity.setRequiredResources(requiredResourcesEntity);
        return commersialPointEntity;
    }
}
