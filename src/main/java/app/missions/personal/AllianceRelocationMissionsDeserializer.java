/*
 * Maps one element of the alliance relocation array into an AllianceRelocationMissionsItem,
 * reading its fields through the owning MissionsAllianceDeserializer's getPrimitive. Each missing
 * value becomes 0, null or false. Unlike the army and attack items, it reads no "subType" key, so
 * a subType in the payload is ignored. MissionsAllianceDeserializer creates this parser for the
 * "allianceRelocationMissions" array.
 */
package app.missions.personal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsAllianceEntity;
import app.json.JsonParserHelper;

public class AllianceRelocationMissionsDeserializer implements JsonParserHelper.ElementParser<MissionsAllianceEntity.AllianceRelocationMissionsItem> {
    /**
     * Reference back to the parser whose getPrimitive does the key lookups. It is assigned once
     * and never changed.
     */
    public final MissionsAllianceDeserializer owner;

    public AllianceRelocationMissionsDeserializer(MissionsAllianceDeserializer missionsAllianceDeserializer) {
        this.owner = missionsAllianceDeserializer;
    }

    @Override
    public MissionsAllianceEntity.AllianceRelocationMissionsItem parse(JsonElement element) {
        // A non-object element, for example a string inside the array, makes getAsJsonObject throw
        // IllegalStateException.
        JsonObject json = element.getAsJsonObject();
        MissionsAllianceDeserializer missionsAllianceDeserializer = this.owner;
        MissionsAllianceEntity.AllianceRelocationMissionsItem allianceRelocationMissionsItem = new MissionsAllianceEntity.AllianceRelocationMissionsItem();
        JsonPrimitive idValue = missionsAllianceDeserializer.getPrimitive(json, "id");
        // A present but non-numeric id such as "x" throws NumberFormatException. It does not
        // default to 0, because only a null result from getPrimitive triggers the default.
        allianceRelocationMissionsItem.setId(idValue != null ? idValue.getAsInt() : 0);
        JsonPrimitive fromIdValue = missionsAllianceDeserializer.getPrimitive(json, "fromId");
        allianceRelocationMissionsItem.setFromId(fromIdValue != null ? fromIdValue.getAsInt() : 0);
        JsonPrimitive toIdValue = missionsAllianceDeserializer.getPrimitive(json, "toId");
        allianceRelocationMissionsItem.setToId(toIdValue != null ? toIdValue.getAsInt() : 0);
        JsonPrimitive fromValue = missionsAllianceDeserializer.getPrimitive(json, "from");
        allianceRelocationMissionsItem.setFrom(fromValue != null ? fromValue.getAsString() : null);
        JsonPrimitive toValue = missionsAllianceDeserializer.getPrimitive(json, "to");
        allianceRelocationMissionsItem.setTo(toValue != null ? toValue.getAsString() : null);
        JsonPrimitive typeValue = missionsAllianceDeserializer.getPrimitive(json, "type");
        // The item has no subType setter call. Its type is the only mission classifier taken from
        // the payload.
        allianceRelocationMissionsItem.setType(typeValue != null ? typeValue.getAsInt() : 0);
        JsonPrimitive tabValue = missionsAllianceDeserializer.getPrimitive(json, "tab");
        allianceRelocationMissionsItem.setTab(tabValue != null ? tabValue.getAsString() : null);
        JsonPrimitive directionValue = missionsAllianceDeserializer.getPrimitive(json, "direction");
        allianceRelocationMissionsItem.setDirection(directionValue != null ? directionValue.getAsInt() : 0);
        JsonPrimitive unitCountValue = missionsAllianceDeserializer.getPrimitive(json, "unitCount");
        // unitCount is truncated to int by getAsInt. A JSON value of 12.9 becomes 12.
        allianceRelocationMissionsItem.setUnitCount(unitCountValue != null ? unitCountValue.getAsInt() : 0);
        JsonPrimitive timeLeftValue = missionsAllianceDeserializer.getPrimitive(json, "timeLeft");
        allianceRelocationMissionsItem.setTimeLeft(timeLeftValue != null ? timeLeftValue.getAsInt() : 0);
        JsonPrimitive detailsAvailableValue = missionsAllianceDeserializer.getPrimitive(json, "detailsAvailable");
        // Example: {"detailsAvailable":true} gives true, while an absent key or the string "no"
        // both give false.
        allianceRelocationMissionsItem.setDetailsAvailable(detailsAvailableValue != null ? detailsAvailableValue.getAsBoolean() : false);
        return allianceRelocationMissionsItem;
    }
}
