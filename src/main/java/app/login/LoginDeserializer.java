/*
 * Builds a LoginEntity from a login response. It reads success and registration fields, a hint, a
 * downloads list mapped by LoginDownloadItemParser, a total size, an optional viewConfig and the
 * isNewRealm flag. Missing scalars take 0, 0L, false or null, and the viewConfig block matches the
 * one in GuestRegisterDeserializer key for key.
 */
package app.login;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;

public class LoginDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject root, Type type, JsonDeserializationContext context) {
        LoginEntity loginEntity = new LoginEntity();
        JsonPrimitive successPrimitive = getPrimitive(root, "success");
        // A missing success key yields false, the same as an explicit false.
        loginEntity.setSuccess(successPrimitive != null ? successPrimitive.getAsBoolean() : false);

        JsonPrimitive hintPrimitive = getPrimitive(root, "hint");
        // hint and registeredUserName default to null when absent.
        loginEntity.setHint(hintPrimitive != null ? hintPrimitive.getAsString() : null);

        JsonPrimitive registeredUserNamePrimitive = getPrimitive(root, "registeredUserName");
        loginEntity.setRegisteredUserName(registeredUserNamePrimitive != null ? registeredUserNamePrimitive.getAsString() : null);

        JsonPrimitive justRegisteredPrimitive = getPrimitive(root, "justRegistered");
        // justRegistered defaults to false when absent.
        loginEntity.setJustRegistered(justRegisteredPrimitive != null ? justRegisteredPrimitive.getAsBoolean() : false);

        // Download entries go through LoginDownloadItemParser, which reads the same keys as
        // DownloadItemParser but is bound to this deserializer.
        loginEntity.setDownloads(parseTypedArray(root, "downloads", new LoginDownloadItemParser(this)));

        JsonPrimitive totalSizePrimitive = getPrimitive(root, "totalSize");
        // Read as a long so totals above the int range survive; a missing value gives 0L.
        loginEntity.setTotalSize(totalSizePrimitive != null ? totalSizePrimitive.getAsLong() : 0L);

        // A null from getObject leaves viewConfig null; otherwise all eight values are read, each
        // defaulting to 0, with the JSON key quest filling setQuests.
        JsonObject objectMember = this.getObject(root, "viewConfig");
        ZendaZoEntity.ViewConfig viewConfig = null;
        if (objectMember == null) {
            viewConfig = null;
        } else {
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
        loginEntity.setViewConfig(viewConfig);

        JsonPrimitive isNewRealmPrimitive = getPrimitive(root, "isNewRealm");
        // isNewRealm defaults to false when absent.
        loginEntity.setNewRealm(isNewRealmPrimitive != null ? isNewRealmPrimitive.getAsBoolean() : false);

        return loginEntity;
    }
}
