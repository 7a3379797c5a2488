/*
 * A boss-donation ranking entry: rank, user id and user name are held by RankingItem, plus the
 * fragment count as a long; a null userName throws inside the superclass constructor.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.boss;

import kotlin.jvm.internal.Intrinsics;

public final class DonationItem extends RankingItem {

    private long fragments;

    public DonationItem(int rank,
                        int userId,
                        String userName,
                        long fragments) {
        super(rank, userId, userName);
        Intrinsics.checkNotNullParameter(userName, "userName");

        this.fragments = fragments;
    }

    public final long getFragments() {
        return fragments;
    }
}
