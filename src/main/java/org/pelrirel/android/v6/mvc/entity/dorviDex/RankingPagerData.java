package org.pelrirel.android.v6.mvc.entity.dorviDex;

import java.io.Serializable;

/**
 * Pager data of a ranking page: the page shown, whether the top is shown, the page and rank of
 * the player's own entry, whether a next page exists and the page size.
 */
public final class RankingPagerData implements Serializable {
    private int currentPage;
    private boolean showTop;
    private int myRankPage;
    private int myRankPosition;
    private boolean hasNext;
    private int elementsPerPage;

    public RankingPagerData(int currentPage, boolean showTop, int myRankPage, int myRankPosition, boolean hasNext, int elementsPerPage) {
        this.currentPage = currentPage;
        this.showTop = showTop;
        this.myRankPage = myRankPage;
        this.myRankPosition = myRankPosition;
        this.hasNext = hasNext;
        this.elementsPerPage = elementsPerPage;
    }

    public final boolean hasNext() {
        return this.hasNext;
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public final int getMyRankPage() {
        return this.myRankPage;
    }

    public final int getMyRankPosition() {
        return this.myRankPosition;
    }
}
