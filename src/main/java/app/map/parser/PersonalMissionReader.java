/*
 * Turns one JSON object from the personal missions array into a PersonalItem. It reads the same
 * fields as the alliance reader plus enemyHoldingType and isHoldingDestroyed, each through the
 * shared GlobalMapParser's getPrimitive. When getPrimitive returns null, the field gets 0, false
 * or null.
 */
package app.map.parser;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;

public class PersonalMissionReader implements JsonParserHelper.ElementParser<GlobalMapEntity.Missions.PersonalItem> {
    /**
     * Set from GlobalMapParser.parseMissions, which passes itself in.
     */
    public final GlobalMapParser parser;

    public PersonalMissionReader(GlobalMapParser parser) {
        this.parser = parser;
    }

    @Override
    public GlobalMapEntity.Missions.PersonalItem parse(JsonElement element) {
        // A non-object array element makes this throw IllegalStateException.
        JsonObject object = element.getAsJsonObject();
        GlobalMapEntity.Missions.PersonalItem item = new GlobalMapEntity.Missions.PersonalItem();
        JsonPrimitive id = parser.getPrimitive(object, "id");
        item.setId(id != null ? id.getAsInt() : 0);
        JsonPrimitive from = parser.getPrimitive(object, "from");
        item.setFrom(from != null ? from.getAsString() : null);
        JsonPrimitive to = parser.getPrimitive(object, "to");
        item.setTo(to != null ? to.getAsString() : null);
        // timeLeft is read with getAsInt, so a fractional number is truncated, for example 2.7
        // becomes 2. A non-numeric string throws NumberFormatException.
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
        // Only personal missions have these two holding fields; an absent enemyHoldingType reads
        // as 0 and an absent isHoldingDestroyed reads as false.
        JsonPrimitive enemyHoldingType = parser.getPrimitive(object, "enemyHoldingType");
        item.setEnemyHoldingType(enemyHoldingType != null ? enemyHoldingType.getAsInt() : 0);
        JsonPrimitive isHoldingDestroyed = parser.getPrimitive(object, "isHoldingDestroyed");
        item.setHoldingDestroyed(isHoldingDestroyed != null ? isHoldingDestroyed.getAsBoolean() : false);
        return item;
    }
}
