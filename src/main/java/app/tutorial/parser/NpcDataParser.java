/*
 * Turns one JSON object into an NPCData by reading five whole-number fields: id, num, ownerId, x
 * and y. Each field is read through the inherited getPrimitive helper. The NPC step parsers ask
 * the Gson context for NPCData from their "npc" member, and this deserializer builds exactly that
 * type.
 */
package app.tutorial.parser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import app.json.JsonParserHelper;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.tutorial.NPCData;

public class NpcDataParser extends JsonParserHelper implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        NPCData emptyData = new NPCData();

        JsonObject jsonObject = json.getAsJsonObject();
        JsonPrimitive entityPrimitive;
        entityPrimitive = getPrimitive(jsonObject, "id");
        // Every number falls back to 0 when getPrimitive yields null, so a missing key and a key
        // holding 0 end up the same. A non-numeric string value makes getAsInt throw a
        // NumberFormatException instead.
        emptyData.setId(entityPrimitive != null ? entityPrimitive.getAsInt() : 0);

        entityPrimitive = getPrimitive(jsonObject, "num");
        emptyData.setNum(entityPrimitive != null ? entityPrimitive.getAsInt() : 0);

        entityPrimitive = getPrimitive(jsonObject, "ownerId");
        emptyData.setOwnerId(entityPrimitive != null ? entityPrimitive.getAsInt() : 0);

        entityPrimitive = getPrimitive(jsonObject, "x");
        emptyData.setX(entityPrimitive != null ? entityPrimitive.getAsInt() : 0);

        entityPrimitive = getPrimitive(jsonObject, "y");
        emptyData.setY(entityPrimitive != null ? entityPrimitive.getAsInt() : 0);

        return emptyData;
    }

}
