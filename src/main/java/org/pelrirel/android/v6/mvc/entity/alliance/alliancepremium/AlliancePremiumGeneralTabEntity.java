/*
 * Immutable snapshot for a general tab: whether the user has an alliance, a step, the current and
 * next level, the bonus texts, whether the user is subscribed plus their subscription details,
 * subscribed and non-subscribed counts, subscriptions needed for the next level, and the package
 * to buy. All eleven values are fixed by the constructor and take part, in constructor order, in
 * equals, hashCode and toString. Nothing here relates the numbers to one another: level, nextLevel
 * and neededSubsForNextLevel are stored exactly as given. Nine fields have getters; step and
 * nextLevel are read only by equals, hashCode and toString.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium;

import app.util.BundleFactory;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public final class AlliancePremiumGeneralTabEntity extends BaseEntity {

    private final int amountOfNonSubscribedInAlliance;
    private final int amountOfSubscribedInAlliance;
    /**
     * Kept as passed and returned unchanged by getBonusesVisualText, so the array is shared with
     * the caller.
     */
    private final Bonus[] bonusesVisualText;
    private final boolean hasAlliance;
    private final boolean isUserSubscribed;
    private final int neededSubsForNextLevel;
    private final int level;
    private final int nextLevel;
    private final AlliancePremiumPackage packageInfo;
    private final int step;
    private final UserSubscriptionInfo userSubscriptionInfo;

    /**
     * Parameter order differs from field declaration order; positional callers must follow this
     * signature, where step and level follow hasAlliance and nextLevel comes just before
     * packageInfo.
     */
    public AlliancePremiumGeneralTabEntity(boolean hasAlliance,
                                           int step,
                                           int level,
                                           Bonus[] bonusesVisualText,
                                           boolean isUserSubscribed,
                                           UserSubscriptionInfo userSubscriptionInfo,
                                           int amountOfSubscribedInAlliance,
                                           int amountOfNonSubscribedInAlliance,
                                           int neededSubsForNextLevel,
                                           int nextLevel,
                                           AlliancePremiumPackage packageInfo) {

        // No validation or null checks; the array, userSubscriptionInfo and packageInfo may be
        // null.
        this.hasAlliance = hasAlliance;
        this.step = step;
        this.level = level;
        this.bonusesVisualText = bonusesVisualText;
        this.isUserSubscribed = isUserSubscribed;
        this.userSubscriptionInfo = userSubscriptionInfo;
        this.amountOfSubscribedInAlliance = amountOfSubscribedInAlliance;
        this.amountOfNonSubscribedInAlliance = amountOfNonSubscribedInAlliance;
        this.neededSubsForNextLevel = neededSubsForNextLevel;
        this.nextLevel = nextLevel;
        this.packageInfo = packageInfo;
    }

    public final int getAmountOfNonSubscribedInAlliance() {
        return amountOfNonSubscribedInAlliance;
    }

    public final int getAmountOfSubscribedInAlliance() {
        return amountOfSubscribedInAlliance;
    }

    public final Bonus[] getBonusesVisualText() {
        return bonusesVisualText;
    }

    public final boolean getHasAlliance() {
        return hasAlliance;
    }

    public final int getNeededSubsForNextLevel() {
        return neededSubsForNextLevel;
    }

    public final int getLevel() {
        return level;
    }

    public final AlliancePremiumPackage getPackageInfo() {
        return packageInfo;
    }

    public final UserSubscriptionInfo getUserSubscriptionInfo() {
        return userSubscriptionInfo;
    }

    /**
     * The is-prefix in the getter name makes bean-style mappers see the property as
     * isUserSubscribed.
     */
    public final boolean getIsUserSubscribed() {
        return isUserSubscribed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AlliancePremiumGeneralTabEntity)) {
            return false;
        }

        AlliancePremiumGeneralTabEntity that = (AlliancePremiumGeneralTabEntity) other;

        if (this.hasAlliance != that.hasAlliance) {
            return false;
        }
        if (this.step != that.step) {
            return false;
        }
        if (this.level != that.level) {
            return false;
        }
        // Null-safe comparison through Kotlin's areEqual; two null arrays count as equal.
        if (!Intrinsics.areEqual(this.bonusesVisualText, that.bonusesVisualText)) {
            return false;
        }

        if (this.isUserSubscribed != that.isUserSubscribed) {
            return false;
        }
        // Delegates to UserSubscriptionInfo.equals, which compares userId, boughtBy and expiresIn.
        if (!Intrinsics.areEqual(this.userSubscriptionInfo, that.userSubscriptionInfo)) {
            return false;
        }
        if (this.amountOfSubscribedInAlliance != that.amountOfSubscribedInAlliance) {
            return false;
        }
        if (this.amountOfNonSubscribedInAlliance != that.amountOfNonSubscribedInAlliance) {
            return false;
        }
        if (this.neededSubsForNextLevel != that.neededSubsForNextLevel) {
            return false;
        }
        if (this.nextLevel != that.nextLevel) {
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

        // With hasAlliance true and step 3 the first two steps give 31*0+1 = 1, then 31*1+3 = 34;
        // later steps may overflow int and wrap silently, which only changes the hash value.
        result = 31 * result + (this.hasAlliance ? 1 : 0);
        result = 31 * result + this.step;
        result = 31 * result + this.level;
        result = 31 * result + (this.bonusesVisualText == null ? 0 : Arrays.hashCode(this.bonusesVisualText));
        result = 31 * result + (this.isUserSubscribed ? 1 : 0);
        // A null nested object adds 0; otherwise its own value-based hashCode is used.
        result = 31 * result + (this.userSubscriptionInfo == null ? 0 : userSubscriptionInfo.hashCode());
        result = 31 * result + this.amountOfSubscribedInAlliance;
        result = 31 * result + this.amountOfNonSubscribedInAlliance;
        result = 31 * result + this.neededSubsForNextLevel;
        result = 31 * result + this.nextLevel;
        result = 31 * result + (this.packageInfo == null ? 0 : packageInfo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field in constructor order; the array goes through Arrays.toString and the
        // nested objects through their own toString.
        StringBuilder buf = BundleFactory.newBuilder("AlliancePremiumGeneralTabEntity(hasAlliance=");
        buf.append(this.hasAlliance);
        buf.append(", ");
        buf.append("step=").append(this.step);
        buf.append(", ");
        buf.append("level=").append(this.level);
        buf.append(", ");
        buf.append("bonusesVisualText=").append(Arrays.toString(this.bonusesVisualText));
        buf.append(", ");
        buf.append("isUserSubscribed=").append(this.isUserSubscribed);
        buf.append(", ");
        buf.append("userSubscriptionInfo=").append(this.userSubscriptionInfo);
        buf.append(", ");
        buf.append("amountOfSubscribedInAlliance=").append(this.amountOfSubscribedInAlliance);
        buf.append(", ");
        buf.append("amountOfNonSubscribedInAlliance=").append(this.amountOfNonSubscribedInAlliance);
        buf.append(", ");
        buf.append("neededSubsForNextLevel=").append(this.neededSubsForNextLevel);
        buf.append(", ");
        buf.append("nextLevel=").append(this.nextLevel);
        buf.append(", ");
        buf.append("packageInfo=").append(this.packageInfo);
        buf.append(')');
        return buf.toString();
    }
}
