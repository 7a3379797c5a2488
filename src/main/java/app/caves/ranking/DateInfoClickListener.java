/*
 * Shows the date tooltip from the battle history fragment on click, anchored to the clicked view
 * itself rather than to a stored image view.
 */
package app.caves.ranking;

import android.view.View;

import net.drasato.pocketkingdom.R;

public final class DateInfoClickListener implements View.OnClickListener {
    public final BattleHistoryFragment fragment;

    public DateInfoClickListener(BattleHistoryFragment battleHistoryFragment) {
        this.fragment = battleHistoryFragment;
    }

    @Override
    public final void onClick(View view) {
        BattleHistoryFragment battleHistoryFragment = this.fragment;
        battleHistoryFragment.showTooltip(battleHistoryFragment.getString(R.string.date), view);
    }
}
