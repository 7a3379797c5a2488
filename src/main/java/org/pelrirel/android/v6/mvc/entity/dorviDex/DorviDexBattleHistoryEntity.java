/*
 * Pairs one page of battle history entries with the PagerData for that page; both are stored
 * without null checks and returned as the same references.
 */
package org.pelrirel.android.v6.mvc.entity.dorviDex;

public final class DorviDexBattleHistoryEntity extends org.pelrirel.android.v6.mvc.entity.BaseEntity {
    private BattleHistoryItem[] battleHistory;
    private PagerData pagerData;

    public DorviDexBattleHistoryEntity(BattleHistoryItem[] battleHistory, PagerData pagerData) {
        this.battleHistory = battleHistory;
        this.pagerData = pagerData;
    }

    public final BattleHistoryItem[] getBattleHistory() {
        return this.battleHistory;
    }

    public final PagerData getPagerData() {
        return this.pagerData;
    }
}
