/*
 * Parses a spy mission step. It reads the shared tutorial fields, the NPC being spied on, and
 * whether the mission was sent and has arrived.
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
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.SpyNPCTutorialStep;

public class SpyNpcTutorialStepParser extends TutorialDataParser<SpyNPCTutorialStep> {

    public SpyNpcTutorialStepParser() {
        super(SpyNPCTutorialStep.class);
    }

    @Override
    public SpyNPCTutorialStep deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        SpyNPCTutorialStep npcTutorialStep = super.deserialize(json, typeOfT, context);
        JsonObject jsonObject = json.getAsJsonObject();
        NPCData npcData = null;
        // Unlike NpcTutorialStepParser, this reads "npc" with get, so any JSON value, not only an
        // object, goes to the context as NPCData. An explicit JSON null is a JsonNull instance,
        // not Java null, so it passes this check too.
        JsonElement npcElement = jsonObject.get("npc");
        if (npcElement != null) {
            npcData = context.deserialize(npcElement, NPCData.class);
            npcTutorialStep.setNpc(npcData);
        }
        JsonPrimitive entityPrimitive;
        entityPrimitive = getPrimitive(jsonObject, "spyMissionSent");
        // The keys spyMissionSent and spyMissionArrived map to setMissionSent and
        // setMissionArrived, and both default to false.
        npcTutorialStep.setMissionSent(entityPrimitive != null ? entityPrimitive.getAsBoolean() : false);
        entityPrimitive = getPrimitive(jsonObject, "spyMissionArrived");
        npcTutorialStep.setMissionArrived(entityPrimitive != null ? entityPrimitive.getAsBoolean() : false);

        return npcTutorialStep;
    }
}
