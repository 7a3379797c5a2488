/*
 * Shows paged battle history in a list backed by BattleHistoryAdapter. refreshContent fills the
 * list from the model's first load, and later pages arrive through onResult. A result replaces the
 * items when the top button has put "topRequested" into params; otherwise it is appended after a
 * page + 1 request from BattleHistoryScrollListener. page, hasMore and pageRequestPending are
 * shared with that scroll listener, which reads them to decide whether to fetch, so onResult has
 * to refresh them on each result. Selecting an entry passes the selected value as both the
 * bundle's report id and the load argument.
 */
package app.caves.ranking

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.controller.ViewController
import app.callbacks2.CavesHistoryCallback
import app.callbacks2.RalleNexCallback
import app.callbacks2.TabScreen
import l.a.a.a.r.a.mapCallbacks.HoldingsController
import tabs.BaseTabFragment
import net.drasato.pocketkingdom.R
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexBattleHistoryEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.dorviDex.DorviDexService
import org.pelrirel.android.v6.mvc.service.rallenex.RalleNexResultAsyncService
import java.io.Serializable

/**
 * Serves as the adapter's PositionListener, the top button's click listener and the controller's
 * update listener, which initUi registers.
 */
class BattleHistoryFragment : BaseTabFragment<DorviDexBattleHistoryEntity, TabScreen>(), PositionListener, View.OnClickListener,
    HoldingsController.HoldingListener {

    var emptyText: TextView? = null
    var historyList: RecyclerView? = null
    var adapter: BattleHistoryAdapter? = null
    /**
     * Number of the last loaded page; the scroll listener requests page + 1.
     */
    var page = 1
    /**
     * Set from the model's pager in refreshContent and from the "hasNextPage" result argument in
     * onResult.
     */
    var hasMore = false
    // True while a page requested by scrolling is pending; cleared when a result arrives.
    var pageRequestPending = false

    override fun getLayoutId() = R.layout.caves_of_conquest_battle_history_view

    override fun <E : Serializable, C : ViewController> onResult(result: Any?, args: Bundle?) {
        detachLoader()
        // Cleared first, so the scroll listener can ask for the next page again even when this
        // result adds no entries.
        pageRequestPending = false
        var battleHistory = (result as DorviDexBattleHistoryEntity)
        val params = params

        // The top-button flag marks this result as page 1 again. The list scrolls to its start,
        // the flag is dropped so later results append, and the items are replaced rather than
        // extended.
        if (params != null && params.containsKey("topRequested")) {
            historyList?.scrollToPosition(0)
            params.remove("topRequested")
            val pagerData = battleHistory.pagerData
            // Without pager data, page falls to 0, so the next scroll request asks for page 1.
            page = pagerData?.currentPage ?: 0
            adapter?.setItems(battleHistory.battleHistory)
        } else {
            val entities = battleHistory.battleHistory
            // Without pager data, page advances by one, e.g. from 3 to 4, which matches the page
            // the scroll listener asked for.
            page = battleHistory.pagerData?.currentPage ?: page + 1
            this.adapter?.let { adapter ->
                entities?.let { entities ->
                    val start = adapter.battleHistoryItems.size
                    adapter.battleHistoryItems.addAll(entities.toList())
                    // Only the inserted range is announced: with 20 existing rows and 10 new
                    // entries, start is 20 and the count is 10, covering positions 20 to 29.
                    adapter.notifyItemRangeInserted(start, adapter.battleHistoryItems.size - start)
                }
            }
        }

        // Without args, hasMore keeps its previous value.
        if (args != null) {
            hasMore = args.getBoolean("hasNextPage")
        }

        val pagerData = battleHistory.pagerData
        if(pagerData!=null)
        {
            // The footer shows from the second page on and is hidden on page 1; with no pager data
            // it is left unchanged.
            if(pagerData.currentPage >= 2)
                showFooter()
            else
                hideFooter()
        }
    }

    override fun initUi(view: View?) {
        emptyText = view?.findViewById(R.id.empty_battle_history_tv)
        val pictogram = view?.findViewById<ImageView>(R.id.date_pictogram)
        pictogram?.setOnClickListener(DateInfoClickListener(this))
        historyList = view?.findViewById(R.id.battle_history_list)
        historyList?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = BattleHistoryAdapter(this)
        historyList?.adapter = adapter
        historyList?.addOnScrollListener(BattleHistoryScrollListener(this))
        controller.updateListener = this
    }

    override fun refreshContent() {
        val battleHistory = model.battleHistory

        if (battleHistory != null) {
            emptyText?.visibility = View.GONE
            adapter?.setItems(model.battleHistory)

            val topButton = view?.findViewById<Button>(R.id.top_button)
            topButton?.text = getString(R.string.top)

            topButton?.setOnClickListener(this)

            // Becomes false when the model has no pager data.
            hasMore = model.pagerData?.hasNext() ?: false
        } else {
            emptyText?.text = getString(R.string.no_battle_history)
            emptyText?.visibility = View.VISIBLE
        }

        // A first load always starts without the footer; onResult shows it again from page 2.
        hideFooter()
    }

    override fun onClick(btn: View?) {
        if (btn?.id == R.id.top_button) {
            if (params == null) {
                params = Bundle()
            }
            // Set before the request so that onResult, which reads params, treats the reply as a
            // fresh first page.
            params!!.putBoolean("topRequested", true)
            AsyncServiceFactory.createAsyncService(
                DorviDexService::class.java,
                CavesHistoryCallback(controller, controller.callback)
            ).loadBattleHistoryTab(1)
        }
    }

    override fun onPositionSelected(position: Int) {
        val postArgs = Bundle()
        postArgs.putInt("military_report_id", position)

        AsyncServiceFactory.createAsyncService(
            RalleNexResultAsyncService::class.java,
            RalleNexCallback(postArgs, controller.callback)
        ).loadRalleNexResult(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This footer layout is the one that onResult shows and hides.
        baseFooterLayout = R.layout.caves_of_conquest_battle_history_footer
    }

    override fun canGoBack() = false
}
