/*
 * A Gson deserializer that builds a Message from an object's id, type and text. It reads the id as
 * a string and the type as an int, and overrides the type for one specific id and type pair.
 */
package app.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.Message;

public class MessageParser extends JsonParserHelper implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement src, Type type, JsonDeserializationContext context) throws JsonParseException {
        Message message = new Message();
        JsonObject parseData = src.getAsJsonObject();
        JsonPrimitive primitive = getPrimitive(parseData, "id");
        String idId = primitive != null ? primitive.getAsString() : null;
        message.setId(idId);
        primitive = getPrimitive(parseData, "type");
        // A missing or non-primitive type becomes 0.
        int msgType = primitive != null ? primitive.getAsInt() : 0;
        message.setType(msgType);
        // This runs after setType, so it replaces the parsed type. A numeric id in the JSON also
        // matches, because getAsString turns 1706 into "1706".
        if (msgType == 7 &&
                idId != null && idId.equals("1706")) {
                    message.setType(99);
        }
        primitive = getPrimitive(parseData, "text");
        message.setText(primitive != null ? primitive.getAsString() : null);
        return message;
    }
}
