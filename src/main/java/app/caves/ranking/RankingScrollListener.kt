package app.caves.ranking

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RankingScrollListener(private val fragment: DorviDexRankingFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
        val totalItemCount = recyclerView.adapter?.itemCount ?: 0


        // No page is requested while another is loading; the result sets pageNumber.
        if (DorviDexRankingFragment.reloadRequested) {
            return
        }

        // Reaching the last fully visible item with a next page loads the page after pageNumber.
        // The return skips the backward check for this event.
        if (lastVisibleItem >= totalItemCount - 1) {
            if (fragment.hasNextPage) {
                DorviDexRankingFragment.reloadRequested = true
                fragment.controller.loadRanking(fragment.pageNumber + 1)
                return
            }
        }

        // Only an upward scroll that brings the first item fully into view counts as
        // reaching the top.
        if (dy < 0 && firstVisibleItem == 0) {
            if (fragment.pageNumber > 1) {
                DorviDexRankingFragment.reloadRequested = true
                fragment.controller.loadRanking(fragment.pageNumber - 1)
            }
        }
    }
}
