/*
 * Builds a CydeNexV6Entity from the top-level step, claim flag, time left and an array of
 * description strings. It then reads an optional reward object, taking its diamonds, resources and
 * ioItems parts only when each is present. Item entries are handed to Gson through the
 * deserialization context, so their shape follows whatever adapter is registered for ImperialItem.
 */
package app.reward.online;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.cydeNex.CydeNexV6Entity;

public class CydeNexV6Deserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        CydeNexV6Entity entity = new CydeNexV6Entity();
        JsonPrimitive currentStep = getPrimitive(json, "currentStep");
        entity.setCurrentStep(currentStep != null ? currentStep.getAsInt() : 0);
        JsonPrimitive canClaim = getPrimitive(json, "canClaim");
        entity.setCanClaim(canClaim != null ? canClaim.getAsBoolean() : false);
        JsonPrimitive timeLeft = getPrimitive(json, "timeLeft");
        entity.setTimeLeft(timeLeft != null ? timeLeft.getAsLong() : 0L);
        entity.setDescriptions(parseTypedArray(json, "descriptions", new DescriptionReader(this)));
        // Each nested part is optional, and a missing part leaves the matching entity fields at
        // their defaults rather than writing zeros into them.
        if (json.has("reward")) {
            JsonObject rewardObj = json.getAsJsonObject("reward");
            if (rewardObj.has("diamonds")) {
                JsonObject diamondsObj = rewardObj.getAsJsonObject("diamonds");
                // The diamond amount and expirationTime are read with getInt, unlike the top-level
                // timeLeft, which is read as a long.
                entity.setDiamonds(getInt(diamondsObj, "amount"));
                entity.setDiamondsTime(getInt(diamondsObj, "expirationTime"));
            }
            if (rewardObj.has("resources")) {
                JsonObject resourcesObj = rewardObj.getAsJsonObject("resources");
                entity.setGold(getInt(resourcesObj, "gold"));
                entity.setWood(getInt(resourcesObj, "wood"));
                entity.setStone(getInt(resourcesObj, "stone"));
                entity.setIron(getInt(resourcesObj, "iron"));
            }
            if (rewardObj.has("ioItems")) {
                // parseCollection is given this fresh list to fill, and the list is then stored on
                // the entity.
                ArrayList items = new ArrayList<>();
                parseCollection(rewardObj, "ioItems", new ImperialItemReader(this, context), items);
                entity.setItems(items);
            }
        }
        return entity;
    }
}
