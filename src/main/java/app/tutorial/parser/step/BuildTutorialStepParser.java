/*
 * Parses a build step. The village-building parent first fills the shared tutorial fields and the
 * village arrows. This class then adds the building id, its purpose text, and whether construction
 * has started and finished.
 */
package app.tutorial.parser.step;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;

public class BuildTutorialStepParser extends VillageBuildingTutorialStepParser<BuildTutorialStep> {

    public BuildTutorialStepParser() {
        super(BuildTutorialStep.class);
    }

    @Override
    public BuildTutorialStep deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        BuildTutorialStep emptyData = super.deserialize(json, typeOfT, context);
        JsonObject jsonObject = json.getAsJsonObject();

        JsonPrimitive entityPrimitive;
        entityPrimitive = getPrimitive(jsonObject, "buildingId");
        emptyData.setBuildingId(entityPrimitive != null ? entityPrimitive.getAsInt() : 0);

        entityPrimitive = getPrimitive(jsonObject, "buildingPurpose");
        emptyData.setBuildingPurpose(entityPrimitive != null ? entityPrimitive.getAsString() : null);

        entityPrimitive = getPrimitive(jsonObject, "buildingStarted");
        // The keys buildingStarted and buildingFinished feed setBuildStarted and setBuildFinished,
        // and each is false when absent. For a string primitive, getAsBoolean gives true only for
        // "true" in any case.
        emptyData.setBuildStarted(entityPrimitive != null ? entityPrimitive.getAsBoolean() : false);

        entityPrimitive = getPrimitive(jsonObject, "buildingFinished");
        emptyData.setBuildFinished(entityPrimitive != null ? entityPrimitive.getAsBoolean() : false);

        return emptyData;
    }
}
