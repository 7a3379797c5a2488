/*
 * Maps a failed dynasty espionage system message onto its entity by copying three top-level keys:
 * the user name, the user id and the error message. Absent keys become null for the two strings
 * and 0 for the id. A non-numeric string under userId would make Gson's getAsInt throw a
 * NumberFormatException.
 */
package app.messages.parsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemUnsuccessfulDynastyEspionageEntity;

public class UnsuccessfulDynastyEspionageDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        MessagesSystemUnsuccessfulDynastyEspionageEntity entity = new MessagesSystemUnsuccessfulDynastyEspionageEntity();
        JsonPrimitive s = getPrimitive(jsonObject, "userName");
        entity.setUserName(s != null ? s.getAsString() : null);

        s = getPrimitive(jsonObject, "userId");
        entity.setUserId(s != null ? s.getAsInt() : 0);

        s = getPrimitive(jsonObject, "errorMessage");
        entity.setErrorMessage(s != null ? s.getAsString() : null);
        return entity;
    }
}
