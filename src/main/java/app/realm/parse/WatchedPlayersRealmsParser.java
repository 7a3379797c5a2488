/*
 * Builds a WatchedPlayersRealmsItem from one object of the watchedPlayersRealms array. Besides the
 * realm keys shared with the other list parsers it reads userId, userName and playerId, each
 * defaulting to 0 or null on its own. Status flags default to false, languageInfo is built inline,
 * and viewConfig goes through the shared parseViewConfig.
 */
package app.realm.parse;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;

public class WatchedPlayersRealmsParser implements JsonParserHelper.ElementParser<ZendaZoEntity.WatchedPlayersRealmsItem> {
    /**
     * The same ZendaZoParser instance that drives the whole response parse.
     */
    public final ZendaZoParser parser;

    public WatchedPlayersRealmsParser(ZendaZoParser parser) {
        this.parser = parser;
    }

    @Override
    public ZendaZoEntity.WatchedPlayersRealmsItem parse(JsonElement jsonElement) {
        // Non-object elements make getAsJsonObject throw IllegalStateException.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        ZendaZoEntity.WatchedPlayersRealmsItem item = new ZendaZoEntity.WatchedPlayersRealmsItem();
        // userId, id and playerId are three separate keys, so a response carrying only id still
        // leaves userId and playerId at 0.
        JsonPrimitive primitive = parser.getPrimitive(jsonObject, "userId");
        item.setUserId(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(jsonObject, "userName");
        item.setUserName(primitive != null ? primitive.getAsString() : null);
        // Kept as the response's raw string.
        primitive = parser.getPrimitive(jsonObject, "lastLogin");
        item.setLastLogin(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(jsonObject, "id");
        item.setId(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(jsonObject, "playerId");
        item.setPlayerId(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(jsonObject, "speed");
        item.setSpeed(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(jsonObject, "name");
        item.setName(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(jsonObject, "hasAvatar");
        // Each flag is false when its key is absent, and also when it holds a string other than
        // "true" in any letter case, such as "yes".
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
        // Each read is an independent lookup, so reading isLegacyRealm before isRealmEnded here
        // has no effect on the result.
        primitive = parser.getPrimitive(jsonObject, "isLegacyRealm");
        item.setLegacyRealm(primitive != null && primitive.getAsBoolean());
        primitive = parser.getPrimitive(jsonObject, "isRealmEnded");
        item.setRealmEnded(primitive != null && primitive.getAsBoolean());
        primitive = parser.getPrimitive(jsonObject, "rulesId");
        // A numeric string such as "7" parses to 7, while a non-numeric string throws
        // NumberFormatException.
        item.setRulesId(primitive != null ? primitive.getAsInt() : 0);
        JsonObject object = parser.getObject(jsonObject, "languageInfo");
        ZendaZoEntity.LanguageInfo languageInfo = null;
        // A present languageInfo object always yields a LanguageInfo, with missing code and
        // version becoming null and 0. No object leaves it null.
        if (object != null) {
            languageInfo = new ZendaZoEntity.LanguageInfo();
            primitive = parser.getPrimitive(object, "code");
            languageInfo.setCode(primitive != null ? primitive.getAsString() : null);
            primitive = parser.getPrimitive(object, "version");
            languageInfo.setVersion(primitive != null ? primitive.getAsInt() : 0);
        }
        item.setLanguageInfo(languageInfo);
        // Null when viewConfig is absent.
        item.setViewConfig(parser.parseViewConfig(jsonObject, "viewConfig"));
        primitive = parser.getPrimitive(jsonObject, "realmUrl");
        // The realmUrl key feeds setLoginUrl.
        item.setLoginUrl(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(jsonObject, "isNewRealm");
        item.setNewRealm(primitive != null && primitive.getAsBoolean());
        return item;
    }
}
