/*
 * Reads identity, speed, lastLogin, avatar data and a run of boolean status flags from one
 * player-realm object, then the nested languageInfo and viewConfig objects and the realmUrl
 * string. Each key is looked up on its own, so a missing key only resets its own field: 0 for
 * numbers, null for strings, false for flags. Nested viewConfig parsing is left to the shared
 * parseViewConfig.
 */
package app.realm.parse;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;

/**
 * Turns one element of the playerRealms array into a PlayerRealmsItem. Every key is read through
 * the shared ZendaZoParser helpers.
 */
public class PlayerRealmsParser implements JsonParserHelper.ElementParser<ZendaZoEntity.PlayerRealmsItem> {
    /**
     * Set once by ZendaZoParser, which passes itself.
     */
    public final ZendaZoParser parser;

    public PlayerRealmsParser(ZendaZoParser parser) {
        this.parser = parser;
    }

    @Override
    public ZendaZoEntity.PlayerRealmsItem parse(JsonElement jsonElement) {
        // Throws IllegalStateException if the array element is not a JSON object.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        ZendaZoEntity.PlayerRealmsItem item = new ZendaZoEntity.PlayerRealmsItem();
        JsonPrimitive primitive = parser.getPrimitive(jsonObject, "id");
        item.setId(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(jsonObject, "name");
        item.setName(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(jsonObject, "speed");
        item.setSpeed(primitive != null ? primitive.getAsString() : null);

        primitive = parser.getPrimitive(jsonObject, "lastLogin");
        // lastLogin stays the raw string from the response, and no date parsing happens here.
        item.setLastLogin(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(jsonObject, "hasAvatar");
        // Flags follow Gson's getAsBoolean. JSON true gives true, and the string "TRUE" also gives
        // true through Boolean.parseBoolean, but the number 1 gives false.
        item.setHasAvatar(primitive != null && primitive.getAsBoolean());
        primitive = parser.getPrimitive(jsonObject, "avatarUrl");
        item.setAvatarUrl(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(jsonObject, "isSilenced");
        item.setSilenced(primitive != null && primitive.getAsBoolean());
        primitive = parser.getPrimitive(jsonObject, "isBanned");
        item.setBanned(primitive != null && primitive.getAsBoolean());
        primitive = parser.getPrimitive(jsonObject, "isBlocked");
        item.setBlocked(primitive != null && primitive.getAsBoolean());
        primitive = parser.getPrimitive(jsonObject, "isAvatarBlocked");
        item.setAvatarBlocked(primitive != null && primitive.getAsBoolean());
        primitive = parser.getPrimitive(jsonObject, "isInVacationMode");
        item.setInVacationMode(primitive != null && primitive.getAsBoolean());
        primitive = parser.getPrimitive(jsonObject, "isRealmEnded");
        item.setRealmEnded(primitive != null && primitive.getAsBoolean());
        primitive = parser.getPrimitive(jsonObject, "isLegacyRealm");
        item.setLegacyRealm(primitive != null && primitive.getAsBoolean());
        primitive = parser.getPrimitive(jsonObject, "rulesId");
        // getAsInt accepts the numeric string "4" as 4 but throws NumberFormatException on a
        // non-numeric string.
        item.setRulesId(primitive != null ? primitive.getAsInt() : 0);
        JsonObject object = parser.getObject(jsonObject, "languageInfo");
        ZendaZoEntity.LanguageInfo languageInfo = null;
        // No languageInfo object leaves a null LanguageInfo. A present object always yields one,
        // with missing code and version set to null and 0.
        if (object != null) {
            languageInfo = new ZendaZoEntity.LanguageInfo();
            primitive = parser.getPrimitive(object, "code");
            languageInfo.setCode(primitive != null ? primitive.getAsString() : null);
            primitive = parser.getPrimitive(object, "version");
            languageInfo.setVersion(primitive != null ? primitive.getAsInt() : 0);
        }
        item.setLanguageInfo(languageInfo);
        // parseViewConfig returns null when the viewConfig object is absent.
        item.setViewConfig(parser.parseViewConfig(jsonObject, "viewConfig"));
        primitive = parser.getPrimitive(jsonObject, "realmUrl");
        // realmUrl is stored through setLoginUrl.
        item.setLoginUrl(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(jsonObject, "isNewRealm");
        item.setNewRealm(primitive != null && primitive.getAsBoolean());
        return item;
    }
}
