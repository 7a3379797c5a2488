/*
 * Reads the contact-us response into a ContactUsEntity holding an email string and an isConfirmed
 * flag. Each is set even when missing, as null or false.
 */
package app.help.json;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.help.ContactUsEntity;

public class ContactUsDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext ctx) {
        ContactUsEntity entity = new ContactUsEntity();
        JsonPrimitive s;

        String email = null;
        if ((s = getPrimitive(json, "email")) != null) {
            email = s.getAsString();
        }
        entity.setEmail(email);

        // A missing isConfirmed is stored as false, so the entity reports unconfirmed rather than
        // unknown.
        boolean isConfirmed = false;
        if ((s = getPrimitive(json, "isConfirmed")) != null) {
            isConfirmed = s.getAsBoolean();
        }
        entity.setConfirmed(isConfirmed);

        return entity;
    }
}
