/*
 * Ranking row for one user and alliance that works with RankComparator through
 * RankComparator.Ranked. The constructor fixes names, ids and level, and leaves rank unset until
 * setRank fills it in later.
 */
package org.pelrirel.android.v6.mvc.entity.dorviDex;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import app.ranking.RankComparator;

public final class DorviDexRankingItem implements Serializable, RankComparator.Ranked {
    private String allianceName;
    private int allianceId;
    /**
     * The constructor does not set this, so it stays null until setRank is called.
     */
    private Integer rank;
    private String username;
    private int userId;
    private int currentLevel;

    public DorviDexRankingItem(String username, int userId, String allianceName, int allianceId, int currentLevel) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(allianceName, "allianceName");
        this.username = username;
        this.userId = userId;
        this.allianceName = allianceName;
        this.allianceId = allianceId;
        this.currentLevel = currentLevel;
    }

    @Override
    public int getRank() {
        // Maps an unset rank to 0 for the comparator. For example, before setRank this returns 0
        // and getNullableRank returns null; after setRank(3) both give 3.
        return this.rank == null ? 0 : this.rank;
    }

    public final String getAllianceName() {
        return this.allianceName;
    }

    public final int getAllianceId() {
        return this.allianceId;
    }

    public final int getCurrentLevel() {
        return this.currentLevel;
    }

    public final Integer getNullableRank() {
        return this.rank;
    }

    /**
     * Accepts null, which returns the item to the unset state that getRank reports as 0.
     */
    public final void setRank(Integer rank) {
        this.rank = rank;
    }


    public final int getUserId() {
        return this.userId;
    }

    public final String getUsername() {
        return this.username;
    }
}
