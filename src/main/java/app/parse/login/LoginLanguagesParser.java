/*
 * Builds a LoginLanguageEntity whose only filled field is the language list, which parseTypedArray
 * produces by running a LanguageItemParser over the response's "languages" array.
 */
package app.parse.login;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;

public class LoginLanguagesParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        LoginLanguageEntity entity = new LoginLanguageEntity();
        // Passing this lets each item reuse the inherited getPrimitive.
        entity.setLanguages(parseTypedArray(jsonObject, "languages", new LanguageItemParser(this)));
        return entity;
    }
}
