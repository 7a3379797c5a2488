/*
 * Generic base deserializer for tutorial steps. It creates an instance of the class given to the
 * constructor by reflection, then fills the fields every TutorialData shares: state, version, step
 * name, index, count, summary, description, rewards, advice and balloons. The step parsers
 * subclass it, call this deserialize first, then read their own keys from the same JSON object.
 * Rewards and the balloon map are handed back to the Gson context, so any adapters it holds for
 * RewardData[] and Map<String, String> apply.
 */
package app.tutorial.parser;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import app.json.JsonParserHelper;

import java.lang.reflect.Type;
import java.util.Map;

import org.pelrirel.android.v6.mvc.entity.tutorial.RewardData;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;

public class TutorialDataParser<TD extends TutorialData> extends JsonParserHelper implements JsonDeserializer<TD> {

    /**
     * Class to instantiate; newInstance needs an accessible no-argument constructor on it.
     */
    public Class<TD> tutorialClass;

    public TutorialDataParser(Class<TD> tutorialClass) {
        this.tutorialClass = tutorialClass;
    }

    @Override
    public TD deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        TD emptyData = null;
        JsonObject jsonObject = json.getAsJsonObject();
        try {
            // If instantiation fails, the error is only logged and emptyData stays null. All the
            // field filling below is then skipped and null is returned.
            emptyData = tutorialClass.newInstance();
        } catch (InstantiationException e) {
            Log.e("TutorialDataParser", "Could not instantiate " + tutorialClass.getCanonicalName());
        } catch (IllegalAccessException e) {
            Log.e("TutorialDataParser", "Could not instantiate " + tutorialClass.getCanonicalName());
        }
        if (emptyData != null) {
            int state;
            String stepName;
            int stepIndex;
            JsonPrimitive entityPrimitive;
            entityPrimitive = getPrimitive(jsonObject, "state");
            state = entityPrimitive != null ? entityPrimitive.getAsInt() : 0;
            emptyData.setState(state);

            entityPrimitive = getPrimitive(jsonObject, "tutorialVersion");
            emptyData.setTutorialVersion(entityPrimitive != null ? entityPrimitive.getAsInt() : 0);

            entityPrimitive = getPrimitive(jsonObject, "stepName");
            stepName = entityPrimitive != null ? entityPrimitive.getAsString() : null;
            emptyData.setStepName(stepName);

            entityPrimitive = getPrimitive(jsonObject, "stepIndex");
            stepIndex = entityPrimitive != null ? entityPrimitive.getAsInt() : 0;
            emptyData.setStepIndex(stepIndex);

            entityPrimitive = getPrimitive(jsonObject, "stepCount");
            emptyData.setStepCount(entityPrimitive != null ? entityPrimitive.getAsInt() : 0);


            // No summary for the starting state of the BeginTutorial step
            if (!("BeginTutorial".equals(stepName) && state == 1)) {
                entityPrimitive = getPrimitive(jsonObject, "summary");
                String summary = entityPrimitive != null ? entityPrimitive.getAsString() : null;
                emptyData.setSummary(summary);
            }
            // Cut off the greeting message that precedes the first step's description
            entityPrimitive = getPrimitive(jsonObject, "description");
            String desc = entityPrimitive != null ? entityPrimitive.getAsString() : null;
            // Applies only at step index 0, which is also what a missing stepIndex becomes. It
            // also needs the text to split into exactly two parts. "Welcome!\n\nBuild a farm"
            // becomes "Build a farm". A text with two blank-line breaks splits into three parts
            // and is kept whole.
            if (stepIndex == 0 && desc != null && desc.contains("\n\n")) {
                String[] split = desc.split("\n\n");
                if (split.length == 2) {
                    desc = split[1];
                }
            }
            emptyData.setDescription(desc);

            // The context is passed along so the array elements go through the Gson adapters for
            // RewardData.
            RewardData[] rewards = deserializeArray(jsonObject, "rewardData", RewardData[].class, context);
            emptyData.setRewardData(rewards);


            entityPrimitive = getPrimitive(jsonObject, "advice");
            emptyData.setAdvice(entityPrimitive != null ? entityPrimitive.getAsString() : null);


            JsonElement balloonsElement = jsonObject.get("baloons");
            // Balloons are set only when "baloons" holds a JSON object. An absent key, an array or
            // a primitive leaves them untouched.
            if (balloonsElement != null && balloonsElement instanceof JsonObject) {
                JsonObject balloonsObject = balloonsElement.getAsJsonObject();
                // The anonymous TypeToken subclass keeps the Map's generic arguments at runtime,
                // which Map.class alone would lose.
                Type mapType = new TypeToken<Map<String, String>>() {
                }.getType();
                Map<String, String> balloons = context.deserialize(balloonsObject, mapType);
                emptyData.setBalloons(balloons);

            }
        }
        return emptyData;
    }

}
