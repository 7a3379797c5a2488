/*
 * Reports a click on a ranking row by passing the fixed row index to the adapter's listener
 * through onRankingSelected; the listener is read at click time, not at construction.
 */
package alliance.boss.ui;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    public final AllianceBossRankingAdapter fragment;
    public final int index;

    @Override
    public final void onClick(View view) {
        AllianceBossRankingAdapter allianceBossRankingAdapter = this.fragment;
        int index = this.index;
        allianceBossRankingAdapter.listener.onRankingSelected(index);
    }

    public IndexClickListener(AllianceBossRankingAdapter adapter, int index) {
        this.fragment = adapter;
        this.index = index;
    }
}
