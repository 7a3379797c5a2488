/*
 * Reads the success flag of a language-change response into a ChangeLanguageEntity, treating a
 * missing flag as false.
 */
package app.login;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.login.language.ChangeLanguageEntity;

public class ChangeLanguageDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject root, Type type, JsonDeserializationContext context) {
        ChangeLanguageEntity changeLanguageEntity = new ChangeLanguageEntity();
        // A missing success key yields false, so callers cannot tell a failed change from a
        // response without the flag.
        JsonPrimitive p = getPrimitive(root, "success");
        changeLanguageEntity.setSuccess(p != null ? p.getAsBoolean() : false);
        return changeLanguageEntity;
    }
}
