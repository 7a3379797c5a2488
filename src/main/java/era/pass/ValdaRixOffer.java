/*
 * Describes a purchasable offer by package id, intention id and intention text, plus a real price
 * that may be null. The constructor checks that the three strings are non-null and stores them.
 * Equality covers all four fields, and the hash combines them in declaration order. Because
 * realPrice starts as null, two offers built from the same strings are equal until one of them
 * gets a price.
 */
package era.pass;

import kotlin.jvm.internal.Intrinsics;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

public final class ValdaRixOffer {
    public String intention;
    public String intentionId;
    public String packageId;
    public PremiumMainAsyncService.RealPrice realPrice;

    /**
     * Intrinsics.checkNotNullParameter throws on a null argument, so none of the three strings can
     * be null when the object is built.
     */
    public ValdaRixOffer(String packageId, String intentionId, String intention, PremiumMainAsyncService.RealPrice price, int defaultsMask) {
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(intentionId, "intentionId");
        Intrinsics.checkNotNullParameter(intention, "intention");
        int realPriceMask = defaultsMask & 8;
        this.packageId = packageId;
        this.intentionId = intentionId;
        this.intention = intention;
        // The price argument is not used; the real price starts out empty.
        this.realPrice = null;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean isEqual = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValdaRixOffer)) {
            return false;
        }
        ValdaRixOffer valdaRixOffer = (ValdaRixOffer) obj;
        if (!Intrinsics.areEqual(this.packageId, valdaRixOffer.packageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.intentionId, valdaRixOffer.intentionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.intention, valdaRixOffer.intention)) {
            return false;
        }
        // realPrice is compared with a check that accepts null, so two offers that both lack a
        // price match on this field.
        return Intrinsics.areEqual(this.realPrice, valdaRixOffer.realPrice) ? isEqual : false;
    }

    @Override
    public final int hashCode() {
        int realPriceHash = 0;
        // The three strings are hashed without a null check, since the constructor rejected nulls
        // for them.
        int hash = this.packageId.hashCode();
        int intentionIdHash = this.intentionId.hashCode();
        int intentionHash = this.intention.hashCode();
        // The result is ((packageId * 31 + intentionId) * 31 + intention) * 31 + realPrice, where
        // a null realPrice counts as 0.
        hash = ((((hash * 31) + intentionIdHash) * 31) + intentionHash) * 31;
        PremiumMainAsyncService.RealPrice currentRealPrice = this.realPrice;
        if (currentRealPrice != null) {
            realPriceHash = currentRealPrice.hashCode();
        }
        return hash + realPriceHash;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ValdaRixOffer(packageId=").append(this.packageId).append(", intentionId=").append(this.intentionId).append(", intention=").append(this.intention).append(", realPrice=").append(this.realPrice).append(')').toString();
    }
}
