/*
 * Maps one element of an incoming-attack array into an AttacksUponMeItem, copying twelve fields
 * through the owning MissionsPersonalDeserializer's getPrimitive. When getPrimitive returns null,
 * a field is set to 0 for numbers, null for text and false for detailsAvailable. The field set
 * matches the alliance attack and army items exactly, so only the owner type and the item class
 * differ.
 */
package app.missions.personal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;
import app.json.JsonParserHelper;

public class AttacksUponMeDeserializer implements JsonParserHelper.ElementParser<MissionsPersonalEntity.AttacksUponMeItem> {
    /**
     * Only its getPrimitive is used, and the reference does not change after construction.
     */
    public final MissionsPersonalDeserializer owner;

    public AttacksUponMeDeserializer(MissionsPersonalDeserializer missionsPersonalDeserializer) {
        this.owner = missionsPersonalDeserializer;
    }

    @Override
    public MissionsPersonalEntity.AttacksUponMeItem parse(JsonElement element) {
        // The element must be a JSON object. Otherwise getAsJsonObject throws
        // IllegalStateException and no item is produced.
        JsonObject json = element.getAsJsonObject();
        MissionsPersonalDeserializer missionsPersonalDeserializer = this.owner;
        MissionsPersonalEntity.AttacksUponMeItem attacksUponMeItem = new MissionsPersonalEntity.AttacksUponMeItem();
        JsonPrimitive idValue = missionsPersonalDeserializer.getPrimitive(json, "id");
        // id, fromId and toId are ints. A value beyond the int range, or a non-numeric string,
        // fails in getAsInt rather than defaulting.
        attacksUponMeItem.setId(idValue != null ? idValue.getAsInt() : 0);
        JsonPrimitive fromIdValue = missionsPersonalDeserializer.getPrimitive(json, "fromId");
        attacksUponMeItem.setFromId(fromIdValue != null ? fromIdValue.getAsInt() : 0);
        JsonPrimitive toIdValue = missionsPersonalDeserializer.getPrimitive(json, "toId");
        attacksUponMeItem.setToId(toIdValue != null ? toIdValue.getAsInt() : 0);
        JsonPrimitive fromValue = missionsPersonalDeserializer.getPrimitive(json, "from");
        attacksUponMeItem.setFrom(fromValue != null ? fromValue.getAsString() : null);
        JsonPrimitive toValue = missionsPersonalDeserializer.getPrimitive(json, "to");
        attacksUponMeItem.setTo(toValue != null ? toValue.getAsString() : null);
        JsonPrimitive typeValue = missionsPersonalDeserializer.getPrimitive(json, "type");
        attacksUponMeItem.setType(typeValue != null ? typeValue.getAsInt() : 0);
        JsonPrimitive subTypeValue = missionsPersonalDeserializer.getPrimitive(json, "subType");
        // subType defaults to 0 when absent, so a payload without it cannot be told apart from one
        // that sends 0.
        attacksUponMeItem.setSubType(subTypeValue != null ? subTypeValue.getAsInt() : 0);
        JsonPrimitive tabValue = missionsPersonalDeserializer.getPrimitive(json, "tab");
        attacksUponMeItem.setTab(tabValue != null ? tabValue.getAsString() : null);
        JsonPrimitive directionValue = missionsPersonalDeserializer.getPrimitive(json, "direction");
        attacksUponMeItem.setDirection(directionValue != null ? directionValue.getAsInt() : 0);
        JsonPrimitive unitCountValue = missionsPersonalDeserializer.getPrimitive(json, "unitCount");
        attacksUponMeItem.setUnitCount(unitCountValue != null ? unitCountValue.getAsInt() : 0);
        JsonPrimitive timeLeftValue = missionsPersonalDeserializer.getPrimitive(json, "timeLeft");
        // Example: {"timeLeft":90} stores 90, and an absent key stores 0.
        attacksUponMeItem.setTimeLeft(timeLeftValue != null ? timeLeftValue.getAsInt() : 0);
        JsonPrimitive detailsAvailableValue = missionsPersonalDeserializer.getPrimitive(json, "detailsAvailable");
        // A JSON string "True" counts as true because the comparison ignores case. Any other text
        // counts as false.
        attacksUponMeItem.setDetailsAvailable(detailsAvailableValue != null ? detailsAvailableValue.getAsBoolean() : false);
        return attacksUponMeItem;
    }
}
