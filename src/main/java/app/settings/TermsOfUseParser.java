/*
 * Reads a terms-of-use response into a TermsOfUseEntity by copying the termsOfUse and
 * privacyPolicy texts as strings. Either one becomes null when getPrimitive finds nothing.
 */
package app.settings;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.TermsOfUseEntity;

public class TermsOfUseParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject converted, Type returnType, JsonDeserializationContext context) {
        TermsOfUseEntity entity = new TermsOfUseEntity();

        JsonPrimitive termsOfUse = getPrimitive(converted, "termsOfUse");
        // Copied as returned by getAsString, so a numeric value would become its text form.
        entity.setTermsOfUse(termsOfUse == null ? null : termsOfUse.getAsString());

        JsonPrimitive privacyPolicy = getPrimitive(converted, "privacyPolicy");
        entity.setPrivacyPolicy(privacyPolicy == null ? null : privacyPolicy.getAsString());

        return entity;
    }
}
