/*
 * Deserializes a server response envelope into an entity of type E with Gson. When the root has a
 * "data" object, the subclass's createEntity builds the entity from it. The apiVersion, id and
 * method fields are then copied from the root, and messages from data. An optional globalData
 * object is parsed next, including a tutorial step whose class is picked by stepName, level-up
 * data and blocked features; the last two are also stored in static fields of PelriRelV6App.
 * Without "data", the requested class is instantiated empty. In both cases an "error" object, if
 * present and not JSON null, is attached last.
 */
package app.json;

import android.util.SparseArray;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.Map;

import app.ui.helpers.ArrowPlacement;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.entity.levels.LevelData;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.HireTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.NPCTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.ResearchTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.TrainingTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.UserTutorialStep;

@SuppressWarnings("NullableProblems")
public abstract class BaseResponseParser<E extends BaseEntity> extends JsonParserHelper implements JsonDeserializer<E> {
    /**
     * The root element must be a JSON object, because getAsJsonObject throws otherwise; envelope
     * keys that are missing or are not primitives leave the matching entity fields null.
     */
    @Override
    public E deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject root = element.getAsJsonObject();
        JsonElement jDataElement = root.get("data");
        E result = null;
        if (jDataElement != null) {
            // A present "data" must be an object, because getAsJsonObject throws on arrays and
            // primitives.
            JsonObject jData = jDataElement.getAsJsonObject();
            // Every setter below is called directly on this result, so createEntity must not
            // return null.
            result = createEntity(jData, type, context);
            JsonPrimitive primitive = getPrimitive(root, "apiVersion");
            result.setApiVersion(primitive != null ? primitive.getAsString() : null);
            primitive = getPrimitive(root, "id");
            result.setResponseId(primitive != null ? primitive.getAsString() : null);
            primitive = getPrimitive(root, "method");
            result.setMethod(primitive != null ? primitive.getAsString() : null);
            // This stays null, not an empty array, when "messages" is missing or is not an array.
            // Elements go through the context, so whatever deserializer the Gson instance has for
            // Message is used.
            Message[] messages = deserializeArray(jData, "messages", Message[].class, context);
            result.setMessages(messages);

            JsonElement jElement = jData.get("globalData");
            GlobalData globalData = null;
            // A JSON null or array under globalData leaves globalData null, and that null is still
            // passed to setGlobalData further down.
            if (jElement != null && jElement instanceof JsonObject) {
                JsonObject jGlobalData = jElement.getAsJsonObject();
                globalData = context.deserialize(jGlobalData, GlobalData.class);
                // This runs after the reflective pass, so musicGroup is replaced by the raw
                // primitive; a missing or non-primitive value sets it to null.
                primitive = getPrimitive(jGlobalData, "musicGroup");
                globalData.setMusicGroup(primitive != null ? primitive.getAsString() : null);

                // Handle TutorialData
                jElement = jGlobalData.get("tutorial");
                // An absent key leaves whatever the reflective pass put in the tutorial field. A
                // present non-object value, such as JSON null, explicitly sets tutorialData to
                // null.
                if (jElement != null) {
                    TutorialData tutorialData = null;
                    if (jElement instanceof JsonObject) {
                        // Get the JSON object representation
                        JsonObject jTutorial = jElement.getAsJsonObject();

                        // Figure out what is the tutorial class that should be attached to the GlobalData while parsing
                        primitive = getPrimitive(jTutorial, "stepName");
                        String stepName = primitive != null ? primitive.getAsString() : null;
                        SparseArray<SparseArray<ArrowPlacement.ArrowImage>> arrows = ArrowPlacement.placements;
                        // This is the fallback for a missing or unlisted stepName. For example,
                        // "End" keeps TutorialData, while "GarissonArmy" and "BuildArcherBarracks"
                        // both give BuildTutorialStep.
                        Class<?> tutorialClass = TutorialData.class;
                        if ("BeginTutorial".equals(stepName) || "End".equals(stepName)) {
                            tutorialClass = TutorialData.class;
                        } else if ("HirePopulation".equals(stepName)) {
                            tutorialClass = HireTutorialStep.class;
                        } else if ("BuildPalaceAndMeetMeldeNor".equals(stepName) || "BuildArcherBarracks".equals(stepName)) {
                            tutorialClass = BuildTutorialStep.class;
                        } else if ("ResearchMedicineOrArchitecture".equals(stepName) || "ResearchMeleAttackOrArmor".equals(stepName)) {
                            tutorialClass = ResearchTutorialStep.class;
                        } else if ("RecruitSwordsmanOrBatteringRam".equals(stepName)) {
                            tutorialClass = TrainingTutorialStep.class;
                        } else if ("MobilizeArmyAndAttackNpc".equals(stepName)) {
                            tutorialClass = NPCTutorialStep.class;
                        } else if ("GarissonArmy".equals(stepName) || "SelectEmperorSkill".equals(stepName)) {
                            tutorialClass = BuildTutorialStep.class;
                        } else if ("FindUserAndSeeHisProfile".equals(stepName)) {
                            tutorialClass = UserTutorialStep.class;
                        }

                        // Parse the JSON according to the actual tutorial step type
                        tutorialData = context.deserialize(jTutorial, tutorialClass);
                    }
                    // Attach Tutorial data to Global Data
                    globalData.setTutorialData(tutorialData);

                }

                // Handle LevelUp / ioLevel
                jElement = jGlobalData.get("ioLevelUp");
                // As with the tutorial, an absent key leaves the reflective result alone, and a
                // present non-object value sets levelData to null.
                if (jElement != null) {
                    LevelData levelData = null;
                    if (jElement instanceof JsonObject) {
                        JsonObject jLevel = jElement.getAsJsonObject();
                        levelData = context.deserialize(jElement, LevelData.class);
                        primitive = getPrimitive(jLevel, "level");
                        // A missing or non-primitive level is written as 0, overriding the
                        // reflective value.
                        levelData.setLevel(primitive != null ? primitive.getAsInt() : 0);
                        // Each featureList entry goes through LevelFeatureParser, which reads
                        // fields with this parser's getPrimitive; a missing or non-array list
                        // gives null.
                        LevelData.Feature[] features = parseTypedArray(jLevel, "featureList", new LevelFeatureParser(this));
                        levelData.setFeaturesList(features);
                    }

                    // Attach level data to GlobalData
                    globalData.setLevelData(levelData);
                    // Set last known level data
                    if (levelData != null) {
                        // The static copy only changes when a level object actually arrived, so a
                        // null ioLevelUp clears GlobalData's level data but keeps the last known
                        // one here.
                        PelriRelV6App.levelData = levelData;
                    }
                }

                // Handle blocked features
                Map<String, GlobalData.LockedFeatureInfo> lockedFeatures = parseMap(jGlobalData.get("blockedFeatures"), new LockedFeatureParser(this));
                if (lockedFeatures != null) {
                    globalData.setLockedFeatures(lockedFeatures);
                    PelriRelV6App.lockedFeatures = lockedFeatures;
                }
            }

            // This is set even when globalData is null or not an object.
            result.setGlobalData(globalData);

        } else {
            // The entity class is the type Gson asks for, the class this parser is registered for.
            // Instantiation failures are only logged and leave result null.
            Class<?> clz = (Class<?>) type;
            // The cast needs type to be a plain Class; a parameterized Type throws
            // ClassCastException here.
            try {
                result = (E) clz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // This is checked for both branches, after the entity exists, so a response may carry data
        // and an error together.
        JsonElement jError = root.get("error");

        // An "error" that is present and not JSON null must be an object, because getAsJsonObject
        // throws otherwise.
        if (jError != null && !jError.isJsonNull()) {
            JsonObject jObject = jError.getAsJsonObject();
            org.pelrirel.android.v6.mvc.entity.Error error = context.deserialize(jObject, org.pelrirel.android.v6.mvc.entity.Error.class);
            result.setError(error);
        }

        return result;
    }

    /**
     * This is called only when "data" exists. It receives that object and the requested type, and
     * must return a non-null entity of E.
     */
    public abstract E createEntity(JsonObject jData, Type type, JsonDeserializationContext context);
}
