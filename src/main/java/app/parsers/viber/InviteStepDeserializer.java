/*
 * Parses one entry of the steps array into a Step holding its step number, chest type id, reward
 * and whether the reward was claimed. Lookups go through the InviteProgressDeserializer passed to
 * the constructor.
 */
package app.parsers.viber;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.viber.InviteProgressEntity;

public class InviteStepDeserializer implements JsonParserHelper.ElementParser<InviteProgressEntity.Step> {

    /**
     * Kept only for its getPrimitive helper; it is set once in the constructor.
     */
    public final InviteProgressDeserializer progressDeserializer;

    public InviteStepDeserializer(InviteProgressDeserializer progressDeserializer) {
        this.progressDeserializer = progressDeserializer;
    }

    @Override
    public InviteProgressEntity.Step parse(JsonElement element) {
        InviteProgressEntity.Step step = null;
        // A null element produces a null Step in the array instead of failing.
        if (element != null) {
            JsonObject jsonObject = element.getAsJsonObject();
            step = new InviteProgressEntity.Step();
            JsonPrimitive s = progressDeserializer.getPrimitive(jsonObject, "step");
            // Absent numeric keys give 0, and an absent isRewardClaimed flag gives false.
            step.setStep(s != null ? s.getAsInt() : 0);

            s = progressDeserializer.getPrimitive(jsonObject, "chestTypeId");
            step.setChestTypeId(s != null ? s.getAsInt() : 0);

            s = progressDeserializer.getPrimitive(jsonObject, "reward");
            step.setReward(s != null ? s.getAsInt() : 0);

            s = progressDeserializer.getPrimitive(jsonObject, "isRewardClaimed");
            step.setRewardClaimed(s != null ? s.getAsBoolean() : false);
        }
        return step;
    }
}
