/*
 * Parses a hire step on top of the village-building fields. It adds a map of required workers read
 * from the "requiredWorkers" object.
 */
package app.tutorial.parser.step;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import org.pelrirel.android.v6.mvc.entity.tutorial.steps.HireTutorialStep;

public class HireTutorialStepParser extends VillageBuildingTutorialStepParser<HireTutorialStep> {

    public HireTutorialStepParser() {
        super(HireTutorialStep.class);
    }

    @Override
    public HireTutorialStep deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        HireTutorialStep emptyData = super.deserialize(json, typeOfT, context);

        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement requiredWorkersElement = jsonObject.get("requiredWorkers");
        Map<String, Integer> requiredWorkers;
        // Only a JSON object is converted, and the context turns it into Map<String, Integer>:
        // {"farm": 2} gives farm mapped to 2. Anything else, or no key at all, leaves
        // setRequiredWorkers uncalled.
        if (requiredWorkersElement != null && requiredWorkersElement instanceof JsonObject) {
            // The anonymous TypeToken keeps String and Integer at runtime so the context can
            // convert keys and values.
            Type mapType = new TypeToken<Map<String, Integer>>() {
            }.getType();
            requiredWorkers = context.deserialize(requiredWorkersElement, mapType);
            emptyData.setRequiredWorkers(requiredWorkers);
        }

        return emptyData;
    }
}
