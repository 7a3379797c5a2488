/*
 * Turns one JSON object from the "list" array into a LanneTraEntity.Action, reading scalars
 * through the owning LanneTraDeserializer's getPrimitive and getInt so both parsers share one set
 * of lookup helpers. A nested "reward" object becomes a LanneTraEntity.Reward: its item goes
 * through the Gson deserialization context, and its wood, iron, stone and gold come from a
 * "resources" sub-object.
 */
package app.lannetra;

import app.json.JsonParserHelper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.lannetra.LanneTraEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class LanneTraActionDeserializer implements JsonParserHelper.ElementParser<LanneTraEntity.Action> {
    /**
     * Context of the call that created this parser, used to turn the reward item into an
     * ImperialItem with whatever adapter Gson has for that class.
     */
    public final JsonDeserializationContext context;
    public final LanneTraDeserializer parent;

    public LanneTraActionDeserializer(LanneTraDeserializer lanneTraDeserializer, JsonDeserializationContext context) {
        this.parent = lanneTraDeserializer;
        this.context = context;
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public LanneTraEntity.Action parse(JsonElement node) {
        LanneTraEntity.Reward reward = null;
        // A null node gives a null action instead of an exception.
        if (node == null) {
            return null;
        }
        JsonObject json = node.getAsJsonObject();
        LanneTraEntity.Action action = new LanneTraEntity.Action();
        JsonPrimitive idPrimitive = this.parent.getPrimitive(json, "id");
        // Each missing scalar falls back to its type's zero value: 0 for id, difficulty and
        // imageId, false for the three flags, 0L for timeLeft and null for goal. A key that is
        // present but holds a non-numeric value makes getAsInt throw.
        action.setId(idPrimitive != null ? idPrimitive.getAsInt() : 0);
        JsonPrimitive difficultyPrimitive = this.parent.getPrimitive(json, "difficulty");
        action.setDifficulty(difficultyPrimitive != null ? difficultyPrimitive.getAsInt() : 0);
        JsonPrimitive imageIdPrimitive = this.parent.getPrimitive(json, "imageId");
        action.setImageId(imageIdPrimitive != null ? imageIdPrimitive.getAsInt() : 0);
        JsonPrimitive goalPrimitive = this.parent.getPrimitive(json, "goal");
        action.setGoal(goalPrimitive != null ? goalPrimitive.getAsString() : null);
        JsonPrimitive canStartPrimitive = this.parent.getPrimitive(json, "canStart");
        action.setCanStart(canStartPrimitive != null ? canStartPrimitive.getAsBoolean() : false);
        JsonPrimitive isStartedPrimitive = this.parent.getPrimitive(json, "isStarted");
        action.setStarted(isStartedPrimitive != null ? isStartedPrimitive.getAsBoolean() : false);
        JsonPrimitive isFinishedPrimitive = this.parent.getPrimitive(json, "isFinished");
        action.setFinished(isFinishedPrimitive != null ? isFinishedPrimitive.getAsBoolean() : false);
        JsonPrimitive timeLeftPrimitive = this.parent.getPrimitive(json, "timeLeft");
        action.setTimeLeft(timeLeftPrimitive != null ? timeLeftPrimitive.getAsLong() : 0L);
        // Gson returns null when "reward" is absent, so the action then carries a null reward. A
        // "reward" value that is not an object throws ClassCastException.
        JsonObject rewardJson = json.getAsJsonObject("reward");
        if (rewardJson != null) {
            reward = new LanneTraEntity.Reward();
            if (rewardJson.has("item")) {
                // the reward item is handed to the deserialization context
                reward.setItem((ImperialItem) this.context.deserialize(rewardJson.get("item"), ImperialItem.class));
            }
            // resourcesJson is null when "resources" is absent, and it is passed to getInt
            // unchanged for all four amounts.
            JsonObject resourcesJson = rewardJson.getAsJsonObject("resources");
            reward.setWood(this.parent.getInt(resourcesJson, "wood"));
            reward.setIron(this.parent.getInt(resourcesJson, "iron"));
            reward.setStone(this.parent.getInt(resourcesJson, "stone"));
            reward.setGold(this.parent.getInt(resourcesJson, "gold"));
        }
        action.setReward(reward);
        return action;
    }
}
