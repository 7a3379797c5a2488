package app.lannetra;

import app.json.JsonParserHelper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.lannetra.LanneTraEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Parses one entry of the acts "list". It keeps the deserialization context so that a nested
 * reward item can be read as an ImperialItem.
 */
public class LanneTraActionDeserializer implements JsonParserHelper.ElementParser<LanneTraEntity.Action> {
    public final JsonDeserializationContext context;
    public final LanneTraDeserializer parent;

    public LanneTraActionDeserializer(LanneTraDeserializer lanneTraDeserializer, JsonDeserializationContext context) {
        this.parent = lanneTraDeserializer;
        this.context = context;
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public LanneTraEntity.Action parse(JsonElement node) {
        LanneTraEntity.Reward reward = null;
        // A null element gives a null action instead of failing the whole list.
        if (node == null) {
            return null;
        }
        JsonObject json = node.getAsJsonObject();
        LanneTraEntity.Action action = new LanneTraEntity.Action();
        JsonPrimitive primitive = this.parent.getPrimitive(json, "id");
        action.setId(primitive != null ? primitive.getAsInt() : 0);
        JsonPrimitive primitive2 = this.parent.getPrimitive(json, "difficulty");
        action.setDifficulty(primitive2 != null ? primitive2.getAsInt() : 0);
        JsonPrimitive primitive3 = this.parent.getPrimitive(json, "imageId");
        action.setImageId(primitive3 != null ? primitive3.getAsInt() : 0);
        JsonPrimitive primitive4 = this.parent.getPrimitive(json, "goal");
        action.setGoal(primitive4 != null ? primitive4.getAsString() : null);
        JsonPrimitive primitive5 = this.parent.getPrimitive(json, "canStart");
        action.setCanStart(primitive5 != null ? primitive5.getAsBoolean() : false);
        JsonPrimitive primitive6 = this.parent.getPrimitive(json, "isStarted");
        action.setStarted(primitive6 != null ? primitive6.getAsBoolean() : false);
        JsonPrimitive primitive7 = this.parent.getPrimitive(json, "isFinished");
        action.setFinished(primitive7 != null ? primitive7.getAsBoolean() : false);
        JsonPrimitive primitive8 = this.parent.getPrimitive(json, "timeLeft");
        // "timeLeft" is read as a long and defaults to 0 when absent.
        action.setTimeLeft(primitive8 != null ? primitive8.getAsLong() : 0L);
        // Without a "reward" object the action gets a null reward. With one, the four resource
        // amounts are read even when "item" is absent.
        JsonObject rewardJson = json.getAsJsonObject("reward");
        if (rewardJson != null) {
            reward = new LanneTraEntity.Reward();
            if (rewardJson.has("item")) {
                // the reward item is handed to the deserialization context
                reward.setItem((ImperialItem) this.context.deserialize(rewardJson.get("item"), ImperialItem.class));
            }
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
