/*
 * Builds the donate-tab entity from a response object, reading its flags and counts with false or
 * 0 as defaults. Each member list is parsed only when its key exists. Its elements go through
 * SubscribedMemberReader or NonSubscribedMemberReader, and both call back into the static
 * parseMember with this parser, so member fields are read through this instance's getPrimitive. An
 * optional packageInfo object becomes an AlliancePremiumPackage; without it the package is null.
 */
package alliance.premium.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumDonateTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Member;

public final class DonateTabDeserializer extends BaseResponseParser {
    /**
     * Static so the member readers can call it with the parser they hold. memberJson is null when
     * the list element was null, and that null is handed straight to getPrimitive. The last three
     * Member arguments are fixed at false, false and 24 for every member built here.
     */
    public static final Member parseMember(DonateTabDeserializer donateTabDeserializer, JsonObject memberJson) {
        JsonObject member = memberJson;
        // The empty string is the starting avatar and also the fallback for userId and name, so
        // none of the three text fields reaches Member as null.
        String avatar = "";
        JsonPrimitive userIdPrimitive = donateTabDeserializer.getPrimitive(member, "userId");
        String avatarValue = null;
        String userId = userIdPrimitive != null ? userIdPrimitive.getAsString() : null;
        if (userId == null) {
            userId = avatar;
        }
        JsonPrimitive namePrimitive = donateTabDeserializer.getPrimitive(member, "name");
        String name = namePrimitive != null ? namePrimitive.getAsString() : null;
        if (name == null) {
            name = avatar;
        }
        JsonPrimitive avatarPrimitive = donateTabDeserializer.getPrimitive(member, "avatar");
        if (avatarPrimitive != null) {
            avatarValue = avatarPrimitive.getAsString();
        }
        if (avatarValue != null) {
            avatar = avatarValue;
        }
        return new Member(userId, name, avatar, false, false, 24);
    }

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        JsonObject responseJson = jsonObject;
        JsonObject response = responseJson;
        JsonPrimitive hasAlliancePrimitive = getPrimitive(responseJson, "hasAlliance");
        // Absent scalar fields default to false or 0, so a zero count cannot be told apart from a
        // missing one.
        boolean hasAlliance = hasAlliancePrimitive != null ? hasAlliancePrimitive.getAsBoolean() : false;
        JsonPrimitive subscribedAmountPrimitive = getPrimitive(response, "subscribedAmount");
        int totalMembers = 0;
        int subscribedAmount = subscribedAmountPrimitive != null ? subscribedAmountPrimitive.getAsInt() : 0;
        Member[] nonSubscribedMembers = null;
        // A missing list key leaves the array null rather than empty, and a null response also
        // gives null here.
        Member[] subscribedMembers = (response == null || !response.has("subscribedList")) ? null : parseTypedArray(response, "subscribedList", new SubscribedMemberReader(this));
        if (response != null && response.has("nonSubscribedList")) {
            nonSubscribedMembers = parseTypedArray(responseJson, "nonSubscribedList", new NonSubscribedMemberReader(this));
        }
        boolean canBuySubscription = false;
        // canBuySubscription is read only when its key exists and stays false otherwise.
        if (!(response == null || !response.has("canBuySubscription"))) {
            JsonPrimitive canBuyPrimitive = getPrimitive(responseJson, "canBuySubscription");
            canBuySubscription = canBuyPrimitive != null ? canBuyPrimitive.getAsBoolean() : false;
        }
        JsonPrimitive nonSubscribedAmountPrimitive = getPrimitive(response, "nonSubscribedAmount");
        int nonSubscribedAmount = nonSubscribedAmountPrimitive != null ? nonSubscribedAmountPrimitive.getAsInt() : 0;
        JsonPrimitive totalMembersPrimitive = getPrimitive(response, "totalAllianceMembers");
        if (totalMembersPrimitive != null) {
            totalMembers = totalMembersPrimitive.getAsInt();
        }
        // packageInfo is fetched with getAsJsonObject, so the key must hold a JSON object. Its
        // fields are read as packageId, intention, intentionId but passed as packageId,
        // intentionId, intention, matching PackageDeserializer.
        AlliancePremiumPackage alliancePremiumPackage = null;
        if (response != null && response.has("packageInfo")) {
            JsonObject packageJson = response.getAsJsonObject("packageInfo");
            JsonPrimitive packageIdPrimitive = getPrimitive(packageJson, "packageId");
            String packageId = packageIdPrimitive != null ? packageIdPrimitive.getAsString() : null;
            JsonPrimitive intentionPrimitive = getPrimitive(packageJson, "intention");
            String intention = intentionPrimitive != null ? intentionPrimitive.getAsString() : null;
            JsonPrimitive intentionIdPrimitive = getPrimitive(packageJson, "intentionId");
            String intentionId = intentionIdPrimitive != null ? intentionIdPrimitive.getAsString() : null;
            alliancePremiumPackage = new AlliancePremiumPackage(packageId, intentionId, intention);
        }
        // Arguments alternate between counts and lists: the subscribed count, then its list, then
        // the non-subscribed list, then its count. Total members, the purchase flag and the
        // package come last.
        AlliancePremiumDonateTabEntity alliancePremiumDonateTabEntity = new AlliancePremiumDonateTabEntity(hasAlliance, subscribedAmount, subscribedMembers, nonSubscribedMembers, nonSubscribedAmount, totalMembers, canBuySubscription, alliancePremiumPackage);
        return alliancePremiumDonateTabEntity;
    }
}
