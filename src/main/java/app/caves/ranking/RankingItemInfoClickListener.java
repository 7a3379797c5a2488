/*
 * Sends the ranking item's user id, not its alliance id, to the adapter listener's onItemChanged
 * on each click. The item is fixed when the listener is built, so a rebound row needs a new
 * listener.
 */
package app.caves.ranking;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexRankingItem;

public final class RankingItemInfoClickListener implements View.OnClickListener {
    public final RankingAdapter adapter;

    public final DorviDexRankingItem rankingItem;

    public RankingItemInfoClickListener(RankingAdapter rankingAdapter, DorviDexRankingItem dorviDexRankingItem) {
        this.adapter = rankingAdapter;
        this.rankingItem = dorviDexRankingItem;
    }

    @Override
    public final void onClick(View view) {
        RankingAdapter rankingAdapter = this.adapter;
        DorviDexRankingItem dorviDexRankingItem = this.rankingItem;
        rankingAdapter.listener.onItemChanged(dorviDexRankingItem.getUserId());
    }
}
