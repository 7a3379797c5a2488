package app.found.parser;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundMilitaryPointEntity;

import app.json.BaseResponseParser;

/**
 * Maps a military-point founding response into a FoundMilitaryPointEntity. Unlike the colony and
 * commercial forms, it reads no special resource and no modifierId.
 */
public class MilitaryPointParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r json, Type typeOfT, n context) {
        FoundMilitaryPointEntity militaryPointEntity = new FoundMilitaryPointEntity();

        s terrainId = getPrimitive(json, "terrainId");
        militaryPointEntity.setTerrainId(terrainId != null ? terrainId.g() : 0);

        s terrainType = getPrimitive(json, "terrainType");
        militaryPointEntity.setTerrainType(terrainType != null ? terrainType.k() : null);

        // Items go through a fresh MilitaryPointTerrainBonusItemParser that borrows this parser's
        // getPrimitive.
        militaryPointEntity.setTerrainBonuses(parseTypedArray(json, "terrainBonuses", new MilitaryPointTerrainBonusItemParser(this)));

        s distance = getPrimitive(json, "distance");
        militaryPointEntity.setDistance(distance != null ? distance.g() : 0);

        s travelTime = getPrimitive(json, "travelTime");
        militaryPointEntity.setTravelTime(travelTime != null ? travelTime.g() : 0);

        s foundationTime = getPrimitive(json, "foundationTime");
        militaryPointEntity.setFoundationTime(foundationTime != null ? foundationTime.g() : 0);

        // Null when "requiredResources" is absent. Each resource inside falls back to 0
        // separately, so a partial object still yields an entity.
        FoundMilitaryPointEntity.RequiredResources requiredResourcesEntity = null;
        r objRequiredResources = getObject(json, "requiredResources");
        if (objRequiredResources != null) {
            requiredResourcesEntity = new FoundMilitaryPointEntity.RequiredResources();
            s wood = getPrimitive(objRequiredResources, "wood");
            requiredResourcesEntity.setWood(wood != null ? wood.g() : 0);
            s stone = getPrimitive(objRequiredResources, "stone");
            requiredResourcesEntity.setStone(stone != null ? stone.g() : 0);
            s iron = getPrimitive(objRequiredResources, "iron");
            requiredResourcesEntity.setIron(iron != null ? iron.g() : 0);
            s gold = getPrimitive(objRequiredResources, "gold");
            requiredResourcesEntity.setGold(gold != null ? gold.g() : 0);
        }
        militaryPointEntity.setRequiredResources(requiredResourcesEntity);
        return militaryPointEntity;
    }
}
