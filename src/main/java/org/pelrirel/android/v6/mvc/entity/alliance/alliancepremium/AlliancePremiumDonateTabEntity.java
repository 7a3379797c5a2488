/*
 * Immutable snapshot for a donate tab: whether the user has an alliance, subscribed and
 * non-subscribed member arrays with their counts, the total member count, whether a subscription
 * can be bought, and the package to buy. All eight fields are set once in the constructor, and
 * equals, hashCode and toString walk them in the same order, so two instances are equal only when
 * every field matches. The counts are stored separately from the arrays, and nothing here ties
 * them to the arrays' lengths.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium;

import app.util.BundleFactory;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public final class AlliancePremiumDonateTabEntity extends BaseEntity {

    private final boolean canBuySubscription;
    private final int nonSubscribedAmount;
    /**
     * Both member arrays are kept as passed, so the entity shares them with the caller, and the
     * getters hand back those same arrays.
     */
    private final Member[] nonSubscribedList;
    private final AlliancePremiumPackage packageInfo;
    private final boolean hasAlliance;
    private final int subscribedAmount;
    private final Member[] subscribedList;
    private final int totalAllianceMembers;

    /**
     * Parameter order differs from field declaration order; positional callers must follow this
     * signature, where the two arrays sit between subscribedAmount and nonSubscribedAmount.
     */
    public AlliancePremiumDonateTabEntity(boolean hasAlliance,
                                          int subscribedAmount,
                                          Member[] subscribedList,
                                          Member[] nonSubscribedList,
                                          int nonSubscribedAmount,
                                          int totalAllianceMembers,
                                          boolean canBuySubscription,
                                          AlliancePremiumPackage packageInfo) {

        // No null checks: both arrays and packageInfo may be null, and equals, hashCode and
        // toString all handle that.
        this.hasAlliance = hasAlliance;
        this.subscribedAmount = subscribedAmount;
        this.subscribedList = subscribedList;
        this.nonSubscribedList = nonSubscribedList;
        this.nonSubscribedAmount = nonSubscribedAmount;
        this.totalAllianceMembers = totalAllianceMembers;
        this.canBuySubscription = canBuySubscription;
        this.packageInfo = packageInfo;
    }

    public final boolean getCanBuySubscription() {
        return canBuySubscription;
    }

    public final int getNonSubscribedAmount() {
        return nonSubscribedAmount;
    }

    public final Member[] getNonSubscribedList() {
        return nonSubscribedList;
    }

    public final AlliancePremiumPackage getPackageInfo() {
        return packageInfo;
    }

    public final int getSubscribedAmount() {
        return subscribedAmount;
    }

    public final Member[] getSubscribedList() {
        return subscribedList;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AlliancePremiumDonateTabEntity)) {
            return false;
        }

        AlliancePremiumDonateTabEntity that = (AlliancePremiumDonateTabEntity) other;

        // Primitives are compared with != and references with Kotlin's null-safe areEqual,
        // returning false at the first mismatch.
        if (this.hasAlliance != that.hasAlliance) {
            return false;
        }
        if (this.subscribedAmount != that.subscribedAmount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subscribedList, that.subscribedList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nonSubscribedList, that.nonSubscribedList)) {
            return false;
        }
        if (this.nonSubscribedAmount != that.nonSubscribedAmount) {
            return false;
        }
        if (this.totalAllianceMembers != that.totalAllianceMembers) {
            return false;
        }
        if (this.canBuySubscription != that.canBuySubscription) {
            return false;
        }
        if (!Intrinsics.areEqual(this.packageInfo, that.packageInfo)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Booleans add 1 or 0 each; an instance with every flag false, every count 0 and every
        // reference null hashes to 0.
        result = 31 * result + (this.hasAlliance ? 1 : 0);
        result = 31 * result + this.subscribedAmount;
        // A null array adds 0; a non-null one adds Arrays.hashCode over its elements, which calls
        // Member.hashCode for each entry.
        result = 31 * result + (this.subscribedList == null ? 0 : Arrays.hashCode(this.subscribedList));
        result = 31 * result + (this.nonSubscribedList == null ? 0 : Arrays.hashCode(this.nonSubscribedList));
        result = 31 * result + this.nonSubscribedAmount;
        result = 31 * result + this.totalAllianceMembers;
        result = 31 * result + (this.canBuySubscription ? 1 : 0);
        result = 31 * result + (this.packageInfo == null ? 0 : packageInfo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Arrays print element by element through Arrays.toString (a null array prints null),
        // while packageInfo uses its own toString.
        StringBuilder buf = BundleFactory.newBuilder("AlliancePremiumDonateTabEntity(hasAlliance=");
        buf.append(this.hasAlliance);
        buf.append(", ");
        buf.append("subscribedAmount=").append(this.subscribedAmount);
        buf.append(", ");
        buf.append("subscribedList=").append(Arrays.toString(this.subscribedList));
        buf.append(", ");
        buf.append("nonSubscribedList=").append(Arrays.toString(this.nonSubscribedList));
        buf.append(", ");
        buf.append("nonSubscribedAmount=").append(this.nonSubscribedAmount);
        buf.append(", ");
        buf.append("totalAllianceMembers=").append(this.totalAllianceMembers);
        buf.append(", ");
        buf.append("canBuySubscription=").append(this.canBuySubscription);
        buf.append(", ");
        buf.append("packageInfo=").append(this.packageInfo);
        buf.append(')');
        return buf.toString();
    }
}
