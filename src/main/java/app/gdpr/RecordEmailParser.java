/*
 * Reads the success flag of a record-email response into a new RecordEmailEntity, treating a
 * missing flag as false.
 */
package app.gdpr;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.gdpr.RecordEmailEntity;

public class RecordEmailParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject converted, Type returnType, JsonDeserializationContext context) {
        RecordEmailEntity entity = new RecordEmailEntity();
        JsonPrimitive success = getPrimitive(converted, "success");
        // Gson reads the string "true" as true but reads a number such as 1 as false.
        entity.setSuccess(success != null && success.getAsBoolean());
        return entity;
    }
}
