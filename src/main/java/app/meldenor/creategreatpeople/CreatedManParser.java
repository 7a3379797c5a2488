/*
 * Builds a CreatedManEntity from the response's personId and success fields. A key that is absent
 * leaves personId at 0 and success at false.
 */
package app.meldenor.creategreatpeople;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.creategreatepeople.CreatedManEntity;

public class CreatedManParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        CreatedManEntity entity = new CreatedManEntity();

        JsonPrimitive primitive = getPrimitive(json, "personId");
        // A missing personId is stored as 0, which looks the same as an id of 0 sent by the
        // server. A non-numeric string here makes getAsInt throw NumberFormatException.
        entity.setPersonId(primitive != null ? primitive.getAsInt() : 0);

        primitive = getPrimitive(json, "success");
        entity.setSuccess(primitive != null && primitive.getAsBoolean());

        return entity;
    }
}
