/*
 * Builds a ConfirmationMessageEntity from the response data by reading only confirmMessage; the
 * envelope fields, messages, globalData and error are filled by BaseResponseParser.
 */
package app.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ConfirmationMessageEntity;

public class ConfirmationParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jData, Type type, JsonDeserializationContext context) {
        ConfirmationMessageEntity result = new ConfirmationMessageEntity();
        JsonPrimitive primitive = getPrimitive(jData, "confirmMessage");
        // A missing or non-primitive confirmMessage gives null; a numeric value is stored as its
        // string form.
        result.setConfirmMessage(primitive != null ? primitive.getAsString() : null);
        return result;
    }
}
