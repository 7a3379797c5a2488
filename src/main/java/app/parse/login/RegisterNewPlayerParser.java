/*
 * Maps a new-player registration response into a RegisterNewPlayerEntity. The flat flags and
 * counters come first, then the "downloads" list through DownloadItemParser, then an optional
 * nested "viewConfig" object copied into a ZendaZoEntity.ViewConfig. Each scalar takes the value
 * getPrimitive finds, or false, 0 or null when it returns null.
 */
package app.parse.login;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.RegisterNewPlayerEntity;

public class RegisterNewPlayerParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        RegisterNewPlayerEntity entity = new RegisterNewPlayerEntity();
        // A missing "success" leaves the entity's success flag false.
        JsonPrimitive jsonPrimitive = getPrimitive(jsonObject, "success");
        entity.setSuccess(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);
        jsonPrimitive = getPrimitive(jsonObject, "rulesId");
        entity.setRulesId(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        jsonPrimitive = getPrimitive(jsonObject, "realmLanguage");
        entity.setRealmLanguage(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        jsonPrimitive = getPrimitive(jsonObject, "totalSize");
        // totalSize is read as a long, so sizes above the int range are kept; a missing value
        // becomes 0.
        entity.setTotalSize(jsonPrimitive != null ? jsonPrimitive.getAsLong() : 0);
        // DownloadItemParser receives this parser so it can read each item's keys with the same
        // getPrimitive helper.
        entity.setDownloads(parseTypedArray(jsonObject, "downloads", new DownloadItemParser(this)));
        // viewConfig stays null unless the response carries a "viewConfig" object, so callers must
        // check for null rather than for a zeroed config.
        ZendaZoEntity.ViewConfig viewConfig = null;
        JsonObject jsonConfig = getObject(jsonObject, "viewConfig");
        if (jsonConfig != null) {
            viewConfig = new ZendaZoEntity.ViewConfig();
            // Inside the config each missing key becomes 0; for example {"village":3} gives
            // village 3 and every other field 0.
            jsonPrimitive = getPrimitive(jsonConfig, "village");
            viewConfig.setVillage(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
            jsonPrimitive = getPrimitive(jsonConfig, "people_faces");
            viewConfig.setPeopleFaces(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
            jsonPrimitive = getPrimitive(jsonConfig, "developments");
            viewConfig.setDevelopments(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
            jsonPrimitive = getPrimitive(jsonConfig, "global_map");
            viewConfig.setGlobalMap(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
            jsonPrimitive = getPrimitive(jsonConfig, "units");
            viewConfig.setUnits(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
            jsonPrimitive = getPrimitive(jsonConfig, "quest");
            viewConfig.setQuests(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
            jsonPrimitive = getPrimitive(jsonConfig, "tutorial");
            viewConfig.setTutorial(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
            jsonPrimitive = getPrimitive(jsonConfig, "animation_view");
            viewConfig.setAnimationView(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        }
        entity.setViewConfig(viewConfig);
        return entity;
    }
}
