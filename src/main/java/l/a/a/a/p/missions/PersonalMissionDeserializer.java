/*
 * Maps one element of the nested "personal" array of the mission summary into a PersonalItem,
 * copying eleven fields with the owning MissionsDeserializer's getPrimitive. Each missing field
 * falls back to 0, null or false. Compared with the alliance item, it also reads enemyHoldingType
 * and isHoldingDestroyed.
 */
package l.a.a.a.p.missions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.missions.MissionsEntity;
import app.json.JsonParserHelper;

public class PersonalMissionDeserializer implements JsonParserHelper.ElementParser<MissionsEntity.Missions.PersonalItem> {
    /**
     * Provides getPrimitive for parse and is set only in the constructor.
     */
    public final MissionsDeserializer owner;

    public PersonalMissionDeserializer(MissionsDeserializer missionsDeserializer) {
        this.owner = missionsDeserializer;
    }

    @Override
    public MissionsEntity.Missions.PersonalItem parse(JsonElement element) {
        // A non-object entry in the personal array throws IllegalStateException from
        // getAsJsonObject.
        JsonObject json = element.getAsJsonObject();
        MissionsDeserializer missionsDeserializer = this.owner;
        MissionsEntity.Missions.PersonalItem personalItem = new MissionsEntity.Missions.PersonalItem();
        JsonPrimitive idValue = missionsDeserializer.getPrimitive(json, "id");
        personalItem.setId(idValue != null ? idValue.getAsInt() : 0);
        JsonPrimitive fromValue = missionsDeserializer.getPrimitive(json, "from");
        personalItem.setFrom(fromValue != null ? fromValue.getAsString() : null);
        JsonPrimitive toValue = missionsDeserializer.getPrimitive(json, "to");
        personalItem.setTo(toValue != null ? toValue.getAsString() : null);
        JsonPrimitive timeLeftValue = missionsDeserializer.getPrimitive(json, "timeLeft");
        // Example: {"timeLeft":45} stores 45, and an absent key stores 0, which cannot be told
        // apart from a mission with no time left.
        personalItem.setTimeLeft(timeLeftValue != null ? timeLeftValue.getAsInt() : 0);
        JsonPrimitive typeValue = missionsDeserializer.getPrimitive(json, "type");
        personalItem.setType(typeValue != null ? typeValue.getAsInt() : 0);
        JsonPrimitive subTypeValue = missionsDeserializer.getPrimitive(json, "subType");
        personalItem.setSubType(subTypeValue != null ? subTypeValue.getAsInt() : 0);
        JsonPrimitive enemyHoldingTypeValue = missionsDeserializer.getPrimitive(json, "enemyHoldingType");
        // enemyHoldingType is read only for personal items in the summary. A missing key leaves 0.
        personalItem.setEnemyHoldingType(enemyHoldingTypeValue != null ? enemyHoldingTypeValue.getAsInt() : 0);
        JsonPrimitive tabValue = missionsDeserializer.getPrimitive(json, "tab");
        personalItem.setTab(tabValue != null ? tabValue.getAsString() : null);
        JsonPrimitive directionValue = missionsDeserializer.getPrimitive(json, "direction");
        personalItem.setDirection(directionValue != null ? directionValue.getAsInt() : 0);
        JsonPrimitive isOwnMissionValue = missionsDeserializer.getPrimitive(json, "isOwnMission");
        // "isOwnMission" maps to setOwnMission and defaults to false.
        personalItem.setOwnMission(isOwnMissionValue != null ? isOwnMissionValue.getAsBoolean() : false);
        JsonPrimitive isHoldingDestroyedValue = missionsDeserializer.getPrimitive(json, "isHoldingDestroyed");
        // "isHoldingDestroyed" maps to setHoldingDestroyed. A string such as "yes" gives false,
        // because only "true" (any case) counts.
        personalItem.setHoldingDestroyed(isHoldingDestroyedValue != null ? isHoldingDestroyedValue.getAsBoolean() : false);
        return personalItem;
    }
}
