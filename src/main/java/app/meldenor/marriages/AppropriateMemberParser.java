/*
 * Turns a JSON response into a CheckForAppropriatePersonEntity that holds one flag, read from the
 * hasAppropriateMember key.
 */
package app.meldenor.marriages;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.marriages.CheckForAppropriatePersonEntity;

import app.json.BaseResponseParser;

public class AppropriateMemberParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        CheckForAppropriatePersonEntity entity = new CheckForAppropriatePersonEntity();
        JsonPrimitive hasAppropriateMember = getPrimitive(json, "hasAppropriateMember");
        // The flag stays false unless getPrimitive yields a value that reads as true, so a null
        // primitive and a false value both leave it false.
        boolean hasAppropriateMemberValue = hasAppropriateMember != null && hasAppropriateMember.getAsBoolean();
        entity.setHasAppropriateMember(hasAppropriateMemberValue);
        return entity;
    }
}
