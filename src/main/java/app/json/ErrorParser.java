/*
 * A Gson deserializer that turns an error object into the Error entity by reading its code and
 * message as strings, and leaves either one null when it is missing or is not a primitive.
 */
package app.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class ErrorParser extends JsonParserHelper implements JsonDeserializer{
    @Override
    public Object deserialize(JsonElement src, Type type, JsonDeserializationContext context) throws JsonParseException {
        org.pelrirel.android.v6.mvc.entity.Error error = new org.pelrirel.android.v6.mvc.entity.Error();
        // The element must be a JSON object, because getAsJsonObject throws otherwise.
        JsonObject parseData = src.getAsJsonObject();
        JsonPrimitive primitive = getPrimitive(parseData, "code");
        // A numeric code such as 404 is stored as the string "404" through getAsString.
        error.setCode(primitive != null ? primitive.getAsString() : null);
        primitive = getPrimitive(parseData, "message");
        error.setMessage(primitive != null ? primitive.getAsString() : null);
        return error;
    }
}
