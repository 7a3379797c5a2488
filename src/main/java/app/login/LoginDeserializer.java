package app.login;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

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
    public BaseEntity createEntity(r root, Type type, n context) {
        LoginEntity loginEntity = new LoginEntity();
        s primitive = getPrimitive(root, "success");
        loginEntity.setSuccess(primitive != null ? primitive.a() : false);

        s primitive2 = getPrimitive(root, "hint");
        loginEntity.setHint(primitive2 != null ? primitive2.k() : null);

        s primitive3 = getPrimitive(root, "registeredUserName");
        loginEntity.setRegisteredUserName(primitive3 != null ? primitive3.k() : null);

        s primitive4 = getPrimitive(root, "justRegistered");
        loginEntity.setJustRegistered(primitive4 != null ? primitive4.a() : false);

        // LoginDownloadItemParser parses each element of downloads.
        loginEntity.setDownloads(parseTypedArray(root, "downloads", new LoginDownloadItemParser(this)));

        s primitive5 = getPrimitive(root, "totalSize");
        loginEntity.setTotalSize(primitive5 != null ? primitive5.m() : 0L);

        // viewConfig is optional. When getObject gives null, the entity keeps a null ViewConfig
        // rather than zeroed fields. When it is present, each missing field inside it becomes 0.
        r objectMember = this.getObject(root, "viewConfig");
        ZendaZoEntity.ViewConfig viewConfig = null;
        if (objectMember == null) {
            viewConfig = null;
        } else {
            viewConfig = new ZendaZoEntity.ViewConfig();
            s primitive6 = getPrimitive(objectMember, "village");
            viewConfig.setVillage(primitive6 != null ? primitive6.g() : 0);

            s primitive7 = getPrimitive(objectMember, "people_faces");
            viewConfig.setPeopleFaces(primitive7 != null ? primitive7.g() : 0);

            s primitive8 = getPrimitive(objectMember, "developments");
            viewConfig.setDevelopments(primitive8 != null ? primitive8.g() : 0);

            s primitive9 = getPrimitive(objectMember, "global_map");
            viewConfig.setGlobalMap(primitive9 != null ? primitive9.g() : 0);

            s primitive10 = getPrimitive(objectMember, "units");
            viewConfig.setUnits(primitive10 != null ? primitive10.g() : 0);

            // The key quest fills setQuests, the same mapping GuestRegisterDeserializer uses.
            s primitive11 = getPrimitive(objectMember, "quest");
            viewConfig.setQuests(primitive11 != null ? primitive11.g() : 0);

            s primitive12 = getPrimitive(objectMember, "tutorial");
            viewConfig.setTutorial(primitive12 != null ? primitive12.g() : 0);

            s primitive13 = getPrimitive(objectMember, "animation_view");
            viewConfig.setAnimationView(primitive13 != null ? primitive13.g(): 0);
        }
        loginEntity.setViewConfig(viewConfig);

        s primitive14 = getPrimitive(root, "isNewRealm");
        loginEntity.setNewRealm(primitive14 != null ? primitive14.a() : false);

        return loginEntity;
    }
}
