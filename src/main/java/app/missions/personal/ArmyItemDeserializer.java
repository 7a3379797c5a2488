/*
 * Maps one entry of the mission detail "army" array into an ArmyItem, holding three strings and a
 * count. MissionDetailsDeserializer creates it for that array and passes itself in, so lookups use
 * its getPrimitive, and absent values become null or 0.
 */
package app.missions.personal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionDetailsEntity;
import app.json.JsonParserHelper;

public class ArmyItemDeserializer implements JsonParserHelper.ElementParser<MissionDetailsEntity.ArmyItem> {
    /**
     * Used only for getPrimitive and fixed at construction.
     */
    public final MissionDetailsDeserializer owner;

    public ArmyItemDeserializer(MissionDetailsDeserializer missionDetailsDeserializer) {
        this.owner = missionDetailsDeserializer;
    }

    @Override
    public MissionDetailsEntity.ArmyItem parse(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        MissionDetailsDeserializer missionDetailsDeserializer = this.owner;
        MissionDetailsEntity.ArmyItem armyItem = new MissionDetailsEntity.ArmyItem();
        JsonPrimitive typeValue = missionDetailsDeserializer.getPrimitive(json, "type");
        // type is read as a string here, while the mission list items read their type as an int
        // code.
        armyItem.setType(typeValue != null ? typeValue.getAsString() : null);
        JsonPrimitive nameValue = missionDetailsDeserializer.getPrimitive(json, "name");
        armyItem.setName(nameValue != null ? nameValue.getAsString() : null);
        JsonPrimitive descriptionValue = missionDetailsDeserializer.getPrimitive(json, "description");
        armyItem.setDescription(descriptionValue != null ? descriptionValue.getAsString() : null);
        JsonPrimitive countValue = missionDetailsDeserializer.getPrimitive(json, "count");
        // Example: {"count":250} yields 250, and a missing count yields 0, the same value as an
        // empty unit group.
        armyItem.setCount(countValue != null ? countValue.getAsInt() : 0);
        return armyItem;
    }
}
