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
     * Builds a Member from userId, name and avatar; each missing or null value becomes an empty
     * string, never null.
     */
    public static final Member parseMember(DonateTabDeserializer donateTabDeserializer, JsonObject rVar) {
        JsonObject rVar2 = rVar;
        String str = "";
        JsonPrimitive primitive = donateTabDeserializer.getPrimitive(rVar2, "userId");
        String str2 = null;
        String k = primitive != null ? primitive.getAsString() : null;
        if (k == null) {
            k = str;
        }
        JsonPrimitive primitive2 = donateTabDeserializer.getPrimitive(rVar2, "name");
        String k2 = primitive2 != null ? primitive2.getAsString() : null;
        if (k2 == null) {
            k2 = str;
        }
        JsonPrimitive primitive3 = donateTabDeserializer.getPrimitive(rVar2, "avatar");
        if (primitive3 != null) {
            str2 = primitive3.getAsString();
        }
        if (str2 != null) {
            str = str2;
        }
        // Both flags are always false for members read here.
        return new Member(k, k2, str, false, false, 24);
    }

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        JsonObject rVar = jsonObject;
        JsonObject rVar2 = rVar;
        // Missing flags default to false and missing counts to 0.
        JsonPrimitive primitive = getPrimitive(rVar, "hasAlliance");
        boolean hasAllianceADefault = primitive != null ? primitive.getAsBoolean() : false;
        JsonPrimitive primitive2 = getPrimitive(rVar2, "subscribedAmount");
        int i = 0;
        int g = primitive2 != null ? primitive2.getAsInt() : 0;
        Member[] memberArr = null;
        // Each list is parsed only when its key exists; otherwise the entity gets a null array,
        // not an empty one.
        Member[] memberArr2 = (rVar2 == null || !rVar2.has("subscribedList")) ? null : parseTypedArray(rVar2, "subscribedList", new SubscribedMemberReader(this));
        if (rVar2 != null && rVar2.has("nonSubscribedList")) {
            memberArr = parseTypedArray(rVar, "nonSubscribedList", new NonSubscribedMemberReader(this));
        }
        boolean z = false;
        // canBuySubscription stays false when the key is absent.
        if (!(rVar2 == null || !rVar2.has("canBuySubscription"))) {
            JsonPrimitive primitive3 = getPrimitive(rVar, "canBuySubscription");
            z = primitive3 != null ? primitive3.getAsBoolean() : false;
        }
        JsonPrimitive primitive4 = getPrimitive(rVar2, "nonSubscribedAmount");
        int g2 = primitive4 != null ? primitive4.getAsInt() : 0;
        JsonPrimitive primitive5 = getPrimitive(rVar2, "totalAllianceMembers");
        if (primitive5 != null) {
            i = primitive5.getAsInt();
        }
        AlliancePremiumPackage alliancePremiumPackage = null;
        // packageInfo stays null when absent; inside it, missing fields become null strings, not
        // empty ones.
        if (rVar2 != null && rVar2.has("packageInfo")) {
            JsonObject q = rVar2.getAsJsonObject("packageInfo");
            JsonPrimitive primitive6 = getPrimitive(q, "packageId");
            String k = primitive6 != null ? primitive6.getAsString() : null;
            JsonPrimitive primitive7 = getPrimitive(q, "intention");
            String k2 = primitive7 != null ? primitive7.getAsString() : null;
            JsonPrimitive primitive8 = getPrimitive(q, "intentionId");
            String k3 = primitive8 != null ? primitive8.getAsString() : null;
            // The constructor takes intentionId before intention, the reverse of the read order.
            alliancePremiumPackage = new AlliancePremiumPackage(k, k3, k2);
        }
        // Argument order matters: the subscribed count and list come before the non-subscribed
        // list and count.
        AlliancePremiumDonateTabEntity alliancePremiumDonateTabEntity = new AlliancePremiumDonateTabEntity(hasAllianceADefault, g, memberArr2, memberArr, g2, i, z, alliancePremiumPackage);
        return alliancePremiumDonateTabEntity;
    }
}
