/*
 * Maps one element of the "attacksUponMyAlliance" array into an AttacksUponMyAllianceItem.
 * MissionsAllianceDeserializer builds this parser with itself as owner, and each of the twelve
 * fields is fetched with the owner's getPrimitive. A null lookup becomes 0, null or false, so
 * partial objects still produce an item. The fields and defaults mirror those of the army mission
 * item.
 */
package app.missions.personal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsAllianceEntity;
import app.json.JsonParserHelper;

public class AttacksUponMyAllianceDeserializer implements JsonParserHelper.ElementParser<MissionsAllianceEntity.AttacksUponMyAllianceItem> {
    /**
     * Holds the lookup provider for parse. It is set in the constructor and never reassigned.
     */
    public final MissionsAllianceDeserializer owner;

    public AttacksUponMyAllianceDeserializer(MissionsAllianceDeserializer missionsAllianceDeserializer) {
        this.owner = missionsAllianceDeserializer;
    }

    @Override
    public MissionsAllianceEntity.AttacksUponMyAllianceItem parse(JsonElement element) {
        // getAsJsonObject throws IllegalStateException for an element that is not an object, and
        // the exception ends parsing of the surrounding array.
        JsonObject json = element.getAsJsonObject();
        MissionsAllianceDeserializer missionsAllianceDeserializer = this.owner;
        MissionsAllianceEntity.AttacksUponMyAllianceItem attacksUponMyAllianceItem = new MissionsAllianceEntity.AttacksUponMyAllianceItem();
        JsonPrimitive idValue = missionsAllianceDeserializer.getPrimitive(json, "id");
        // Example: {"id":3,"fromId":10} sets id 3 and fromId 10, and toId stays 0 because the key
        // is missing.
        attacksUponMyAllianceItem.setId(idValue != null ? idValue.getAsInt() : 0);
        JsonPrimitive fromIdValue = missionsAllianceDeserializer.getPrimitive(json, "fromId");
        attacksUponMyAllianceItem.setFromId(fromIdValue != null ? fromIdValue.getAsInt() : 0);
        JsonPrimitive toIdValue = missionsAllianceDeserializer.getPrimitive(json, "toId");
        attacksUponMyAllianceItem.setToId(toIdValue != null ? toIdValue.getAsInt() : 0);
        JsonPrimitive fromValue = missionsAllianceDeserializer.getPrimitive(json, "from");
        attacksUponMyAllianceItem.setFrom(fromValue != null ? fromValue.getAsString() : null);
        JsonPrimitive toValue = missionsAllianceDeserializer.getPrimitive(json, "to");
        // from and to are kept as strings and default to null, separate from the numeric fromId
        // and toId read above.
        attacksUponMyAllianceItem.setTo(toValue != null ? toValue.getAsString() : null);
        JsonPrimitive typeValue = missionsAllianceDeserializer.getPrimitive(json, "type");
        attacksUponMyAllianceItem.setType(typeValue != null ? typeValue.getAsInt() : 0);
        JsonPrimitive subTypeValue = missionsAllianceDeserializer.getPrimitive(json, "subType");
        attacksUponMyAllianceItem.setSubType(subTypeValue != null ? subTypeValue.getAsInt() : 0);
        JsonPrimitive tabValue = missionsAllianceDeserializer.getPrimitive(json, "tab");
        attacksUponMyAllianceItem.setTab(tabValue != null ? tabValue.getAsString() : null);
        JsonPrimitive directionValue = missionsAllianceDeserializer.getPrimitive(json, "direction");
        // direction is stored as whatever int the payload sends. No range is checked here.
        attacksUponMyAllianceItem.setDirection(directionValue != null ? directionValue.getAsInt() : 0);
        JsonPrimitive unitCountValue = missionsAllianceDeserializer.getPrimitive(json, "unitCount");
        attacksUponMyAllianceItem.setUnitCount(unitCountValue != null ? unitCountValue.getAsInt() : 0);
        JsonPrimitive timeLeftValue = missionsAllianceDeserializer.getPrimitive(json, "timeLeft");
        attacksUponMyAllianceItem.setTimeLeft(timeLeftValue != null ? timeLeftValue.getAsInt() : 0);
        JsonPrimitive detailsAvailableValue = missionsAllianceDeserializer.getPrimitive(json, "detailsAvailable");
        // getAsBoolean accepts a JSON boolean or a string compared with "true" ignoring case.
        // Anything else, including a missing key, gives false.
        attacksUponMyAllianceItem.setDetailsAvailable(detailsAvailableValue != null ? detailsAvailableValue.getAsBoolean() : false);
        return attacksUponMyAllianceItem;
    }
}
