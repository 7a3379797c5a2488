package app.login;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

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
    public BaseEntity createEntity(r root, Type type, n context) {
        GuestRegisterEntity guestRegisterEntity = new GuestRegisterEntity();
        s primitive = getPrimitive(root, "success");
        guestRegisterEntity.setSuccess(primitive != null ? primitive.a() : false);

        s primitive2 = getPrimitive(root, "registeredUserName");
        guestRegisterEntity.setRegisteredUserName(primitive2 != null ? primitive2.k() : null);

        s primitive3 = getPrimitive(root, "realmLanguage");
        guestRegisterEntity.setRealmLanguage(primitive3 != null ? primitive3.k() : null);

        s primitive4 = getPrimitive(root, "rulesId");
        guestRegisterEntity.setRulesId(primitive4 != null ? primitive4.g() : 0);

        // DownloadItemParser parses each element of downloads.
        guestRegisterEntity.setDownloads(parseTypedArray(root, "downloads", new DownloadItemParser(this)));

        // viewConfig is optional. When getObject gives null, the entity keeps a null ViewConfig.
        // When it is present, each missing field inside it becomes 0.
        r objectMember = this.getObject(root, "viewConfig");
        ZendaZoEntity.ViewConfig viewConfig = null;
        if (objectMember == null) {
            viewConfig = null;
        } else {
            viewConfig = new ZendaZoEntity.ViewConfig();
            s primitive5 = getPrimitive(objectMember, "village");
            viewConfig.setVillage(primitive5 != null ? primitive5.g() : 0);

            s primitive6 = getPrimitive(objectMember, "people_faces");
            viewConfig.setPeopleFaces(primitive6 != null ? primitive6.g() : 0);

            s primitive7 = getPrimitive(objectMember, "developments");
            viewConfig.setDevelopments(primitive7 != null ? primitive7.g() : 0);

            s primitive8 = getPrimitive(objectMember, "global_map");
            viewConfig.setGlobalMap(primitive8 != null ? primitive8.g() : 0);

            s primitive9 = getPrimitive(objectMember, "units");
            viewConfig.setUnits(primitive9 != null ? primitive9.g() : 0);

            // The key quest fills setQuests, the same mapping LoginDeserializer and
            // CalendarRealmParser use.
            s primitive10 = getPrimitive(objectMember, "quest");
            viewConfig.setQuests(primitive10 != null ? primitive10.g() : 0);

            s primitive11 = getPrimitive(objectMember, "tutorial");
            viewConfig.setTutorial(primitive11 != null ? primitive11.g() : 0);

            s primitive12 = getPrimitive(objectMember, "animation_view");
            viewConfig.setAnimationView(primitive12 != null ? primitive12.g(): 0);
        }
        guestRegisterEntity.setViewConfig(viewConfig);

        // totalSize is read as a long and defaults to 0L when absent.
        s primitive13 = getPrimitive(root, "totalSize");
        guestRegisterEntity.setTotalSize(primitive13 != null ? primitive13.m() : 0L);

        s primitive14 = getPrimitive(root, "isNewRealm");
        guestRegisterEntity.setNewRealm(primitive14 != null ? primitive14.a() : false);

        return guestRegisterEntity;
    }
}
