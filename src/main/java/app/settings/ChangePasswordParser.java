/*
 * Reads the success flag of a change-password response into a ChangePasswordEntity; a missing flag
 * or one that doesn't read as true gives false.
 */
package app.settings;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.ChangePasswordEntity;

public class ChangePasswordParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject converted, Type returnType, JsonDeserializationContext context) {
        ChangePasswordEntity entity = new ChangePasswordEntity();
        JsonPrimitive success = getPrimitive(converted, "success");
        // The check short-circuits, so getAsBoolean is only called on a primitive that exists.
        entity.setSuccess(success != null && success.getAsBoolean());
        return entity;
    }
}
