/*
 * Parses a research step on top of the village-building fields. It adds the list of research ids
 * and a purpose text.
 */
package app.tutorial.parser.step;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import app.json.JsonParserHelper;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.tutorial.steps.ResearchTutorialStep;

public class ResearchTutorialStepParser extends VillageBuildingTutorialStepParser<ResearchTutorialStep> {

    public ResearchTutorialStepParser() {
        super(ResearchTutorialStep.class);
    }

    @Override
    public ResearchTutorialStep deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        ResearchTutorialStep emptyData = super.deserialize(json, typeOfT, context);
        JsonObject jsonObject = json.getAsJsonObject();
        // parseTypedArray with INT_PARSER turns the "researchIds" array into Integer objects. What
        // comes back for a missing key is decided in JsonParserHelper.
        Integer[] researchIds = parseTypedArray(jsonObject, "researchIds", JsonParserHelper.ElementParser.INT_PARSER);
        emptyData.setResearchIds(researchIds);

        JsonPrimitive entityPrimitive = getPrimitive(jsonObject, "researchPurpose");
        // The purpose is null when absent.
        emptyData.setResearchPurpose(entityPrimitive != null ? entityPrimitive.getAsString() : null);

        return emptyData;
    }
}
