/*
 * Immutable record of a subscription's user id, who bought it, and an expiresIn value, compared,
 * hashed and printed by value; the general tab entity embeds one. All three may be null, and
 * expiresIn is a boxed Long, so a missing value stays distinct from 0. Only expiresIn has a
 * getter.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium;

import app.util.BundleFactory;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class UserSubscriptionInfo implements Serializable {

    private final String boughtBy;
    private final Long expiresIn;
    private final String userId;

    /**
     * No null checks; the argument order is userId, boughtBy, expiresIn, and both leading strings
     * share a type, so swapped arguments compile.
     */
    public UserSubscriptionInfo(String userId, String boughtBy, Long expiresIn) {
        this.userId = userId;
        this.boughtBy = boughtBy;
        this.expiresIn = expiresIn;
    }

    public final Long getExpiresIn() {
        return expiresIn;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserSubscriptionInfo)) {
            return false;
        }

        UserSubscriptionInfo that = (UserSubscriptionInfo) other;

        if (!Intrinsics.areEqual(this.userId, that.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.boughtBy, that.boughtBy)) {
            return false;
        }
        // areEqual calls Long.equals, so equal values match even when the boxed objects differ;
        // two nulls also match.
        if (!Intrinsics.areEqual(this.expiresIn, that.expiresIn)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        result = 31 * result + (this.userId == null ? 0 : userId.hashCode());
        result = 31 * result + (this.boughtBy == null ? 0 : boughtBy.hashCode());
        // Long.hashCode XORs the high and low 32 bits, so 5L adds 5; an all-null instance hashes
        // to 0.
        result = 31 * result + (this.expiresIn == null ? 0 : expiresIn.hashCode());

        return result;
    }

    @Override
    public String toString() {
        StringBuilder buf = BundleFactory.newBuilder("UserSubscriptionInfo(userId=");
        buf.append(this.userId);
        buf.append(", ");
        buf.append("boughtBy=").append(this.boughtBy);
        buf.append(", ");
        buf.append("expiresIn=").append(this.expiresIn);
        buf.append(')');
        return buf.toString();
    }
}
