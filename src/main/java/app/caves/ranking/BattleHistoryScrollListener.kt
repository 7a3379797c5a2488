package app.caves.ranking

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.CavesHistoryCallback
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.dorviDex.DorviDexService

class BattleHistoryScrollListener(private val fragment: BattleHistoryFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastItemPosition = (recyclerView.adapter?.itemCount ?: 0) - 1

        val lastCompleteVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()

        // Fetches the next page only when the last item is fully visible, the scroll is downward,
        // more pages exist and no page is pending. It requests page + 1 but does not change
        // fragment.page itself.
        if ((lastCompleteVisibleItem >= lastItemPosition) && dy > 0 && fragment.hasMore && !fragment.pageRequestPending) {
            fragment.pageRequestPending = true
            val controller = fragment.controller
            AsyncServiceFactory.createAsyncService(
                DorviDexService::class.java,
                CavesHistoryCallback(controller, controller.callback)
            ).loadBattleHistoryTab((fragment.page + 1))
        }
    }
}
