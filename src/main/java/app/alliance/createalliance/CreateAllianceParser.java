/*
 * Reads the create-alliance response into a CreateAllianceEntity that holds only the success flag.
 * A missing success key is treated as false, so the caller sees failure unless the response
 * explicitly reports true.
 */
package app.alliance.createalliance;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.createalliance.CreateAllianceEntity;

import app.json.BaseResponseParser;

public class CreateAllianceParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        CreateAllianceEntity entity = new CreateAllianceEntity();
        JsonPrimitive success = getPrimitive(json, "success");
        entity.setSuccess(success != null ? success.getAsBoolean() : false);
        return entity;
    }
}
