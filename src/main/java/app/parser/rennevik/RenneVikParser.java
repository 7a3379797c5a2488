/*
 * Builds a RenneVikEntity from one response. It reads the top-level flags, the diamond count, the
 * queue and items arrays, an optional availableResources object, and the hasRoad and name fields.
 * Each array is passed to parseTypedArray with a new adapter that wraps this instance. Values fall
 * back to false, 0 or null when a lookup returns nothing.
 */
package app.parser.rennevik;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commerce.RenneVikEntity;

/**
 * Builds an RenneVikEntity. The queue and items arrays go through adapters that call back into
 * this parser's lookup helpers.
 */
public class RenneVikParser extends BaseResponseParser {
    /**
     * The type and context arguments are not used. A failed Gson conversion in this method or in
     * either adapter propagates out of it.
     */
    @Override
    public BaseEntity createEntity(JsonObject jObject, Type type, JsonDeserializationContext context) {
        RenneVikEntity entity = new RenneVikEntity();
        JsonPrimitive underAttack = getPrimitive(jObject, "isUnderAttack");
        // hasName starts true and turns false only when the name lookup returns null. This
        // guarantees nameValue is never dereferenced when it is null.
        boolean hasName = true;
        boolean hasRoad = false;
        entity.setUnderAttack(underAttack != null ? underAttack.getAsBoolean() : false);
        JsonPrimitive canCutShort = getPrimitive(jObject, "canCutShort");
        entity.setCanCutShort(canCutShort != null ? canCutShort.getAsBoolean() : false);
        JsonPrimitive cutShortFrom = getPrimitive(jObject, "cutShortFrom");
        String name = null;
        entity.setCutShortFrom(cutShortFrom != null ? cutShortFrom.getAsString() : null);
        JsonPrimitive provinceLocked = getPrimitive(jObject, "isProvinceLocked");
        entity.setProvinceLocked(provinceLocked != null ? provinceLocked.getAsBoolean() : false);
        JsonPrimitive availableDiamonds = getPrimitive(jObject, "availableDiamonds");
        entity.setAvailableDiamonds(availableDiamonds != null ? availableDiamonds.getAsInt() : 0);
        // A new adapter is made for each array on every call. The adapters hold no state besides
        // this parser, so nothing carries over between responses.
        entity.setQueue(parseTypedArray(jObject, "queue", new RenneVikQueueAdapter(this)));
        entity.setItems(parseTypedArray(jObject, "items", new RenneVikItemAdapter(this)));
        JsonObject resourcesObj = getObject(jObject, "availableResources");
        // Remains null unless the availableResources object is present. A missing object is
        // therefore distinct from one whose amounts are all 0.
        RenneVikEntity.AvailableResources availableResources = null;
        if (resourcesObj != null) {
            availableResources = new RenneVikEntity.AvailableResources();
            JsonPrimitive wood = getPrimitive(resourcesObj, "wood");
            // Amounts are read as long; the int literal 0 in the ternary is widened to long. A
            // stock of 3000000000 fits here, even though it exceeds the int range used for item
            // costs.
            availableResources.setWood(wood != null ? wood.getAsLong() : 0);
            JsonPrimitive iron = getPrimitive(resourcesObj, "iron");
            availableResources.setIron(iron != null ? iron.getAsLong() : 0);
            JsonPrimitive stone = getPrimitive(resourcesObj, "stone");
            availableResources.setStone(stone != null ? stone.getAsLong() : 0);
            JsonPrimitive gold = getPrimitive(resourcesObj, "gold");
            availableResources.setGold(gold != null ? gold.getAsLong() : 0);
        }
        entity.setAvailableResources(availableResources);
        JsonPrimitive hasRoadValue = getPrimitive(jObject, "hasRoad");
        // hasRoad starts false and is overwritten only when the key yields a value.
        if (hasRoadValue != null) {
            hasRoad = hasRoadValue.getAsBoolean();
        }
        entity.setHasRoad(hasRoad);
        JsonPrimitive nameValue = getPrimitive(jObject, "name");
        if (nameValue == null) {
            hasName = false;
        }
        if (hasName) {
            // Reached only when hasName is still true, which means nameValue is non-null here.
            name = nameValue.getAsString();
        }
        entity.setName(name);
        return entity;
    }
}
