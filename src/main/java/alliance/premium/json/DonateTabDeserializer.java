package alliance.premium.json;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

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
    public static final Member parseMember(DonateTabDeserializer donateTabDeserializer, r rVar) {
        r rVar2 = rVar;
        String str = "";
        s primitive = donateTabDeserializer.getPrimitive(rVar2, "userId");
        String str2 = null;
        String k = primitive != null ? primitive.k() : null;
        if (k == null) {
            k = str;
        }
        s primitive2 = donateTabDeserializer.getPrimitive(rVar2, "name");
        String k2 = primitive2 != null ? primitive2.k() : null;
        if (k2 == null) {
            k2 = str;
        }
        s primitive3 = donateTabDeserializer.getPrimitive(rVar2, "avatar");
        if (primitive3 != null) {
            str2 = primitive3.k();
        }
        if (str2 != null) {
            str = str2;
        }
        // Both flags are always false for members read here.
        return new Member(k, k2, str, false, false, 24);
    }

    @Override
    public BaseEntity createEntity(r jsonObject, Type type, n context) {
        r rVar = jsonObject;
        r rVar2 = rVar;
        // Missing flags default to false and missing counts to 0.
        s primitive = getPrimitive(rVar, "hasAlliance");
        boolean hasAllianceADefault = primitive != null ? primitive.a() : false;
        s primitive2 = getPrimitive(rVar2, "subscribedAmount");
        int i = 0;
        int g = primitive2 != null ? primitive2.g() : 0;
        Member[] memberArr = null;
        // Each list is parsed only when its key exists; otherwise the entity gets a null array,
        // not an empty one.
        Member[] memberArr2 = (rVar2 == null || !rVar2.r("subscribedList")) ? null : parseTypedArray(rVar2, "subscribedList", new SubscribedMemberReader(this));
        if (rVar2 != null && rVar2.r("nonSubscribedList")) {
            memberArr = parseTypedArray(rVar, "nonSubscribedList", new NonSubscribedMemberReader(this));
        }
        boolean z = false;
        // canBuySubscription stays false when the key is absent.
        if (!(rVar2 == null || !rVar2.r("canBuySubscription"))) {
            s primitive3 = getPrimitive(rVar, "canBuySubscription");
            z = primitive3 != null ? primitive3.a() : false;
        }
        s primitive4 = getPrimitive(rVar2, "nonSubscribedAmount");
        int g2 = primitive4 != null ? primitive4.g() : 0;
        s primitive5 = getPrimitive(rVar2, "totalAllianceMembers");
        if (primitive5 != null) {
            i = primitive5.g();
        }
        AlliancePremiumPackage alliancePremiumPackage = null;
        // packageInfo stays null when absent; inside it, missing fields become null strings, not
        // empty ones.
        if (rVar2 != null && rVar2.r("packageInfo")) {
            r q = rVar2.q("packageInfo");
            s primitive6 = getPrimitive(q, "packageId");
            String k = primitive6 != null ? primitive6.k() : null;
            s primitive7 = getPrimitive(q, "intention");
            String k2 = primitive7 != null ? primitive7.k() : null;
            s primitive8 = getPrimitive(q, "intentionId");
            String k3 = primitive8 != null ? primitive8.k() : null;
            // The constructor takes intentionId before intention, the reverse of the read order.
            alliancePremiumPackage = new AlliancePremiumPackage(k, k3, k2);
        }
        // Argument order matters: the subscribed count and list come before the non-subscribed
        // list and count.
        AlliancePremiumDonateTabEntity alliancePremiumDonateTabEntity = new AlliancePremiumDonateTabEntity(hasAllianceADefault, g, memberArr2, memberArr, g2, i, z, alliancePremiumPackage);
        return alliancePremiumDonateTabEntity;
    }
}
