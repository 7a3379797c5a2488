/*
 * Binds one battle history entry to a click. Each click forwards that entry's report id to the
 * adapter listener's onPositionSelected, so the value sent is the report id, not a list position.
 */
package app.caves.ranking;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.dorviDex.BattleHistoryItem;

public final class BattleHistoryItemClickListener implements View.OnClickListener {
    public final BattleHistoryAdapter adapter;

    public final BattleHistoryItem battleHistoryItem;

    public BattleHistoryItemClickListener(BattleHistoryAdapter battleHistoryAdapter, BattleHistoryItem battleHistoryItem) {
        this.adapter = battleHistoryAdapter;
        this.battleHistoryItem = battleHistoryItem;
    }

    @Override
    public final void onClick(View view) {
        BattleHistoryAdapter battleHistoryAdapter = this.adapter;
        BattleHistoryItem battleHistoryItem = this.battleHistoryItem;
        battleHistoryAdapter.listener.onPositionSelected(battleHistoryItem.getReportId());
    }
}
