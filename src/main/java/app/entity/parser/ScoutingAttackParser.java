/*
 * Builds a ScoutingAttackEntity from a response object. Scalar keys are read with getPrimitive,
 * the ioItems array goes to an ImperialItemReader that shares this call's Gson context, and the
 * optional spies object is parsed by hand into an ArmyItem. Missing scalars become 0 or false, so
 * callers cannot tell an absent key from a real zero.
 */
package app.entity.parser;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;
import org.pelrirel.android.v6.mvc.entity.worldboss.ScoutingAttackEntity;

public class ScoutingAttackParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        ScoutingAttackEntity entity = new ScoutingAttackEntity();
        /*
          minSpiesCount
         */
        JsonPrimitive primitive = getPrimitive(json, "minSpiesCount");
        entity.setMinSpiesCount(primitive != null ? primitive.getAsInt() : 0);
        /*
          availableDiamonds
         */
        primitive = getPrimitive(json, "availableDiamonds");
        entity.setAvailableDiamonds(primitive != null ? primitive.getAsInt() : 0);
        /*
          fastEndDiamondCost
         */
        primitive = getPrimitive(json, "fastEndDiamondCost");
        entity.setFastEndDiamondCost(primitive != null ? primitive.getAsInt() : 0);
        /*
          canFastEnd
         */
        primitive = getPrimitive(json, "canFastEnd");
        // getAsBoolean is true only for JSON true or the string "true" in any letter case; a
        // number such as 1 reads as false.
        entity.setCanFastEnd(primitive != null ? primitive.getAsBoolean() : false);
        /*
          ioItems
         */
        entity.setIoItems(this.parseTypedArray(json, "ioItems", new ImperialItemReader(this, context)));
        /*
          spies
         */
        ArmyItem item = null;
        // Only a missing spies key leaves spies null. When the key is present it must hold an
        // object, or getAsJsonObject throws.
        JsonElement child = json.get("spies");
        if (child != null) {
            JsonObject spiesJson = child.getAsJsonObject();
            item = new ArmyItem();
            primitive = getPrimitive(spiesJson, "type");
            item.setType(primitive != null ? primitive.getAsString() : null);
            primitive = getPrimitive(spiesJson, "name");
            item.setName(primitive != null ? primitive.getAsString() : null);
            primitive = getPrimitive(spiesJson, "cargo");
            item.setCargo(primitive != null ? primitive.getAsInt() : 0);

            primitive = getPrimitive(spiesJson, "pillage");
            // pillage is read as a double, so a fractional value such as 0.25 survives, while
            // cargo and count are stored as ints.
            item.setPillage(primitive != null ? primitive.getAsDouble() : 0);

            primitive = getPrimitive(spiesJson, "count");
            item.setCount(primitive != null ? primitive.getAsInt() : 0);
        }
        entity.setSpies(item);
        /*
          gold
        */
        primitive = getPrimitive(json, "gold");
        // gold is the only long in this entity, so amounts past Integer.MAX_VALUE, such as
        // 5000000000, still fit.
        entity.setGold(primitive != null ? primitive.getAsLong() : 0);
        return entity;
    }
}
