/*
 * Abstract middle layer for village steps. After the shared tutorial fields it reads the
 * "villageArrows" integer array. The build, hire, research and training parsers extend it and read
 * their own keys afterwards.
 */
package app.tutorial.parser.step;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.json.JsonParserHelper;
import app.tutorial.parser.TutorialDataParser;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.tutorial.steps.VillageBuildingTutorialStep;

public abstract class VillageBuildingTutorialStepParser<TD extends VillageBuildingTutorialStep>
        extends TutorialDataParser<TD> {

    public VillageBuildingTutorialStepParser(Class<TD> tutorialClass) {
        super(tutorialClass);
    }

    @Override
    public TD deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Held as the bound type so setVillageArrows can be called. The unchecked cast back to TD
        // holds because super.deserialize returned a TD.
        VillageBuildingTutorialStep emptyData = super.deserialize(json, typeOfT, context);
        JsonObject jsonObject = json.getAsJsonObject();
        Integer[] villageArrows = parseTypedArray(jsonObject, "villageArrows", JsonParserHelper.ElementParser.INT_PARSER);
        emptyData.setVillageArrows(villageArrows);
        return (TD) emptyData;
    }
}
