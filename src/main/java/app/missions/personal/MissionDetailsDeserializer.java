/*
 * Its createEntity override fills a MissionDetailsEntity in three stages. It reads scalar fields
 * with getPrimitive, builds a LootedResources object only when that nested object is present, and
 * fills three lists with parseTypedArray. The army list uses ArmyItemDeserializer, which calls
 * back into this instance's getPrimitive. The ioItems and meldeNor lists use parsers that delegate
 * to the Gson context, which is the only use of context here. Each setter call stands alone, so
 * the order of the steps does not affect the result.
 */
package app.missions.personal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionDetailsEntity;
import app.json.BaseResponseParser;

/**
 * Builds the detail view for one mission from top-level fields. Missing primitives default to 0,
 * null or false, and the nested lists come from parseTypedArray with one item parser each.
 */
public class MissionDetailsDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        // A new entity is built on every call, so nothing carries over between responses.
        MissionDetailsEntity missionDetailsEntity = new MissionDetailsEntity();
        JsonPrimitive availableDiamondsValue = getPrimitive(json, "availableDiamonds");
        // Example: {"availableDiamonds":40} sets 40, and an absent key sets 0.
        missionDetailsEntity.setAvailableDiamonds(availableDiamondsValue != null ? availableDiamondsValue.getAsInt() : 0);
        JsonPrimitive typeValue = getPrimitive(json, "type");
        missionDetailsEntity.setType(typeValue != null ? typeValue.getAsInt() : 0);
        JsonPrimitive subTypeValue = getPrimitive(json, "subType");
        missionDetailsEntity.setSubType(subTypeValue != null ? subTypeValue.getAsInt() : 0);
        JsonPrimitive fromValue = getPrimitive(json, "from");
        missionDetailsEntity.setFrom(fromValue != null ? fromValue.getAsString() : null);
        JsonPrimitive toValue = getPrimitive(json, "to");
        missionDetailsEntity.setTo(toValue != null ? toValue.getAsString() : null);
        JsonPrimitive unitCountValue = getPrimitive(json, "unitCount");
        missionDetailsEntity.setUnitCount(unitCountValue != null ? unitCountValue.getAsInt() : 0);
        JsonPrimitive timeLeftValue = getPrimitive(json, "timeLeft");
        // timeLeft is read with getAsString here, unlike the int timeLeft in the mission list
        // items. A numeric 90 is stored as the string "90".
        missionDetailsEntity.setTimeLeft(timeLeftValue != null ? timeLeftValue.getAsString() : null);
        JsonPrimitive armyMoraleValue = getPrimitive(json, "armyMorale");
        missionDetailsEntity.setArmyMorale(armyMoraleValue != null ? armyMoraleValue.getAsInt() : 0);
        JsonPrimitive cargoCapacityValue = getPrimitive(json, "cargoCapacity");
        missionDetailsEntity.setCargoCapacity(cargoCapacityValue != null ? cargoCapacityValue.getAsInt() : 0);
        JsonPrimitive directionValue = getPrimitive(json, "direction");
        missionDetailsEntity.setDirection(directionValue != null ? directionValue.getAsInt() : 0);
        JsonPrimitive canFastEndValue = getPrimitive(json, "canFastEnd");
        // getAsBoolean gives false for any text other than "true", ignoring case, the same as when
        // the key is absent.
        missionDetailsEntity.setCanFastEnd(canFastEndValue != null ? canFastEndValue.getAsBoolean() : false);
        JsonPrimitive diamondPriceValue = getPrimitive(json, "diamondPrice");
        // diamondPrice is separate from diamondPriceReturn further down. Each is read from its own
        // key, and neither is derived from the other.
        missionDetailsEntity.setDiamondPrice(diamondPriceValue != null ? diamondPriceValue.getAsInt() : 0);
        JsonPrimitive holdingIdValue = getPrimitive(json, "holdingId");
        missionDetailsEntity.setHoldingId(holdingIdValue != null ? holdingIdValue.getAsInt() : 0);
        JsonPrimitive holdingTypeValue = getPrimitive(json, "holdingType");
        missionDetailsEntity.setHoldingType(holdingTypeValue != null ? holdingTypeValue.getAsInt() : 0);
        JsonPrimitive enemyHoldingIdValue = getPrimitive(json, "enemyHoldingId");
        missionDetailsEntity.setEnemyHoldingId(enemyHoldingIdValue != null ? enemyHoldingIdValue.getAsInt() : 0);
        JsonPrimitive enemyHoldingTypeValue = getPrimitive(json, "enemyHoldingType");
        missionDetailsEntity.setEnemyHoldingType(enemyHoldingTypeValue != null ? enemyHoldingTypeValue.getAsInt() : 0);
        JsonPrimitive userIdValue = getPrimitive(json, "userId");
        missionDetailsEntity.setUserId(userIdValue != null ? userIdValue.getAsInt() : 0);
        JsonPrimitive userNameValue = getPrimitive(json, "userName");
        missionDetailsEntity.setUserName(userNameValue != null ? userNameValue.getAsString() : null);
        JsonPrimitive spyMissionIdValue = getPrimitive(json, "spyMissionId");
        // userName is stored as text apart from the numeric userId, and each defaults on its own
        // when its key is missing.
        missionDetailsEntity.setSpyMissionId(spyMissionIdValue != null ? spyMissionIdValue.getAsInt() : 0);
        // When there is no lootedResources object, setLootedResources receives null, not an object
        // of zeros. Example: {"lootedResources":{"wood":50}} gives wood 50 and iron, stone and
        // gold 0.
        JsonObject lootedResourcesJson = getObject(json, "lootedResources");
        MissionDetailsEntity.LootedResources lootedResources = null;
        if (lootedResourcesJson != null) {
            lootedResources = new MissionDetailsEntity.LootedResources();
            JsonPrimitive woodValue = getPrimitive(lootedResourcesJson, "wood");
            lootedResources.setWood(woodValue != null ? woodValue.getAsInt() : 0);
            JsonPrimitive ironValue = getPrimitive(lootedResourcesJson, "iron");
            lootedResources.setIron(ironValue != null ? ironValue.getAsInt() : 0);
            JsonPrimitive stoneValue = getPrimitive(lootedResourcesJson, "stone");
            lootedResources.setStone(stoneValue != null ? stoneValue.getAsInt() : 0);
            JsonPrimitive goldValue = getPrimitive(lootedResourcesJson, "gold");
            lootedResources.setGold(goldValue != null ? goldValue.getAsInt() : 0);
        }
        missionDetailsEntity.setLootedResources(lootedResources);
        // A new ArmyItemDeserializer receives this instance so that each army element is read with
        // the same getPrimitive defaults as the top-level fields.
        missionDetailsEntity.setArmy(parseTypedArray(json, "army", new ArmyItemDeserializer(this)));
        JsonPrimitive canSpyValue = getPrimitive(json, "canSpy");
        missionDetailsEntity.setCanSpy(canSpyValue != null ? canSpyValue.getAsBoolean() : false);
        JsonPrimitive canReturnValue = getPrimitive(json, "canReturn");
        missionDetailsEntity.setCanReturn(canReturnValue != null ? canReturnValue.getAsBoolean() : false);
        JsonPrimitive isOwnMissionValue = getPrimitive(json, "isOwnMission");
        // The JSON key "isOwnMission" is stored through setOwnMission. The key and setter names
        // differ, so both must change together.
        missionDetailsEntity.setOwnMission(isOwnMissionValue != null ? isOwnMissionValue.getAsBoolean() : false);
        JsonPrimitive isHoldingDestroyedValue = getPrimitive(json, "isHoldingDestroyed");
        // "isHoldingDestroyed" maps to setHoldingDestroyed, defaulting to false.
        missionDetailsEntity.setHoldingDestroyed(isHoldingDestroyedValue != null ? isHoldingDestroyedValue.getAsBoolean() : false);
        JsonPrimitive canFastReturnValue = getPrimitive(json, "canFastReturn");
        missionDetailsEntity.setCanFastReturn(canFastReturnValue != null ? canFastReturnValue.getAsBoolean() : false);
        JsonPrimitive diamondPriceReturnValue = getPrimitive(json, "diamondPriceReturn");
        // Example: {"diamondPriceReturn":15} stores 15 whatever diamondPrice holds.
        missionDetailsEntity.setDiamondPriceReturn(diamondPriceReturnValue != null ? diamondPriceReturnValue.getAsInt() : 0);
        JsonPrimitive canSimulateValue = getPrimitive(json, "canSimulate");
        missionDetailsEntity.setCanSimulate(canSimulateValue != null ? canSimulateValue.getAsBoolean() : false);
        // ioItems and meldeNor go through the Gson context, so their fields follow Gson's
        // mapping rather than this class's defaults.
        missionDetailsEntity.setIoItems(parseTypedArray(json, "ioItems", new ImperialItemDeserializer(this, context)));
        JsonPrimitive boosterWarningValue = getPrimitive(json, "boosterWarning");
        // boosterWarning stays null when absent, so a null value means the key was missing, not
        // that the warning text was empty.
        missionDetailsEntity.setBoosterWarning(boosterWarningValue != null ? boosterWarningValue.getAsString() : null);
        JsonPrimitive meldeNorCountValue = getPrimitive(json, "meldeNorCount");
        // meldeNorCount is taken from the payload as sent and is not derived from the length of
        // the meldeNor array.
        missionDetailsEntity.setMeldeNorCount(meldeNorCountValue != null ? meldeNorCountValue.getAsInt() : 0);
        // meldeNor elements are deserialized by the Gson context, as ioItems are, so the defaults
        // set in this method do not apply to their fields.
        missionDetailsEntity.setMeldeNor(parseTypedArray(json, "meldeNor", new MeldeNorItemDeserializer(this, context)));
        return missionDetailsEntity;
    }
}
