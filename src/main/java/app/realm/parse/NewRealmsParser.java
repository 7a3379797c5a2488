/*
 * Converts one object of the newRealms array into a NewRealmsItem, reading every key through
 * helpers on the ZendaZoParser it was built with. Absent keys fall back to 0 for numbers, null for
 * strings and false for flags. languageInfo is built inline and viewConfig is handed to
 * parseViewConfig.
 */
package app.realm.parse;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;

public class NewRealmsParser implements JsonParserHelper.ElementParser<ZendaZoEntity.NewRealmsItem> {
    /**
     * Holds the read helpers. ZendaZoParser passes itself here, so all four list parsers share one
     * instance.
     */
    public final ZendaZoParser parser;

    public NewRealmsParser(ZendaZoParser parser) {
        this.parser = parser;
    }

    @Override
    public ZendaZoEntity.NewRealmsItem parse(JsonElement jsonElement) {
        // A non-object array element, such as a bare string, makes Gson throw
        // IllegalStateException here.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        ZendaZoEntity.NewRealmsItem item = new ZendaZoEntity.NewRealmsItem();
        JsonPrimitive primitive = parser.getPrimitive(jsonObject, "id");
        item.setId(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(jsonObject, "name");
        item.setName(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(jsonObject, "speed");
        item.setSpeed(primitive != null ? primitive.getAsString() : null);

        primitive = parser.getPrimitive(jsonObject, "dateStarted");
        item.setDateStarted(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(jsonObject, "isLegacyRealm");
        item.setLegacyRealm(primitive != null && primitive.getAsBoolean());
        primitive = parser.getPrimitive(jsonObject, "rulesId");
        item.setRulesId(primitive != null ? primitive.getAsInt() : 0);
        JsonObject object = parser.getObject(jsonObject, "languageInfo");
        ZendaZoEntity.LanguageInfo languageInfo = null;
        // When getObject returns null the item keeps a null LanguageInfo. Otherwise one is always
        // created, so an object lacking both keys gives code null and version 0.
        if (object != null) {
            languageInfo = new ZendaZoEntity.LanguageInfo();
            primitive = parser.getPrimitive(object, "code");
            languageInfo.setCode(primitive != null ? primitive.getAsString() : null);
            primitive = parser.getPrimitive(object, "version");
            languageInfo.setVersion(primitive != null ? primitive.getAsInt() : 0);
        }
        item.setLanguageInfo(languageInfo);
        item.setViewConfig(parser.parseViewConfig(jsonObject, "viewConfig"));
        primitive = parser.getPrimitive(jsonObject, "realmUrl");
        // The JSON key realmUrl is stored through setLoginUrl.
        item.setLoginUrl(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(jsonObject, "isNewRealm");
        item.setNewRealm(primitive != null && primitive.getAsBoolean());
        return item;
    }
}
