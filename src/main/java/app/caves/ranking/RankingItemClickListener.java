/*
 * Binds one ranking row to a click that sends that row's alliance id to the adapter listener's
 * onItemSelected. The item is fixed at construction, so a new listener is needed whenever the row
 * shows a different item.
 */
package app.caves.ranking;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexRankingItem;

public final class RankingItemClickListener implements View.OnClickListener {
    public final RankingAdapter adapter;

    public final DorviDexRankingItem rankingItem;

    public RankingItemClickListener(RankingAdapter rankingAdapter, DorviDexRankingItem dorviDexRankingItem) {
        this.adapter = rankingAdapter;
        this.rankingItem = dorviDexRankingItem;
    }

    @Override
    public final void onClick(View view) {
        RankingAdapter rankingAdapter = this.adapter;
        DorviDexRankingItem dorviDexRankingItem = this.rankingItem;
        rankingAdapter.listener.onItemSelected(dorviDexRankingItem.getAllianceId());
    }
}
