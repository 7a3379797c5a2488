/*
 * createEntity fills a fresh ZendaZoEntity in a fixed pass: the four realm arrays through
 * parseTypedArray, then the optional gdprActions block, then the top-level isAutoLoginDisabled
 * flag. parseViewConfig is the one read helper defined here, and three of the element parsers call
 * it for their nested viewConfig. getPrimitive, getObject and parseTypedArray come from
 * BaseResponseParser.
 */
package app.realm.parse;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;

/**
 * Builds a ZendaZoEntity from the realm-choice response. Each of the four realm lists has its
 * own element parser. All four are given this instance, so they share getPrimitive, getObject and
 * parseViewConfig.
 */
public class ZendaZoParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        ZendaZoEntity model = new ZendaZoEntity();
        // Each call creates new element parsers bound to this instance, so nested reads use the
        // same getPrimitive and getObject as the top-level ones.
        model.setPlayerRealms(parseTypedArray(jsonObject, "playerRealms", new PlayerRealmsParser(this)));
        model.setNewRealms(parseTypedArray(jsonObject, "newRealms", new NewRealmsParser(this)));
        model.setRealmsInMaintenance(parseTypedArray(jsonObject, "realmsInMaintenance", new RealmsInMaintenanceParser(this)));
        model.setWatchedPlayersRealms(parseTypedArray(jsonObject, "watchedPlayersRealms", new WatchedPlayersRealmsParser(this)));
        // Read with Gson's own getAsJsonObject rather than getObject. An absent key gives null and
        // leaves gdprActions unset on the model, and so does an explicit JSON null.
        JsonElement gdprActionsElement = jsonObject.get("gdprActions");
        // A gdprActions value that is neither null nor an object, for example a string, makes
        // getAsJsonObject throw IllegalStateException.
        JsonObject gdprActionsObject = gdprActionsElement == null || gdprActionsElement.isJsonNull() ? null : gdprActionsElement.getAsJsonObject();
        if (gdprActionsObject != null) {
            ZendaZoEntity.GDPRActions gdprActions = new ZendaZoEntity.GDPRActions();
            JsonPrimitive primitive = getPrimitive(gdprActionsObject, "termsOfUse");
            gdprActions.setTermsOfUse(primitive != null ? primitive.getAsString() : null);
            primitive = getPrimitive(gdprActionsObject, "email");
            // The JSON key email becomes the hasToSendEmail flag, which is false when the key is
            // absent.
            gdprActions.setHasToSendEmail(primitive != null && primitive.getAsBoolean());
            primitive = getPrimitive(gdprActionsObject, "deleteAfter");
            // Read as a long, so a value like 3000000000 that overflows int is kept. An absent key
            // gives 0.
            gdprActions.setDeleteAfter(primitive != null ? primitive.getAsLong() : 0);
            model.setGdprActions(gdprActions);
        }
        JsonPrimitive primitive = getPrimitive(jsonObject, "isAutoLoginDisabled");
        // False when the key is absent.
        model.setAutoLoginDisabled(primitive != null && primitive.getAsBoolean());
        return model;
    }

    /**
     * Returns null when getObject finds no object under memberName. Otherwise each of the eight
     * integer settings is read separately, and any key for which getPrimitive gives null becomes
     * 0, so {"units":2} yields units 2 and the rest 0.
     */
    public final ZendaZoEntity.ViewConfig parseViewConfig(JsonObject parent, String memberName) {
        JsonObject jsonObject = getObject(parent, memberName);
        if (jsonObject == null) {
            return null;
        }
        ZendaZoEntity.ViewConfig viewConfig = new ZendaZoEntity.ViewConfig();
        JsonPrimitive primitive = getPrimitive(jsonObject, "village");
        viewConfig.setVillage(primitive != null ? primitive.getAsInt() : 0);
        // JSON keys are snake_case while the setters are camelCase, and the key quest feeds
        // setQuests.
        primitive = getPrimitive(jsonObject, "people_faces");
        viewConfig.setPeopleFaces(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(jsonObject, "developments");
        viewConfig.setDevelopments(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(jsonObject, "global_map");
        viewConfig.setGlobalMap(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(jsonObject, "units");
        viewConfig.setUnits(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(jsonObject, "quest");
        viewConfig.setQuests(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(jsonObject, "tutorial");
        viewConfig.setTutorial(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(jsonObject, "animation_view");
        viewConfig.setAnimationView(primitive != null ? primitive.getAsInt() : 0);
        return viewConfig;
    }
}
