/*
 * Reads an email-confirmation response into a ConfirmEmailEntity: the email address, two flags and
 * the hoursIncome count. Each field is looked up independently with getPrimitive, and a missing
 * field gives null, false or 0 instead of an error.
 */
package app.settings;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.ConfirmEmailEntity;

public class ConfirmEmailParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject converted, Type returnType, JsonDeserializationContext context) {
        ConfirmEmailEntity entity = new ConfirmEmailEntity();

        JsonPrimitive email = getPrimitive(converted, "email");
        entity.setEmail(email == null ? null : email.getAsString());

        JsonPrimitive isConfirmed = getPrimitive(converted, "isConfirmed");
        // Short-circuits so that a missing isConfirmed counts as unconfirmed.
        entity.setConfirmed(isConfirmed != null && isConfirmed.getAsBoolean());

        JsonPrimitive hasChangeEmail = getPrimitive(converted, "hasChangeEmail");
        entity.setHasChangeEmail(hasChangeEmail != null && hasChangeEmail.getAsBoolean());

        JsonPrimitive hoursIncome = getPrimitive(converted, "hoursIncome");
        // getAsInt truncates a decimal, so 2.5 hours is stored as 2.
        entity.setHoursIncome(hoursIncome == null ? 0 : hoursIncome.getAsInt());

        return entity;
    }
}
