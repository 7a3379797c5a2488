/*
 * Builds a GuestRegisterEntity from a guest registration response. It reads top-level flags and
 * strings, a downloads list mapped per element by DownloadItemParser, an optional viewConfig
 * object turned into a ZendaZoEntity.ViewConfig, and a total size. A missing scalar becomes 0, 0L,
 * false or null instead of failing.
 */
package app.login;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.entity.login.GuestRegisterEntity;

public class GuestRegisterDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject root, Type type, JsonDeserializationContext context) {
        GuestRegisterEntity guestRegisterEntity = new GuestRegisterEntity();
        JsonPrimitive successPrimitive = getPrimitive(root, "success");
        // A missing success key yields false, the same as an explicit failure.
        guestRegisterEntity.setSuccess(successPrimitive != null ? successPrimitive.getAsBoolean() : false);

        JsonPrimitive registeredUserNamePrimitive = getPrimitive(root, "registeredUserName");
        guestRegisterEntity.setRegisteredUserName(registeredUserNamePrimitive != null ? registeredUserNamePrimitive.getAsString() : null);

        JsonPrimitive realmLanguagePrimitive = getPrimitive(root, "realmLanguage");
        guestRegisterEntity.setRealmLanguage(realmLanguagePrimitive != null ? realmLanguagePrimitive.getAsString() : null);

        // rulesId defaults to 0; realmLanguage and registeredUserName default to null.
        JsonPrimitive rulesIdPrimitive = getPrimitive(root, "rulesId");
        guestRegisterEntity.setRulesId(rulesIdPrimitive != null ? rulesIdPrimitive.getAsInt() : 0);

        // Each element of the downloads array goes through DownloadItemParser, which reads its
        // keys with this deserializer's getPrimitive.
        guestRegisterEntity.setDownloads(parseTypedArray(root, "downloads", new DownloadItemParser(this)));

        // When getObject returns null, the entity's viewConfig is left null rather than filled
        // with zeros, so callers must tell an absent config from an all-zero one.
        JsonObject objectMember = this.getObject(root, "viewConfig");
        ZendaZoEntity.ViewConfig viewConfig = null;
        if (objectMember == null) {
            viewConfig = null;
        } else {
            // Each of the eight display values defaults to 0 on its own, so a partial viewConfig
            // gets zeros only for its missing keys; the key quest fills setQuests.
            viewConfig = new ZendaZoEntity.ViewConfig();
            JsonPrimitive villagePrimitive = getPrimitive(objectMember, "village");
            viewConfig.setVillage(villagePrimitive != null ? villagePrimitive.getAsInt() : 0);

            JsonPrimitive peopleFacesPrimitive = getPrimitive(objectMember, "people_faces");
            viewConfig.setPeopleFaces(peopleFacesPrimitive != null ? peopleFacesPrimitive.getAsInt() : 0);

            JsonPrimitive developmentsPrimitive = getPrimitive(objectMember, "developments");
            viewConfig.setDevelopments(developmentsPrimitive != null ? developmentsPrimitive.getAsInt() : 0);

            JsonPrimitive globalMapPrimitive = getPrimitive(objectMember, "global_map");
            viewConfig.setGlobalMap(globalMapPrimitive != null ? globalMapPrimitive.getAsInt() : 0);

            JsonPrimitive unitsPrimitive = getPrimitive(objectMember, "units");
            viewConfig.setUnits(unitsPrimitive != null ? unitsPrimitive.getAsInt() : 0);

            JsonPrimitive questPrimitive = getPrimitive(objectMember, "quest");
            viewConfig.setQuests(questPrimitive != null ? questPrimitive.getAsInt() : 0);

            JsonPrimitive tutorialPrimitive = getPrimitive(objectMember, "tutorial");
            viewConfig.setTutorial(tutorialPrimitive != null ? tutorialPrimitive.getAsInt() : 0);

            JsonPrimitive animationViewPrimitive = getPrimitive(objectMember, "animation_view");
            viewConfig.setAnimationView(animationViewPrimitive != null ? animationViewPrimitive.getAsInt(): 0);
        }
        guestRegisterEntity.setViewConfig(viewConfig);

        // totalSize is read as a long, so sizes above the int range are kept; a missing value
        // gives 0L.
        JsonPrimitive totalSizePrimitive = getPrimitive(root, "totalSize");
        guestRegisterEntity.setTotalSize(totalSizePrimitive != null ? totalSizePrimitive.getAsLong() : 0L);

        JsonPrimitive isNewRealmPrimitive = getPrimitive(root, "isNewRealm");
        guestRegisterEntity.setNewRealm(isNewRealmPrimitive != null ? isNewRealmPrimitive.getAsBoolean() : false);

        return guestRegisterEntity;
    }
}
