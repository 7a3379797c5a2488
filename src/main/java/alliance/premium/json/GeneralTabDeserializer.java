package alliance.premium.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumGeneralTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Bonus;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.UserSubscriptionInfo;

public final class GeneralTabDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        AlliancePremiumPackage alliancePremiumPackage;
        JsonObject rVar = jsonObject;
        JsonDeserializationContext nVar = context;
        JsonPrimitive primitive = getPrimitive(rVar, "hasAlliance");
        boolean a = primitive != null ? primitive.getAsBoolean() : false;
        // Missing step, level and counts default to 0, and missing flags default to false.
        JsonPrimitive primitive2 = getPrimitive(rVar, "step");
        int g = primitive2 != null ? primitive2.getAsInt() : 0;
        JsonPrimitive primitive3 = getPrimitive(rVar, "level");
        int g2 = primitive3 != null ? primitive3.getAsInt() : 0;
        // bonusesVisualText is parsed with no presence check, unlike the optional objects below.
        Bonus[] parseTypedArray = parseTypedArray(rVar, "bonusesVisualText", new BonusReader(nVar));
        JsonPrimitive primitive4 = getPrimitive(rVar, "isUserSubscribed");
        boolean z = false;
        boolean a2 = primitive4 != null ? primitive4.getAsBoolean() : false;
        // userSubscriptionInfo stays null unless its key is present.
        if (!(rVar == null || !rVar.has("userSubscriptionInfo"))) {
            z = true;
        }
        UserSubscriptionInfo userSubscriptionInfo = null;
        if (z) {
            JsonObject q = rVar == null ? null : rVar.getAsJsonObject("userSubscriptionInfo");
            String string = getString(q, "userId");
            String str = getString(q, "boughtBy");
            // expiresIn is read as a long, while the ids are read as strings.
            userSubscriptionInfo = new UserSubscriptionInfo(string, str, getLong(q, "expiresIn"));
        }
        JsonPrimitive primitive6 = getPrimitive(rVar, "neededSubsForNextLevel");
        int g3 = primitive6 != null ? primitive6.getAsInt() : 0;
        JsonPrimitive primitive7 = getPrimitive(rVar, "amountOfSubscribedInAlliance");
        int g4 = primitive7 != null ? primitive7.getAsInt() : 0;
        JsonPrimitive primitive8 = getPrimitive(rVar, "amountOfNonSubscribedInAlliance");
        int g5 = primitive8 != null ? primitive8.getAsInt() : 0;
        // level is read a second time and passed as a separate argument, so both arguments always
        // get the same value.
        JsonPrimitive primitive9 = getPrimitive(rVar, "level");
        int g6 = primitive9 != null ? primitive9.getAsInt() : 0;
        if (rVar != null && rVar.has("packageInfo")) {
            JsonObject q2 = rVar.getAsJsonObject("packageInfo");
            JsonPrimitive primitive10 = getPrimitive(q2, "packageId");
            String k = primitive10 != null ? primitive10.getAsString() : null;
            JsonPrimitive primitive11 = getPrimitive(q2, "intention");
            String k2 = primitive11 != null ? primitive11.getAsString() : null;
            JsonPrimitive primitive12 = getPrimitive(q2, "intentionId");
            // intentionId is passed before intention, the same order the other package readers
            // use.
            alliancePremiumPackage = new AlliancePremiumPackage(k, primitive12 != null ? primitive12.getAsString() : null, k2);
        } else {
            alliancePremiumPackage = null;
        }
        // Order matters: the subscribed and non-subscribed counts come before
        // neededSubsForNextLevel.
        return new AlliancePremiumGeneralTabEntity(a, g, g2, parseTypedArray, a2, userSubscriptionInfo, g4, g5, g3, g6, alliancePremiumPackage);
    }
}
