package app.found.parser;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundCommersialPointEntity;

import app.json.BaseResponseParser;

/**
 * Maps a commercial-point founding response into a FoundCommersialPointEntity; each absent scalar
 * becomes 0 or null.
 */
public class CommercialPointParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r json, Type typeOfT, n context) {
        FoundCommersialPointEntity commersialPointEntity = new FoundCommersialPointEntity();

        s terrainId = getPrimitive(json, "terrainId");
        commersialPointEntity.setTerrainId(terrainId != null ? terrainId.g() : 0);

        s modifierId = getPrimitive(json, "modifierId");
        // modifierId uses g() with a 0 fallback here, whereas ColonyParser reads the same key with
        // k() and null.
        commersialPointEntity.setModifierId(modifierId != null ? modifierId.g() : 0);

        // Stays null when there is no "specialResource" object. This form has no
        // specialResourceNameId, unlike the colony one.
        FoundCommersialPointEntity.SpecialResource specialResourceEntity = null;
        r objspecialResource = getObject(json, "specialResource");
        if (objspecialResource != null) {
            specialResourceEntity = new FoundCommersialPointEntity.SpecialResource();
            s id = getPrimitive(objspecialResource, "id");
            specialResourceEntity.setId(id != null ? id.g() : 0);
            s name = getPrimitive(objspecialResource, "name");
            specialResourceEntity.setName(name != null ? name.k() : null);
            s description = getPrimitive(objspecialResource, "description");
            specialResourceEntity.setDescription(description != null ? description.k() : null);
        }
        commersialPointEntity.setSpecialResource(specialResourceEntity);

        s terrainType = getPrimitive(json, "terrainType");
        commersialPointEntity.setTerrainType(terrainType != null ? terrainType.k() : null);

        // A new CommercialPointTerrainBonusItemParser per call, bound to this instance for
        // getPrimitive.
        commersialPointEntity.setTerrainBonuses(parseTypedArray(json, "terrainBonuses", new CommercialPointTerrainBonusItemParser(this)));

        s distance = getPrimitive(json, "distance");
        commersialPointEntity.setDistance(distance != null ? distance.g() : 0);

        s travelTime = getPrimitive(json, "travelTime");
        commersialPointEntity.setTravelTime(travelTime != null ? travelTime.g() : 0);

        s foundationTime = getPrimitive(json, "foundationTime");
        commersialPointEntity.setFoundationTime(foundationTime != null ? foundationTime.g() : 0);

        // Null when "requiredResources" is absent; within it, wood, stone, iron and gold each
        // default to 0 on their own.
        FoundCommersialPointEntity.RequiredResources requiredResourcesEntity = null;
        r objRequiredResources = getObject(json, "requiredResources");
        if (objRequiredResources != null) {
            requiredResourcesEntity = new FoundCommersialPointEntity.RequiredResources();
            s wood = getPrimitive(objRequiredResources, "wood");
            requiredResourcesEntity.setWood(wood != null ? wood.g() : 0);
            s stone = getPrimitive(objRequiredResources, "stone");
            requiredResourcesEntity.setStone(stone != null ? stone.g() : 0);
            s iron = getPrimitive(objRequiredResources, "iron");
            requiredResourcesEntity.setIron(iron != null ? iron.g() : 0);
            s gold = getPrimitive(objRequiredResources, "gold");
            requiredResourcesEntity.setGold(gold != null ? gold.g() : 0);
        }
        commersialPointEntity.setRequiredResources(requiredResourcesEntity);
        return commersialPointEntity;
    }
}
