/*
 * Parses an NPC step from the shared tutorial fields plus the target NPC and three progress flags.
 * The flags record whether mobilization is done, an attack is under way and a report is available.
 * It extends TutorialDataParser directly, so no village arrows are read.
 */
package app.tutorial.parser.step;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import app.tutorial.parser.TutorialDataParser;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.tutorial.NPCData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.NPCTutorialStep;

public class NpcTutorialStepParser extends TutorialDataParser<NPCTutorialStep> {

    public NpcTutorialStepParser() {
        super(NPCTutorialStep.class);
    }

    @Override
    public NPCTutorialStep deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        NPCTutorialStep npcTutorialStep = super.deserialize(json, typeOfT, context);
        JsonObject jsonObject = json.getAsJsonObject();
        NPCData npcData = null;
        // getAsJsonObject returns null when "npc" is absent, and setNpc is then skipped. A
        // non-object value under that key makes the cast inside Gson throw ClassCastException.
        JsonObject npcElement = jsonObject.getAsJsonObject("npc");
        if (npcElement != null) {
            // Converted through the context as NPCData, so the adapter registered for that type,
            // such as NpcDataParser, builds it.
            npcData = context.deserialize(npcElement, NPCData.class);
            npcTutorialStep.setNpc(npcData);
        }
        JsonPrimitive entityPrimitive;
        entityPrimitive = getPrimitive(jsonObject, "mobilizationDone");
        // Each of the three flags is false when its key is absent.
        npcTutorialStep.setMobilizationDone(entityPrimitive != null ? entityPrimitive.getAsBoolean() : false);
        entityPrimitive = getPrimitive(jsonObject, "attackIsGoing");
        npcTutorialStep.setAttackIsGoing(entityPrimitive != null ? entityPrimitive.getAsBoolean() : false);
        entityPrimitive = getPrimitive(jsonObject, "reportAvailable");
        npcTutorialStep.setReportAvailable(entityPrimitive != null ? entityPrimitive.getAsBoolean() : false);

        return npcTutorialStep;
    }
}
