package org.pelrirel.android.v6.mvc.entity.alliance.boss;

import h.g.b.g_2;

/**
 * Adds a long fragments count to the rank, user id and name kept by RankingItem. There is no
 * setter.
 */
public final class DonationItem extends RankingItem {

    private long fragments;

    public DonationItem(int rank,
                        int userId,
                        String userName,
                        long fragments) {
        super(rank, userId, userName);
        g_2.d(userName, "userName");

        this.fragments = fragments;
    }

    public final long getFragments() {
        return fragments;
    }
}
