/*
 * Turns one JSON object into a UserData with id, username, distance and coordinates x and y.
 * Numbers default to 0 and strings to null when getPrimitive yields null. UserTutorialStepParser
 * asks the Gson context for this type from its "user" member.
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

import org.pelrirel.android.v6.mvc.entity.tutorial.UserData;

public class UserDataParser extends JsonParserHelper implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        UserData emptyData = new UserData();
        JsonObject jsonObject = json.getAsJsonObject();

        JsonPrimitive entityPrimitive;
        entityPrimitive = getPrimitive(jsonObject, "id");
        emptyData.setId(entityPrimitive != null ? entityPrimitive.getAsInt() : 0);

        entityPrimitive = getPrimitive(jsonObject, "username");
        emptyData.setUsername(entityPrimitive != null ? entityPrimitive.getAsString() : null);

        entityPrimitive = getPrimitive(jsonObject, "distance");
        // Distance is read with getAsString, so a numeric JSON value arrives as text: 12.5 becomes
        // "12.5".
        emptyData.setDistance(entityPrimitive != null ? entityPrimitive.getAsString() : null);

        entityPrimitive = getPrimitive(jsonObject, "x");
        emptyData.setX(entityPrimitive != null ? entityPrimitive.getAsInt() : 0);

        entityPrimitive = getPrimitive(jsonObject, "y");
        emptyData.setY(entityPrimitive != null ? entityPrimitive.getAsInt() : 0);

        return emptyData;
    }

}
