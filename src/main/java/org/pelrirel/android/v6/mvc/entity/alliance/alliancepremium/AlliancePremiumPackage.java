/*
 * Immutable triple of package id, intention id and intention text, compared and hashed by value so
 * it can sit inside the tab entities' equals and hashCode. Nothing is validated, and any of the
 * three strings may be null.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium;

import app.util.BundleFactory;

import kotlin.jvm.internal.Intrinsics;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public final class AlliancePremiumPackage extends BaseEntity {

    private final String packageId;
    private final String intentionId;
    private final String intention;

    /**
     * Parameter order matches field order; both ids are String, so swapped arguments compile
     * without error.
     */
    public AlliancePremiumPackage(String packageId, String intentionId, String intention) {
        this.packageId = packageId;
        this.intentionId = intentionId;
        this.intention = intention;
    }

    public final String getIntention() {
        return intention;
    }

    public final String getIntentionId() {
        return intentionId;
    }

    public final String getPackageId() {
        return packageId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AlliancePremiumPackage)) {
            return false;
        }

        AlliancePremiumPackage that = (AlliancePremiumPackage) other;

        // Null-safe: two null packageIds count as equal, while a null and a non-null one do not.
        if (!Intrinsics.areEqual(this.packageId, that.packageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.intentionId, that.intentionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.intention, that.intention)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // Null fields add 0, so an instance with all three fields null hashes to 0.
        result = 31 * result + (this.packageId == null ? 0 : packageId.hashCode());
        result = 31 * result + (this.intentionId == null ? 0 : intentionId.hashCode());
        result = 31 * result + (this.intention == null ? 0 : intention.hashCode());

        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the word null through StringBuilder.append.
        StringBuilder buf = BundleFactory.newBuilder("AlliancePremiumPackage(packageId=");
        buf.append(this.packageId);
        buf.append(", ");
        buf.append("intentionId=").append(this.intentionId);
        buf.append(", ");
        buf.append("intention=").append(this.intention);
        buf.append(')');
        return buf.toString();
    }
}
