/*
 * Parses a world boss map response into a WorldBossMapEntity. Name, position, type and the
 * attack-refusal message come from top-level keys, while hit point info and available actions come
 * from nested objects parsed by private helpers. Each helper returns null when its object is
 * absent, so those two parts may be null. Absent scalars become 0, false or null.
 */
package app.map.parser;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.WorldBossMapEntity;

public class WorldBossMapParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
        WorldBossMapEntity entity = new WorldBossMapEntity();
        JsonPrimitive name = getPrimitive(object, "name");
        entity.setName(name != null ? name.getAsString() : null);
        entity.setHitPointsInfo(parseHitPointsInfo(getObject(object, "hitPointsInfo")));
        // x and y each default to 0 on their own when absent.
        JsonPrimitive x = getPrimitive(object, "x");
        entity.setX(x != null ? x.getAsInt() : 0);
        JsonPrimitive y = getPrimitive(object, "y");
        entity.setY(y != null ? y.getAsInt() : 0);
        entity.setAvailableActions(parseActions(getObject(object, "availableActions")));
        // Named typePrimitive because the method parameter already uses the name type.
        JsonPrimitive typePrimitive = getPrimitive(object, "type");
        entity.setType(typePrimitive != null ? typePrimitive.getAsInt() : 0);
        // The message stays null when absent; nothing here derives it from canAttack.
        JsonPrimitive attackNotAllowedMessage = getPrimitive(object, "attackNotAllowedMessage");
        entity.setAttackNotAllowedMessage(attackNotAllowedMessage != null ? attackNotAllowedMessage.getAsString() : null);
        return entity;
    }

    /**
     * When an actions object is present, each permission defaults to false, so {"canAttack":true}
     * allows attacking but not bookmarking.
     */
    private WorldBossMapEntity.Actions parseActions(JsonObject entry) {
        if (entry == null) {
            return null;
        }
        WorldBossMapEntity.Actions actions = new WorldBossMapEntity.Actions();
        JsonPrimitive canAttack = getPrimitive(entry, "canAttack");
        actions.setCanAttack(canAttack != null ? canAttack.getAsBoolean() : false);
        JsonPrimitive canAddBookmark = getPrimitive(entry, "canAddBookmark");
        actions.setCanAddBookmark(canAddBookmark != null ? canAddBookmark.getAsBoolean() : false);
        return actions;
    }

    /**
     * Both text and value are kept as strings; a numeric value such as 500 is read back as "500"
     * by getAsString.
     */
    private WorldBossMapEntity.Info parseHitPointsInfo(JsonObject entry) {
        if (entry == null) {
            return null;
        }
        WorldBossMapEntity.Info info = new WorldBossMapEntity.Info();
        JsonPrimitive text = getPrimitive(entry, "text");
        info.setText(text != null ? text.getAsString() : null);
        JsonPrimitive value = getPrimitive(entry, "value");
        info.setValue(value != null ? value.getAsString() : null);
        return info;
    }
}
