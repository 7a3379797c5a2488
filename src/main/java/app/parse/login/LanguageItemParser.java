/*
 * Turns one element of the "languages" array into a LoginLanguageEntity.LanguagesItem. It reads
 * the language, the code and the selection flag through the getPrimitive helper of the owning
 * LoginLanguagesParser, which creates this parser and hands it to parseTypedArray.
 */
package app.parse.login;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;

public class LanguageItemParser implements JsonParserHelper.ElementParser<LoginLanguageEntity.LanguagesItem> {

    private final LoginLanguagesParser parser;

    public LanguageItemParser(LoginLanguagesParser parser) {
        this.parser = parser;
    }

    @Override
    public LoginLanguageEntity.LanguagesItem parse(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        LoginLanguageEntity.LanguagesItem item = new LoginLanguageEntity.LanguagesItem();
        JsonPrimitive jsonPrimitive = parser.getPrimitive(jsonObject, "language");
        item.setLanguage(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        jsonPrimitive = parser.getPrimitive(jsonObject, "code");
        item.setCode(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        // When getPrimitive returns null for "isSelected", the item is stored as not selected;
        // only a present value can set it to true.
        jsonPrimitive = parser.getPrimitive(jsonObject, "isSelected");
        item.setSelected(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);
        return item;
    }
}
