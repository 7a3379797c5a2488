/*
 * Builds the general-tab entity from a response object, with scalar flags and counts defaulting to
 * false or 0. bonusesVisualText is parsed element by element through BonusReader using the same
 * deserialization context. Two optional nested objects become a UserSubscriptionInfo and an
 * AlliancePremiumPackage, and each is null when its key is absent. The level key is read twice and
 * passed in two constructor positions.
 */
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
        JsonObject response = jsonObject;
        JsonDeserializationContext deserializationContext = context;
        JsonPrimitive hasAlliancePrimitive = getPrimitive(response, "hasAlliance");
        boolean hasAlliance = hasAlliancePrimitive != null ? hasAlliancePrimitive.getAsBoolean() : false;
        JsonPrimitive stepPrimitive = getPrimitive(response, "step");
        int step = stepPrimitive != null ? stepPrimitive.getAsInt() : 0;
        JsonPrimitive levelPrimitive = getPrimitive(response, "level");
        int level = levelPrimitive != null ? levelPrimitive.getAsInt() : 0;
        // Unlike the donate tab's member lists, this array is parsed without a has check, so the
        // result for a missing key is whatever parseTypedArray returns.
        Bonus[] bonuses = parseTypedArray(response, "bonusesVisualText", new BonusReader(deserializationContext));
        JsonPrimitive subscribedPrimitive = getPrimitive(response, "isUserSubscribed");
        boolean z = false;
        boolean isUserSubscribed = subscribedPrimitive != null ? subscribedPrimitive.getAsBoolean() : false;
        // z records whether userSubscriptionInfo is present; a null response leaves it false.
        if (!(response == null || !response.has("userSubscriptionInfo"))) {
            z = true;
        }
        UserSubscriptionInfo userSubscriptionInfo = null;
        if (z) {
            JsonObject q = response == null ? null : response.getAsJsonObject("userSubscriptionInfo");
            String string = getString(q, "userId");
            String str = getString(q, "boughtBy");
            // userId and boughtBy come through getString and expiresIn through getLong, rather
            // than the getPrimitive pattern used for the other fields.
            userSubscriptionInfo = new UserSubscriptionInfo(string, str, getLong(q, "expiresIn"));
        }
        JsonPrimitive neededSubsPrimitive = getPrimitive(response, "neededSubsForNextLevel");
        int neededSubsForNextLevel = neededSubsPrimitive != null ? neededSubsPrimitive.getAsInt() : 0;
        JsonPrimitive subscribedCountPrimitive = getPrimitive(response, "amountOfSubscribedInAlliance");
        int subscribedInAlliance = subscribedCountPrimitive != null ? subscribedCountPrimitive.getAsInt() : 0;
        JsonPrimitive nonSubscribedCountPrimitive = getPrimitive(response, "amountOfNonSubscribedInAlliance");
        int nonSubscribedInAlliance = nonSubscribedCountPrimitive != null ? nonSubscribedCountPrimitive.getAsInt() : 0;
        // Reads the same level key as above, so levelAgain holds the same value. Both go to the
        // entity, in the third and tenth argument positions.
        JsonPrimitive levelAgainPrimitive = getPrimitive(response, "level");
        int levelAgain = levelAgainPrimitive != null ? levelAgainPrimitive.getAsInt() : 0;
        // The nested package is read the same way as in DonateTabDeserializer: intention is read
        // before intentionId, but intentionId is passed second.
        if (response != null && response.has("packageInfo")) {
            JsonObject packageJson = response.getAsJsonObject("packageInfo");
            JsonPrimitive packageIdPrimitive = getPrimitive(packageJson, "packageId");
            String packageId = packageIdPrimitive != null ? packageIdPrimitive.getAsString() : null;
            JsonPrimitive intentionPrimitive = getPrimitive(packageJson, "intention");
            String intention = intentionPrimitive != null ? intentionPrimitive.getAsString() : null;
            JsonPrimitive intentionIdPrimitive = getPrimitive(packageJson, "intentionId");
            alliancePremiumPackage = new AlliancePremiumPackage(packageId, intentionIdPrimitive != null ? intentionIdPrimitive.getAsString() : null, intention);
        } else {
            alliancePremiumPackage = null;
        }
        // Counts are passed as subscribed, non-subscribed, then needed-for-next-level, although
        // they were read in the order needed, subscribed, non-subscribed.
        return new AlliancePremiumGeneralTabEntity(hasAlliance, step, level, bonuses, isUserSubscribed, userSubscriptionInfo, subscribedInAlliance, nonSubscribedInAlliance, neededSubsForNextLevel, levelAgain, alliancePremiumPackage);
    }
}
