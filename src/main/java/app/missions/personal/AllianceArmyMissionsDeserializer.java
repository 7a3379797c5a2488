/*
 * Turns one element of the alliance army mission array into an AllianceArmyMissionsItem by copying
 * twelve fields one at a time. The owning MissionsAllianceDeserializer supplies getPrimitive, and
 * parse reads nothing else from it. Any field for which getPrimitive returns null falls back to 0,
 * null or false, so an empty JSON object produces an item with every field at its default.
 * MissionsAllianceDeserializer builds one of these for each parse and passes it to parseTypedArray
 * under the "allianceArmyMissions" key.
 */
package app.missions.personal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsAllianceEntity;
import app.json.JsonParserHelper;

public class AllianceArmyMissionsDeserializer implements JsonParserHelper.ElementParser<MissionsAllianceEntity.AllianceArmyMissionsItem> {
    /**
     * Kept only so parse can call its getPrimitive helper. It is set once in the constructor and
     * never replaced.
     */
    public final MissionsAllianceDeserializer owner;

    public AllianceArmyMissionsDeserializer(MissionsAllianceDeserializer missionsAllianceDeserializer) {
        this.owner = missionsAllianceDeserializer;
    }

    @Override
    public MissionsAllianceEntity.AllianceArmyMissionsItem parse(JsonElement element) {
        // getAsJsonObject throws IllegalStateException when the array element is not a JSON
        // object, such as a bare number or a JSON null, so one malformed entry stops the parse
        // instead of being skipped.
        JsonObject json = element.getAsJsonObject();
        MissionsAllianceDeserializer missionsAllianceDeserializer = this.owner;
        MissionsAllianceEntity.AllianceArmyMissionsItem allianceArmyMissionsItem = new MissionsAllianceEntity.AllianceArmyMissionsItem();
        JsonPrimitive idValue = missionsAllianceDeserializer.getPrimitive(json, "id");
        // Example: {"id":7} sets id to 7, and a missing "id" leaves 0. A numeric string such as
        // "7" also parses, because getAsInt falls back to parsing the string, but "abc" throws
        // NumberFormatException.
        allianceArmyMissionsItem.setId(idValue != null ? idValue.getAsInt() : 0);
        JsonPrimitive fromIdValue = missionsAllianceDeserializer.getPrimitive(json, "fromId");
        allianceArmyMissionsItem.setFromId(fromIdValue != null ? fromIdValue.getAsInt() : 0);
        JsonPrimitive toIdValue = missionsAllianceDeserializer.getPrimitive(json, "toId");
        allianceArmyMissionsItem.setToId(toIdValue != null ? toIdValue.getAsInt() : 0);
        JsonPrimitive fromValue = missionsAllianceDeserializer.getPrimitive(json, "from");
        // Text fields default to null, not to an empty string, so code that reads from, to or tab
        // has to handle null.
        allianceArmyMissionsItem.setFrom(fromValue != null ? fromValue.getAsString() : null);
        JsonPrimitive toValue = missionsAllianceDeserializer.getPrimitive(json, "to");
        allianceArmyMissionsItem.setTo(toValue != null ? toValue.getAsString() : null);
        JsonPrimitive typeValue = missionsAllianceDeserializer.getPrimitive(json, "type");
        allianceArmyMissionsItem.setType(typeValue != null ? typeValue.getAsInt() : 0);
        JsonPrimitive subTypeValue = missionsAllianceDeserializer.getPrimitive(json, "subType");
        allianceArmyMissionsItem.setSubType(subTypeValue != null ? subTypeValue.getAsInt() : 0);
        JsonPrimitive tabValue = missionsAllianceDeserializer.getPrimitive(json, "tab");
        allianceArmyMissionsItem.setTab(tabValue != null ? tabValue.getAsString() : null);
        JsonPrimitive directionValue = missionsAllianceDeserializer.getPrimitive(json, "direction");
        allianceArmyMissionsItem.setDirection(directionValue != null ? directionValue.getAsInt() : 0);
        JsonPrimitive unitCountValue = missionsAllianceDeserializer.getPrimitive(json, "unitCount");
        allianceArmyMissionsItem.setUnitCount(unitCountValue != null ? unitCountValue.getAsInt() : 0);
        JsonPrimitive timeLeftValue = missionsAllianceDeserializer.getPrimitive(json, "timeLeft");
        // timeLeft is an int in this item, but MissionDetailsDeserializer reads the detail view's
        // timeLeft as a string.
        allianceArmyMissionsItem.setTimeLeft(timeLeftValue != null ? timeLeftValue.getAsInt() : 0);
        JsonPrimitive detailsAvailableValue = missionsAllianceDeserializer.getPrimitive(json, "detailsAvailable");
        // getAsBoolean turns a JSON string into true only for "true", in any letter case. So "yes"
        // or "1" gives false, the same result as a missing key.
        allianceArmyMissionsItem.setDetailsAvailable(detailsAvailableValue != null ? detailsAvailableValue.getAsBoolean() : false);
        return allianceArmyMissionsItem;
    }
}
