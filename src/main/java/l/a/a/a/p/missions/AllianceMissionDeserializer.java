/*
 * Maps one element of the nested "alliance" array of the mission summary into an AllianceItem,
 * copying nine fields. MissionsDeserializer creates it and passes itself in, so every lookup uses
 * that parser's getPrimitive. Missing values become 0, null or false. Unlike the personal item, it
 * reads neither enemyHoldingType nor isHoldingDestroyed.
 */
package l.a.a.a.p.missions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.missions.MissionsEntity;
import app.json.JsonParserHelper;

public class AllianceMissionDeserializer implements JsonParserHelper.ElementParser<MissionsEntity.Missions.AllianceItem> {
    /**
     * Reference used only for getPrimitive, assigned once.
     */
    public final MissionsDeserializer owner;

    public AllianceMissionDeserializer(MissionsDeserializer missionsDeserializer) {
        this.owner = missionsDeserializer;
    }

    @Override
    public MissionsEntity.Missions.AllianceItem parse(JsonElement element) {
        // getAsJsonObject throws IllegalStateException if an alliance entry is not a JSON object.
        JsonObject json = element.getAsJsonObject();
        MissionsDeserializer missionsDeserializer = this.owner;
        MissionsEntity.Missions.AllianceItem allianceItem = new MissionsEntity.Missions.AllianceItem();
        JsonPrimitive idValue = missionsDeserializer.getPrimitive(json, "id");
        allianceItem.setId(idValue != null ? idValue.getAsInt() : 0);
        JsonPrimitive fromValue = missionsDeserializer.getPrimitive(json, "from");
        allianceItem.setFrom(fromValue != null ? fromValue.getAsString() : null);
        JsonPrimitive toValue = missionsDeserializer.getPrimitive(json, "to");
        allianceItem.setTo(toValue != null ? toValue.getAsString() : null);
        JsonPrimitive timeLeftValue = missionsDeserializer.getPrimitive(json, "timeLeft");
        // timeLeft is an int. Example: {"timeLeft":300} stores 300, and a non-numeric string
        // throws NumberFormatException.
        allianceItem.setTimeLeft(timeLeftValue != null ? timeLeftValue.getAsInt() : 0);
        JsonPrimitive typeValue = missionsDeserializer.getPrimitive(json, "type");
        allianceItem.setType(typeValue != null ? typeValue.getAsInt() : 0);
        JsonPrimitive subTypeValue = missionsDeserializer.getPrimitive(json, "subType");
        allianceItem.setSubType(subTypeValue != null ? subTypeValue.getAsInt() : 0);
        JsonPrimitive tabValue = missionsDeserializer.getPrimitive(json, "tab");
        // tab is text and defaults to null.
        allianceItem.setTab(tabValue != null ? tabValue.getAsString() : null);
        JsonPrimitive directionValue = missionsDeserializer.getPrimitive(json, "direction");
        allianceItem.setDirection(directionValue != null ? directionValue.getAsInt() : 0);
        JsonPrimitive isOwnMissionValue = missionsDeserializer.getPrimitive(json, "isOwnMission");
        // The key "isOwnMission" feeds setOwnMission. A missing key or any string other than
        // "true" (ignoring case) gives false.
        allianceItem.setOwnMission(isOwnMissionValue != null ? isOwnMissionValue.getAsBoolean() : false);
        return allianceItem;
    }
}
