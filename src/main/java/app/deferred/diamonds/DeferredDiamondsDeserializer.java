/*
 * Builds a DeferredDiamondsEntity from a JSON response. Four numeric amounts default to 0 when
 * absent. An optional packageInfo object becomes an AlliancePremiumPackage, or null when the key
 * is missing. Two texts are read last and must be present. The entity is created only after every
 * value has been read, so a missing text stops the whole parse instead of producing a partial
 * entity.
 */
package app.deferred.diamonds;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage;
import org.pelrirel.android.v6.mvc.entity.deferredDiamondsOffer.DeferredDiamondsEntity;

public final class DeferredDiamondsDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        JsonPrimitive sumDiamondsPrimitive = getPrimitive(json, "sumDiamonds");
        // A missing sumDiamonds reads as 0L, as do the other three counts, while a non-numeric
        // value makes getAsLong throw.
        long sumDiamonds = sumDiamondsPrimitive != null ? sumDiamondsPrimitive.getAsLong() : 0L;
        JsonPrimitive diamondsPrimitive = getPrimitive(json, "diamonds");
        long diamonds = diamondsPrimitive != null ? diamondsPrimitive.getAsLong() : 0L;
        JsonPrimitive slowDiamondsPrimitive = getPrimitive(json, "slowDiamonds");
        long slowDiamonds = slowDiamondsPrimitive != null ? slowDiamondsPrimitive.getAsLong() : 0L;
        JsonPrimitive timeLeftPrimitive = getPrimitive(json, "timeLeft");
        long timeLeft = timeLeftPrimitive != null ? timeLeftPrimitive.getAsLong() : 0L;
        AlliancePremiumPackage alliancePremiumPackage;
        // A package is built only when packageInfo is present, and inside it each of the three
        // strings may be null on its own.
        if (json != null && json.has("packageInfo")) {
            JsonObject packageInfo = json.getAsJsonObject("packageInfo");
            JsonPrimitive packageIdPrimitive = getPrimitive(packageInfo, "packageId");
            String packageId = packageIdPrimitive != null ? packageIdPrimitive.getAsString() : null;
            JsonPrimitive intentionPrimitive = getPrimitive(packageInfo, "intention");
            String intention = intentionPrimitive != null ? intentionPrimitive.getAsString() : null;
            JsonPrimitive intentionIdPrimitive = getPrimitive(packageInfo, "intentionId");
            String intentionId = intentionIdPrimitive != null ? intentionIdPrimitive.getAsString() : null;
            // The constructor takes packageId, intentionId, intention, which is not the order the
            // keys are read in, so swapping the last two arguments would mix up the values.
            alliancePremiumPackage = new AlliancePremiumPackage(packageId, intentionId, intention);
        } else {
            alliancePremiumPackage = null;
        }
        JsonPrimitive additionalInfoPrimitive = getPrimitive(json, "additionalInfoText");
        String additionalInfo = additionalInfoPrimitive != null ? additionalInfoPrimitive.getAsString() : null;
        JsonPrimitive daysGivenPrimitive = getPrimitive(json, "daysGiven");
        String daysGiven = daysGivenPrimitive != null ? daysGivenPrimitive.getAsString() : null;
        // Both texts are required by the entity
        Intrinsics.checkNotNullExpressionValue(additionalInfo, "additionalInfo");
        // If either text was absent, the check throws a NullPointerException that names it, and no
        // entity is returned.
        Intrinsics.checkNotNullExpressionValue(daysGiven, "daysGiven");
        return new DeferredDiamondsEntity(sumDiamonds, diamonds, slowDiamonds, timeLeft, alliancePremiumPackage, additionalInfo, daysGiven);
    }
}
