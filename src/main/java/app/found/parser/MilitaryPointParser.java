/*
 * Builds a FoundMilitaryPointEntity from one JSON object through the base class's getPrimitive and
 * getObject helpers, defaulting missing scalars to 0 or null. It reads the same terrain, distance,
 * timing and requiredResources keys as the commercial point parser but has no specialResource or
 * modifierId. Elements of terrainBonuses are handed to a MilitaryPointTerrainBonusItemParser that
 * shares this instance.
 */
package app.found.parser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundMilitaryPointEntity;

import app.json.BaseResponseParser;

public class MilitaryPointParser extends BaseResponseParser {
    /**
     * typeOfT and context are not used; each call returns a new entity.
     */
    @Override
    public BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        FoundMilitaryPointEntity militaryPointEntity = new FoundMilitaryPointEntity();

        JsonPrimitive terrainId = getPrimitive(json, "terrainId");
        // terrainId is an int here, while ModifiersParser keeps its terrainId as a string.
        militaryPointEntity.setTerrainId(terrainId != null ? terrainId.getAsInt() : 0);

        JsonPrimitive terrainType = getPrimitive(json, "terrainType");
        militaryPointEntity.setTerrainType(terrainType != null ? terrainType.getAsString() : null);

        militaryPointEntity.setTerrainBonuses(parseTypedArray(json, "terrainBonuses", new MilitaryPointTerrainBonusItemParser(this)));

        JsonPrimitive distance = getPrimitive(json, "distance");
        militaryPointEntity.setDistance(distance != null ? distance.getAsInt() : 0);

        JsonPrimitive travelTime = getPrimitive(json, "travelTime");
        militaryPointEntity.setTravelTime(travelTime != null ? travelTime.getAsInt() : 0);

        JsonPrimitive foundationTime = getPrimitive(json, "foundationTime");
        militaryPointEntity.setFoundationTime(foundationTime != null ? foundationTime.getAsInt() : 0);

        // Null unless requiredResources is present. Within it, wood, stone, iron and gold each
        // default to 0 separately, so {"wood":50} gives 50, 0, 0, 0.
        FoundMilitaryPointEntity.RequiredResources requiredResourcesEntity = null;
        JsonObject objRequiredResources = getObject(json, "requiredResources");
        if (objRequiredResources != null) {
            requiredResourcesEntity = new FoundMilitaryPointEntity.RequiredResources();
            JsonPrimitive wood = getPrimitive(objRequiredResources, "wood");
            requiredResourcesEntity.setWood(wood != null ? wood.getAsInt() : 0);
            JsonPrimitive stone = getPrimitive(objRequiredResources, "stone");
            requiredResourcesEntity.setStone(stone != null ? stone.getAsInt() : 0);
            JsonPrimitive iron = getPrimitive(objRequiredResources, "iron");
            requiredResourcesEntity.setIron(iron != null ? iron.getAsInt() : 0);
            JsonPrimitive gold = getPrimitive(objRequiredResources, "gold");
            requiredResourcesEntity.setGold(gold != null ? gold.getAsInt() : 0);
        }
        militaryPointEntity.setRequiredResources(requiredResourcesEntity);
        return militaryPointEntity;
    }
}
