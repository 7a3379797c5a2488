/*
 * Turns one JSON object from the alliance missions array into an AllianceItem, reading each field
 * through the owning GlobalMapParser's getPrimitive. Where getPrimitive returns null, numeric
 * fields fall back to 0, text fields to null and the own-mission flag to false. A sparse object
 * therefore still yields a complete item.
 */
package app.map.parser;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;

public class AllianceMissionReader implements JsonParserHelper.ElementParser<GlobalMapEntity.Missions.AllianceItem> {
    /**
     * Parser whose helper methods do the key lookups; GlobalMapParser passes itself in here.
     */
    public final GlobalMapParser parser;

    public AllianceMissionReader(GlobalMapParser parser) {
        this.parser = parser;
    }

    @Override
    public GlobalMapEntity.Missions.AllianceItem parse(JsonElement element) {
        // Gson throws IllegalStateException here if the array element is not a JSON object, and
        // nothing in this method catches it.
        JsonObject object = element.getAsJsonObject();
        GlobalMapEntity.Missions.AllianceItem item = new GlobalMapEntity.Missions.AllianceItem();
        JsonPrimitive id = parser.getPrimitive(object, "id");
        item.setId(id != null ? id.getAsInt() : 0);
        JsonPrimitive from = parser.getPrimitive(object, "from");
        item.setFrom(from != null ? from.getAsString() : null);
        JsonPrimitive to = parser.getPrimitive(object, "to");
        item.setTo(to != null ? to.getAsString() : null);
        JsonPrimitive timeLeft = parser.getPrimitive(object, "timeLeft");
        item.setTimeLeft(timeLeft != null ? timeLeft.getAsInt() : 0);
        JsonPrimitive type = parser.getPrimitive(object, "type");
        item.setType(type != null ? type.getAsInt() : 0);
        JsonPrimitive subType = parser.getPrimitive(object, "subType");
        item.setSubType(subType != null ? subType.getAsInt() : 0);
        JsonPrimitive tab = parser.getPrimitive(object, "tab");
        item.setTab(tab != null ? tab.getAsString() : null);
        JsonPrimitive direction = parser.getPrimitive(object, "direction");
        item.setDirection(direction != null ? direction.getAsInt() : 0);
        JsonPrimitive isOwnMission = parser.getPrimitive(object, "isOwnMission");
        item.setOwnMission(isOwnMission != null ? isOwnMission.getAsBoolean() : false);
        return item;
    }
}
