package app.found.parser;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundColonyEntity;

import app.json.BaseResponseParser;

/**
 * Maps a colony-founding response into a FoundColonyEntity. Each scalar falls back to null, 0 or
 * false when getPrimitive returns null, so an absent key leaves a default rather than stopping the
 * parse.
 */
public class ColonyParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r json, Type typeOfT, n context) {
        FoundColonyEntity colonyEntity = new FoundColonyEntity();

        s hasSpecialResourceBonusPrimitive = getPrimitive(json, "hasSpecialResourceBonus");
        colonyEntity.setHasSpecialResourceBonus(hasSpecialResourceBonusPrimitive != null ? hasSpecialResourceBonusPrimitive.a() : false);

        // Left null, not an empty SpecialResource, when getObject finds no "specialResource";
        // readers must check for null.
        FoundColonyEntity.SpecialResource specialResourceEntity = null;
        r objSpecialResource = getObject(json, "specialResource");
        if (objSpecialResource != null) {
            specialResourceEntity = new FoundColonyEntity.SpecialResource();
            s id = getPrimitive(objSpecialResource, "id");
            specialResourceEntity.setId(id != null ? id.g() : 0);
            s name = getPrimitive(objSpecialResource, "name");
            specialResourceEntity.setName(name != null ? name.k() : null);
            s description = getPrimitive(objSpecialResource, "description");
            specialResourceEntity.setDescription(description != null ? description.k() : null);
            s specialResourceNameId = getPrimitive(objSpecialResource, "specialResourceNameId");
            // Only the colony form of SpecialResource carries specialResourceNameId.
            specialResourceEntity.setSpecialResourceNameId(specialResourceNameId != null ? specialResourceNameId.g() : 0);
        }
        colonyEntity.setSpecialResource(specialResourceEntity);

        s terrainType = getPrimitive(json, "terrainType");
        colonyEntity.setTerrainType(terrainType != null ? terrainType.k() : null);

        // Each element goes through a ColonyTerrainBonusItemParser built fresh per call, which
        // borrows this parser's getPrimitive.
        colonyEntity.setTerrainBonuses(parseTypedArray(json, "terrainBonuses", new ColonyTerrainBonusItemParser(this)));

        s distance = getPrimitive(json, "distance");
        colonyEntity.setDistance(distance != null ? distance.g() : 0);

        s fromDistance = getPrimitive(json, "fromDistance");
        colonyEntity.setFromDistance(fromDistance != null ? fromDistance.g() : 0);

        s travelTime = getPrimitive(json, "travelTime");
        colonyEntity.setTravelTime(travelTime != null ? travelTime.g() : 0);

        s foundationTime = getPrimitive(json, "foundationTime");
        colonyEntity.setFoundationTime(foundationTime != null ? foundationTime.g() : 0);

        // Same rule as specialResource: an absent "requiredResources" gives null, while an absent
        // single resource inside it gives 0.
        FoundColonyEntity.RequiredResources requiredResourceEntity = null;
        r objRequiredResources = getObject(json, "requiredResources");
        if (objRequiredResources != null) {
            requiredResourceEntity = new FoundColonyEntity.RequiredResources();
            s wood = getPrimitive(objRequiredResources, "wood");
            requiredResourceEntity.setWood(wood != null ? wood.g() : 0);
            s stone = getPrimitive(objRequiredResources, "stone");
            requiredResourceEntity.setStone(stone != null ? stone.g() : 0);
            s iron = getPrimitive(objRequiredResources, "iron");
            requiredResourceEntity.setIron(iron != null ? iron.g() : 0);
            s gold = getPrimitive(objRequiredResources, "gold");
            requiredResourceEntity.setGold(gold != null ? gold.g() : 0);
        }
        colonyEntity.setRequiredResources(requiredResourceEntity);

        s freePopulation = getPrimitive(json, "freePopulation");
        colonyEntity.setFreePopulation(freePopulation != null ? freePopulation.g() : 0);

        s requiredFreePopulation = getPrimitive(json, "requiredFreePopulation");
        colonyEntity.setRequiredFreePopulation(requiredFreePopulation != null ? requiredFreePopulation.g() : 0);

        s modifierId = getPrimitive(json, "modifierId");
        // Here modifierId is read with k() and defaults to null, unlike CommercialPointParser,
        // which reads the same key with g() and 0.
        colonyEntity.setModifierId(modifierId != null ? modifierId.k() : null);
        return colonyEntity;
    }
}
