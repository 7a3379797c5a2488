package app.deferred.diamonds;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import h.g.b.g_2;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage;
import org.pelrirel.android.v6.mvc.entity.deferredDiamondsOffer.DeferredDiamondsEntity;

/**
 * Builds the deferred diamonds offer. Every numeric field is a long and falls back to 0 when
 * missing.
 */
public final class DeferredDiamondsDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r json, Type type, n context) {
        s sumDiamondsPrimitive = getPrimitive(json, "sumDiamonds");
        long sumDiamonds = sumDiamondsPrimitive != null ? sumDiamondsPrimitive.m() : 0L;
        s diamondsPrimitive = getPrimitive(json, "diamonds");
        long diamonds = diamondsPrimitive != null ? diamondsPrimitive.m() : 0L;
        s slowDiamondsPrimitive = getPrimitive(json, "slowDiamonds");
        long slowDiamonds = slowDiamondsPrimitive != null ? slowDiamondsPrimitive.m() : 0L;
        s timeLeftPrimitive = getPrimitive(json, "timeLeft");
        long timeLeft = timeLeftPrimitive != null ? timeLeftPrimitive.m() : 0L;
        AlliancePremiumPackage alliancePremiumPackage;
        // "packageInfo" is optional. Without it the entity gets a null package.
        if (json != null && json.r("packageInfo")) {
            r packageInfo = json.q("packageInfo");
            s packageIdPrimitive = getPrimitive(packageInfo, "packageId");
            String packageId = packageIdPrimitive != null ? packageIdPrimitive.k() : null;
            s intentionPrimitive = getPrimitive(packageInfo, "intention");
            String intention = intentionPrimitive != null ? intentionPrimitive.k() : null;
            s intentionIdPrimitive = getPrimitive(packageInfo, "intentionId");
            String intentionId = intentionIdPrimitive != null ? intentionIdPrimitive.k() : null;
            // The constructor takes packageId, intentionId, intention, which is not the order the
            // fields are read in.
            alliancePremiumPackage = new AlliancePremiumPackage(packageId, intentionId, intention);
        } else {
            alliancePremiumPackage = null;
        }
        s additionalInfoPrimitive = getPrimitive(json, "additionalInfoText");
        String additionalInfo = additionalInfoPrimitive != null ? additionalInfoPrimitive.k() : null;
        s daysGivenPrimitive = getPrimitive(json, "daysGiven");
        // daysGiven is read as text, not as a number.
        String daysGiven = daysGivenPrimitive != null ? daysGivenPrimitive.k() : null;
        // Both texts are required by the entity
        g_2.c(additionalInfo, "additionalInfo");
        g_2.c(daysGiven, "daysGiven");
        return new DeferredDiamondsEntity(sumDiamonds, diamonds, slowDiamonds, timeLeft, alliancePremiumPackage, additionalInfo, daysGiven);
    }
}
