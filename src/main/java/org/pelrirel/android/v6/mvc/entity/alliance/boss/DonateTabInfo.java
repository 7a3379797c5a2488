/*
 * Holds the donate tab of an alliance boss: an owned fragment count and the array of donation
 * ranking entries. Both are set once in the constructor and read through getters.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.boss;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Arrays;

public final class DonateTabInfo implements Serializable {

    private int ownedFragments;
    private DonationItem[] donations;

    public DonateTabInfo(int ownedFragments, DonationItem[] donations) {
        this.ownedFragments = ownedFragments;
        this.donations = donations;
    }

    public final DonationItem[] getDonations() {
        return donations;
    }

    public final int getOwnedFragments() {
        return ownedFragments;
    }

    /**
     * ownedFragments is compared by value, but the donations array is compared by reference, since
     * Intrinsics.areEqual falls back to the array's identity equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DonateTabInfo)) return false;

        DonateTabInfo that = (DonateTabInfo) other;

        if (this.ownedFragments != that.ownedFragments) return false;
        if (!Intrinsics.areEqual(this.donations, that.donations)) return false;

        return true;
    }

    /**
     * For example, ownedFragments 3 with a null array gives 31*3+0 = 93; a non-null array adds
     * Arrays.hashCode of its entries in place of the 0.
     */
    @Override
    public int hashCode() {
        int result = ownedFragments;
        result = 31 * result + (donations == null ? 0 : Arrays.hashCode(donations));
        return result;
    }

    @Override
    public String toString() {
        return "DonateTabInfo(ownedFragments=" + ownedFragments
                + ", donations=" + Arrays.toString(donations)
                + ')';
    }
}
