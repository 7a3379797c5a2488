/*
 * Base for ranking rows, holding a rank, a user id and a required user name. Fields are set only
 * by the constructor, and equality stays the Object identity default because nothing here
 * overrides it.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.boss;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public class RankingItem implements Serializable {

    private int rank;
    private int userId;
    private String userName;

    public RankingItem(int rank,
                       int userId,
                       String userName) {
        // Runs before any field is assigned, so a null name throws before the object holds any
        // data.
        Intrinsics.checkNotNullParameter(userName, "userName");
        this.rank = rank;
        this.userId = userId;
        this.userName = userName;
    }

    public final int getRank() {
        return rank;
    }

    public final int getUserId() {
        return userId;
    }

    public final String getUserName() {
        return userName;
    }
}
