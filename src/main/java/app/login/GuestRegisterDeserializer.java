package app.login;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.entity.login.GuestRegisterEntity;

/**
 * Builds GuestRegisterEntity. Each absent member defaults to false, null, 0 or 0L according to its
 * type.
 */
public class GuestRegisterDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject root, Type type, JsonDeserializationContext context) {
        GuestRegisterEntity guestRegisterEntity = new GuestRegisterEntity();
        JsonPrimitive primitive = getPrimitive(root, "success");
        guestRegisterEntity.setSuccess(primitive != null ? primitive.getAsBoolean() : false);

        JsonPrimitive primitive2 = getPrimitive(root, "registeredUserName");
        guestRegisterEntity.setRegisteredUserName(primitive2 != null ? primitive2.getAsString() : null);

        JsonPrimitive primitive3 = getPrimitive(root, "realmLanguage");
        guestRegisterEntity.setRealmLanguage(primitive3 != null ? primitive3.getAsString() : null);

        JsonPrimitive primitive4 = getPrimitive(root, "rulesId");
        guestRegisterEntity.setRulesId(primitive4 != null ? primitive4.getAsInt() : 0);

        // DownloadItemParser parses each element of downloads.
        guestRegisterEntity.setDownloads(parseTypedArray(root, "downloads", new DownloadItemParser(this)));

        // viewConfig is optional. When getObject gives null, the entity keeps a null ViewConfig.
        // When it is present, each missing field inside it becomes 0.
        JsonObject objectMember = this.getObject(root, "viewConfig");
        ZendaZoEntity.ViewConfig viewConfig = null;
        if (objectMember == null) {
            viewConfig = null;
        } else {
            viewConfig = new ZendaZoEntity.ViewConfig();
            JsonPrimitive primitive5 = getPrimitive(objectMember, "village");
            viewConfig.setVillage(primitive5 != null ? primitive5.getAsInt() : 0);

            JsonPrimitive primitive6 = getPrimitive(objectMember, "people_faces");
            viewConfig.setPeopleFaces(primitive6 != null ? primitive6.getAsInt() : 0);

            JsonPrimitive primitive7 = getPrimitive(objectMember, "developments");
            viewConfig.setDevelopments(primitive7 != null ? primitive7.getAsInt() : 0);

            JsonPrimitive primitive8 = getPrimitive(objectMember, "global_map");
            viewConfig.setGlobalMap(primitive8 != null ? primitive8.getAsInt() : 0);

            JsonPrimitive primitive9 = getPrimitive(objectMember, "units");
            viewConfig.setUnits(primitive9 != null ? primitive9.getAsInt() : 0);

            // The key quest fills setQuests, the same mapping LoginDeserializer and
            // CalendarRealmParser use.
            JsonPrimitive primitive10 = getPrimitive(objectMember, "quest");
            viewConfig.setQuests(primitive10 != null ? primitive10.getAsInt() : 0);

            JsonPrimitive primitive11 = getPrimitive(objectMember, "tutorial");
            viewConfig.setTutorial(primitive11 != null ? primitive11.getAsInt() : 0);

            JsonPrimitive primitive12 = getPrimitive(objectMember, "animation_view");
            viewConfig.setAnimationView(primitive12 != null ? primitive12.getAsInt(): 0);
        }
        guestRegisterEntity.setViewConfig(viewConfig);

        // totalSize is read as a long and defaults to 0L when absent.
        JsonPrimitive primitive13 = getPrimitive(root, "totalSize");
        guestRegisterEntity.setTotalSize(primitive13 != null ? primitive13.getAsLong() : 0L);

        JsonPrimitive primitive14 = getPrimitive(root, "isNewRealm");
        guestRegisterEntity.setNewRealm(primitive14 != null ? primitive14.getAsBoolean() : false);

        return guestRegisterEntity;
    }
}
