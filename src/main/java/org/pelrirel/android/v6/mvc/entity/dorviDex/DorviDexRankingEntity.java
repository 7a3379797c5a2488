/*
 * Holds one page of ranking rows with its RankingPagerData. Both are stored unchecked, and
 * getRankingItems returns the live array, so ranks set on its items are seen by every holder.
 */
package org.pelrirel.android.v6.mvc.entity.dorviDex;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public final class DorviDexRankingEntity extends BaseEntity {
    private DorviDexRankingItem[] rankingItems;
    private RankingPagerData pagerData;

    public DorviDexRankingEntity(DorviDexRankingItem[] rankingItems, RankingPagerData pagerData) {
        this.rankingItems = rankingItems;
        this.pagerData = pagerData;
    }

    public final RankingPagerData getPagerData() {
        return this.pagerData;
    }

    public final DorviDexRankingItem[] getRankingItems() {
        return this.rankingItems;
    }
}
