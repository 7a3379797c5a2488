/*
 * Turns one object from the realmsInMaintenance array into a RealmsInMaintenanceItem using the
 * shared ZendaZoParser helpers. It reads the common realm keys plus dateRestarted, with 0, null or
 * false for any key that is missing. No viewConfig is read for these items.
 */
package app.realm.parse;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;

public class RealmsInMaintenanceParser implements JsonParserHelper.ElementParser<ZendaZoEntity.RealmsInMaintenanceItem> {
    /**
     * The ZendaZoParser that created this parser, which supplies getPrimitive and getObject.
     */
    public final ZendaZoParser parser;

    public RealmsInMaintenanceParser(ZendaZoParser parser) {
        this.parser = parser;
    }

    @Override
    public ZendaZoEntity.RealmsInMaintenanceItem parse(JsonElement jsonElement) {
        // Gson throws IllegalStateException if the element is not an object.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        ZendaZoEntity.RealmsInMaintenanceItem item = new ZendaZoEntity.RealmsInMaintenanceItem();
        JsonPrimitive primitive = parser.getPrimitive(jsonObject, "id");
        item.setId(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(jsonObject, "name");
        item.setName(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(jsonObject, "speed");
        item.setSpeed(primitive != null ? primitive.getAsString() : null);

        // dateRestarted takes the place of dateStarted in the new-realms parser and is kept as a
        // raw string.
        primitive = parser.getPrimitive(jsonObject, "dateRestarted");
        item.setDateRestarted(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(jsonObject, "isLegacyRealm");
        // True only when the key holds true or a string equal to "true" in any letter case.
        item.setLegacyRealm(primitive != null && primitive.getAsBoolean());
        primitive = parser.getPrimitive(jsonObject, "rulesId");
        item.setRulesId(primitive != null ? primitive.getAsInt() : 0);
        JsonObject object = parser.getObject(jsonObject, "languageInfo");
        ZendaZoEntity.LanguageInfo languageInfo = null;
        // An absent languageInfo leaves the field null. A present object always produces a
        // LanguageInfo, whose missing code and version become null and 0.
        if (object != null) {
            languageInfo = new ZendaZoEntity.LanguageInfo();
            primitive = parser.getPrimitive(object, "code");
            languageInfo.setCode(primitive != null ? primitive.getAsString() : null);
            primitive = parser.getPrimitive(object, "version");
            languageInfo.setVersion(primitive != null ? primitive.getAsInt() : 0);
        }
        item.setLanguageInfo(languageInfo);
        primitive = parser.getPrimitive(jsonObject, "realmUrl");
        // realmUrl is stored through setLoginUrl.
        item.setLoginUrl(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(jsonObject, "isNewRealm");
        item.setNewRealm(primitive != null && primitive.getAsBoolean());
        return item;
    }
}
