/*
 * Parses a training step on top of the village-building fields. It adds a map of units to train,
 * keyed by string with integer values.
 */
package app.tutorial.parser.step;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import org.pelrirel.android.v6.mvc.entity.tutorial.steps.TrainingTutorialStep;

public class TrainingTutorialStepParser extends VillageBuildingTutorialStepParser<TrainingTutorialStep> {

    public TrainingTutorialStepParser() {
        super(TrainingTutorialStep.class);
    }

    @Override
    public TrainingTutorialStep deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        TrainingTutorialStep emptyData = super.deserialize(json, typeOfT, context);
        JsonObject jsonObject = json.getAsJsonObject();

        JsonElement unitsElement = jsonObject.get("units");
        Map<String, Integer> units;

        // Any non-null "units" value goes to the context as Map<String, Integer>, with no object
        // check: {"spear": 10} yields spear mapped to 10. With no key, setUnits is never called.
        if (unitsElement != null) {
            Type mapType = new TypeToken<Map<String, Integer>>() {
            }.getType();
            units = context.deserialize(unitsElement, mapType);
            emptyData.setUnits(units);
        }

        return emptyData;
    }
}
