/*
 * Maps one element of the ally missions array into a MissionsItem through the owning
 * MissionsAllyDeserializer's getPrimitive. It differs from the other mission items in three ways:
 * id and timeLeft are strings, and the subtype key is all lowercase. direction is gathered into a
 * local that starts at 0 and is set on the item last, with the same default as the inline form
 * used for every other field.
 */
package app.missions.personal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsAllyEntity;
import app.json.JsonParserHelper;

public class MissionsAllyItemDeserializer implements JsonParserHelper.ElementParser<MissionsAllyEntity.MissionsItem> {
    /**
     * Used only to reach getPrimitive and fixed once constructed.
     */
    public final MissionsAllyDeserializer owner;

    public MissionsAllyItemDeserializer(MissionsAllyDeserializer missionsAllyDeserializer) {
        this.owner = missionsAllyDeserializer;
    }

    @Override
    public MissionsAllyEntity.MissionsItem parse(JsonElement element) {
        // An element that is not a JSON object makes getAsJsonObject throw IllegalStateException.
        JsonObject json = element.getAsJsonObject();
        MissionsAllyDeserializer missionsAllyDeserializer = this.owner;
        MissionsAllyEntity.MissionsItem missionsItem = new MissionsAllyEntity.MissionsItem();
        JsonPrimitive idValue = missionsAllyDeserializer.getPrimitive(json, "id");
        // id is read as text. A JSON number 12 becomes "12", and a missing id gives null instead
        // of 0.
        missionsItem.setId(idValue != null ? idValue.getAsString() : null);
        JsonPrimitive fromIdValue = missionsAllyDeserializer.getPrimitive(json, "fromId");
        // Holds the direction value until the end of parse. It stays 0 unless the "direction" key
        // yields a primitive.
        int direction = 0;
        missionsItem.setFromId(fromIdValue != null ? fromIdValue.getAsInt() : 0);
        JsonPrimitive toIdValue = missionsAllyDeserializer.getPrimitive(json, "toId");
        missionsItem.setToId(toIdValue != null ? toIdValue.getAsInt() : 0);
        JsonPrimitive typeValue = missionsAllyDeserializer.getPrimitive(json, "type");
        missionsItem.setType(typeValue != null ? typeValue.getAsInt() : 0);
        // The key is "subtype" in lowercase, so a payload that sends "subType" leaves this field
        // at 0.
        JsonPrimitive subtypeValue = missionsAllyDeserializer.getPrimitive(json, "subtype");
        missionsItem.setSubtype(subtypeValue != null ? subtypeValue.getAsInt() : 0);
        JsonPrimitive fromValue = missionsAllyDeserializer.getPrimitive(json, "from");
        missionsItem.setFrom(fromValue != null ? fromValue.getAsString() : null);
        JsonPrimitive toValue = missionsAllyDeserializer.getPrimitive(json, "to");
        missionsItem.setTo(toValue != null ? toValue.getAsString() : null);
        JsonPrimitive unitCountValue = missionsAllyDeserializer.getPrimitive(json, "unitCount");
        missionsItem.setUnitCount(unitCountValue != null ? unitCountValue.getAsInt() : 0);
        JsonPrimitive timeLeftValue = missionsAllyDeserializer.getPrimitive(json, "timeLeft");
        // timeLeft is a string here, while the alliance and personal items read it as an int.
        missionsItem.setTimeLeft(timeLeftValue != null ? timeLeftValue.getAsString() : null);
        JsonPrimitive directionValue = missionsAllyDeserializer.getPrimitive(json, "direction");
        // Example: {"direction":2} sets 2, and a missing key keeps the initial 0.
        if (directionValue != null) {
            direction = directionValue.getAsInt();
        }
        missionsItem.setDirection(direction);
        return missionsItem;
    }
}
