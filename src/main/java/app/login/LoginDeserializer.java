package app.login;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;

/**
 * Builds LoginEntity. Each absent member defaults to false, null or 0L according to its type, so
 * success is false unless the response says otherwise.
 */
public class LoginDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject root, Type type, JsonDeserializationContext context) {
        LoginEntity loginEntity = new LoginEntity();
        JsonPrimitive primitive = getPrimitive(root, "success");
        loginEntity.setSuccess(primitive != null ? primitive.getAsBoolean() : false);

        JsonPrimitive primitive2 = getPrimitive(root, "hint");
        loginEntity.setHint(primitive2 != null ? primitive2.getAsString() : null);

        JsonPrimitive primitive3 = getPrimitive(root, "registeredUserName");
        loginEntity.setRegisteredUserName(primitive3 != null ? primitive3.getAsString() : null);

        JsonPrimitive primitive4 = getPrimitive(root, "justRegistered");
        loginEntity.setJustRegistered(primitive4 != null ? primitive4.getAsBoolean() : false);

        // LoginDownloadItemParser parses each element of downloads.
        loginEntity.setDownloads(parseTypedArray(root, "downloads", new LoginDownloadItemParser(this)));

        JsonPrimitive primitive5 = getPrimitive(root, "totalSize");
        loginEntity.setTotalSize(primitive5 != null ? primitive5.getAsLong() : 0L);

        // viewConfig is optional. When getObject gives null, the entity keeps a null ViewConfig
        // rather than zeroed fields. When it is present, each missing field inside it becomes 0.
        JsonObject objectMember = this.getObject(root, "viewConfig");
        ZendaZoEntity.ViewConfig viewConfig = null;
        if (objectMember == null) {
            viewConfig = null;
        } else {
            viewConfig = new ZendaZoEntity.ViewConfig();
            JsonPrimitive primitive6 = getPrimitive(objectMember, "village");
            viewConfig.setVillage(primitive6 != null ? primitive6.getAsInt() : 0);

            JsonPrimitive primitive7 = getPrimitive(objectMember, "people_faces");
            viewConfig.setPeopleFaces(primitive7 != null ? primitive7.getAsInt() : 0);

            JsonPrimitive primitive8 = getPrimitive(objectMember, "developments");
            viewConfig.setDevelopments(primitive8 != null ? primitive8.getAsInt() : 0);

            JsonPrimitive primitive9 = getPrimitive(objectMember, "global_map");
            viewConfig.setGlobalMap(primitive9 != null ? primitive9.getAsInt() : 0);

            JsonPrimitive primitive10 = getPrimitive(objectMember, "units");
            viewConfig.setUnits(primitive10 != null ? primitive10.getAsInt() : 0);

            // The key quest fills setQuests, the same mapping GuestRegisterDeserializer uses.
            JsonPrimitive primitive11 = getPrimitive(objectMember, "quest");
            viewConfig.setQuests(primitive11 != null ? primitive11.getAsInt() : 0);

            JsonPrimitive primitive12 = getPrimitive(objectMember, "tutorial");
            viewConfig.setTutorial(primitive12 != null ? primitive12.getAsInt() : 0);

            JsonPrimitive primitive13 = getPrimitive(objectMember, "animation_view");
            viewConfig.setAnimationView(primitive13 != null ? primitive13.getAsInt(): 0);
        }
        loginEntity.setViewConfig(viewConfig);

        JsonPrimitive primitive14 = getPrimitive(root, "isNewRealm");
        loginEntity.setNewRealm(primitive14 != null ? primitive14.getAsBoolean() : false);

        return loginEntity;
    }
}
