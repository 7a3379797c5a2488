/*
 * A boss-attack ranking entry: rank, user id and user name are held by RankingItem, plus the
 * points as a long; a null userName throws inside the superclass constructor.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.boss;

import kotlin.jvm.internal.Intrinsics;

public final class AttackItem extends RankingItem {

    private long points;

    public AttackItem(int rank,
                      int userId,
                      String userName,
                      long points) {
        super(rank, userId, userName);
        Intrinsics.checkNotNullParameter(userName, "userName");

        this.points = points;
    }

    public final long getPoints() {
        return points;
    }
}
