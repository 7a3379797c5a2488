/*
 * Shows a paged ranking list in a tab, appends each page of rows as it arrives, and loads the
 * neighbouring page when the user stops scrolling at either end. refreshContent fills the list
 * from the model and sets up the top and my-rank buttons, pageNumber and hasNextPage. The scroll
 * listener and the buttons call controller.loadRanking, and onResult gets back either a ranking
 * page, which is added to the list, or a player or alliance entity, which opens a dialog. The
 * shared reloadRequested flag stops a second scroll request while one is pending. Tapping an entry
 * starts an async request for that alliance or player.
 */
package app.caves.ranking

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.flash.AppUtils
import app.ui.helpers.ViewHolders
import app.ui.controller.ViewController
import l.a.a.a.r.a.callbacks.RankingHost
import l.a.a.a.r.a.callbacks.RankingHostView
import app.callbacks2.AllianceIdCallback
import app.callbacks2.CavesRankingController
import app.callbacks2.UserIdCallback
import l.a.a.a.r.a.mapCallbacks.HoldingsController
import ranking.alliance.RankingAllianceDialog
import app.ranking.RankingPlayerDialog as RankingPlayersDialog
import tabs.BaseTabFragment
import java.io.Serializable
import net.drasato.pocketkingdom.R
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexRankingEntity
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService

class DorviDexRankingFragment : BaseTabFragment<DorviDexRankingEntity, CavesRankingController>(), ItemActionListener, HoldingsController.HoldingListener, View.OnClickListener {
    private var rankingList: RecyclerView? = null
    private var rankingAdapter: RankingAdapter? = null
    private var emptyView: TextView? = null
    /**
     * Current page from the server's pager data, 1 when that data is missing; scrolling requests
     * pageNumber - 1 or pageNumber + 1.
     */
    var pageNumber = 1
    /**
     * Set from pagerData.hasNext() in refreshContent and from the result bundle's hasNextPage key
     * in onResult; only when true does scrolling to the bottom request another page.
     */
    var hasNextPage = false

    override fun canGoBack(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.caves_of_conquest_ranking_view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, which Android runs before the fragment's view is created.
        baseFooterLayout = R.layout.caves_of_conquest_ranking_footer
    }

    /**
     * Each header column that is found gets its own info click listener, given this fragment and
     * the column view; a missing view or id just skips that column.
     */
    override fun initUi(view: View?) {
        val positionColumn = view?.findViewById<ImageView>(R.id.position_column)
        if (positionColumn != null) {
            positionColumn.setOnClickListener(AlliancePositionInfoClickListener(this, positionColumn))
        }
        val currentLevelColumn = view?.findViewById<ImageView>(R.id.current_level_column)
        if (currentLevelColumn != null) {
            currentLevelColumn.setOnClickListener(PictogramInfoClickListener(this, currentLevelColumn))
        }
        val playerName = view?.findViewById<ImageView>(R.id.player_column)
        if (playerName != null) {
            playerName.setOnClickListener(NameInfoClickListener(this, playerName))
        }
        val allianceColumn = view?.findViewById<ImageView>(R.id.alliance_column)
        if (allianceColumn != null) {
            allianceColumn.setOnClickListener(AllianceInfoClickListener(this, allianceColumn))
        }

        emptyView = view?.findViewById(R.id.empty)
        rankingList = view?.findViewById(R.id.recycler_ranking)
        rankingList?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rankingAdapter = RankingAdapter(this)
        rankingList?.adapter = rankingAdapter
        // The controller keeps this fragment as its update listener.
        controller.updateListener = this

        // Pages are only requested when scrolling settles (idle state), not on every scroll step.
        rankingList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when(newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val layoutManager = rankingList?.layoutManager as? LinearLayoutManager

                        layoutManager?.let {
                            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                            // The adapter's item count; the adapter is assigned above before this
                            // listener is added, so the non-null assertion holds here.
                            val firstPosition = this@DorviDexRankingFragment.rankingAdapter?.itemCount!!

                            // At the very top with rows loaded and a page before this one, the
                            // previous page is requested; setting reloadRequested here also blocks
                            // the bottom check below in the same pass.
                            if (!reloadRequested && firstPosition > 0 && pageNumber > 1) {
                                if (firstVisiblePosition == 0) {
                                    params.putBoolean("reload", true)
                                    reloadRequested = true
                                    controller.loadRanking(pageNumber - 1)
                                }
                            }

                            // Bottom reached when first visible plus visible children equals the
                            // item count, e.g. first visible 12 with 8 children and 20 rows loaded
                            // gives 20 == 20, so page pageNumber + 1 is requested.
                            if (firstVisiblePosition + it.childCount == firstPosition && hasNextPage && !reloadRequested) {
                                params.putBoolean("reload", true)
                                reloadRequested = true
                                controller.loadRanking(pageNumber + 1)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Loading UI is cleared before anything else so it goes away even when the result carries a
     * blocking message.
     */
    override fun <E : Serializable, C : ViewController> onResult(result: Any?, params: Bundle?) {
        enableLayout()
        hideLoading()
        detachLoader()
        val entity = result as BaseEntity

        handleEntityMessage(entity)

        // A blocking message ends handling here; clearing reloadRequested lets the next scroll ask
        // for a page again.
        if (hasBlockingMessage(entity)) {
            reloadRequested = false
            return
        }

        when (entity) {
            is RankingPlayersDialogEntity -> {
                val rankingPlayerDialogEntity = result as RankingPlayersDialogEntity
                val rankingPlayerDialogController = AppUtils.createDialogController(RankingPlayersDialog::class.java) as RankingHost
                rankingPlayerDialogController.callback = activity as ViewController.Callback
                val rankingPlayerDialog = AppUtils.createModelFragment(RankingPlayersDialog::class.java, rankingPlayerDialogEntity, rankingPlayerDialogController, params, null)
                // Dialogs are shown only while the fragment has a fragment manager; otherwise the
                // result is dropped.
                fragmentManager?.let { rankingPlayerDialog.show(it, "playerDialog") }
            }
            is RankingAlliancesDialogEntity -> {
                val rankingAllianceDialogEntity = result as RankingAlliancesDialogEntity
                val rankingAllianceDialogController = AppUtils.createDialogController(RankingAllianceDialog::class.java) as app.alliance.home2.AllianceHomeScreen
                rankingAllianceDialogController.callback = activity as ViewController.Callback
                val rankingAllianceDialog = AppUtils.createModelFragment(RankingAllianceDialog::class.java, rankingAllianceDialogEntity, rankingAllianceDialogController, params, null)
                fragmentManager?.let { rankingAllianceDialog.show(it, "playerDialog") }
            }
            is DorviDexRankingEntity -> {
                val rankingEntity = result as DorviDexRankingEntity
                val newRankingItems = rankingEntity.rankingItems
                if (newRankingItems != null) {
                    rankingAdapter?.let {
                        // New rows are appended to the rows already in the adapter, not swapped
                        // in.
                        it.rankingItems.addAll(newRankingItems)
                        it.notifyDataSetChanged()
                    }
                }

                // topRequested is set by the top button; removing it after the scroll means later
                // page results do not jump back to the top.
                if (this.params != null && this.params.containsKey("topRequested")) {
                    rankingList?.scrollToPosition(0)
                    rankingList?.offsetChildrenVertical(20)
                    this.params.remove("topRequested")
                } else if (reloadRequested) {
                    setupPagination(rankingEntity)
                    reloadRequested = false
                }

                val pagerData = rankingEntity.pagerData
                pageNumber = pagerData?.currentPage ?: 1

                // Here params is the result's bundle, not the fragment's; if it is null
                // hasNextPage keeps its old value, and a missing key reads as false.
                params?.let {
                    hasNextPage = params.getBoolean("hasNextPage")
                }
            }
        }
    }

    override fun refreshContent() {
        val topButton = view?.findViewById<Button>(R.id.top_button)
        val myRankButton = view?.findViewById<Button>(R.id.my_rank_button)

        // A null item list shows the empty view and hides the footer; an empty but non-null list
        // still takes the list path, hiding the empty view.
        val rankingItems = model.rankingItems
        if (rankingItems != null) {
            if (rankingItems.isNotEmpty()) {
                rankingAdapter?.let {
                    it.rankingItems.addAll(rankingItems)
                    it.notifyDataSetChanged()
                }
            }

            topButton?.setOnClickListener(this)

            val pagerData = model.pagerData
            val playerRanking = pagerData?.myRankPage ?: 0

            // The my-rank button only appears when myRankPage is at least 1; 0 or missing pager
            // data hides it.
            if (playerRanking >= 1) {
                myRankButton?.setOnClickListener(this)
                myRankButton?.visibility = View.VISIBLE
            } else {
                myRankButton?.visibility = View.GONE
            }

            pageNumber = pagerData?.currentPage ?: 1
            hasNextPage = pagerData?.hasNext() ?: false

            emptyView?.visibility = View.GONE
            showFooter()
        } else {
            emptyView?.text = getString(R.string.no_data_to_display)
            emptyView?.visibility = View.VISIBLE
            hideFooter()
        }
    }

    /**
     * The callback carries the alliance id along with the controller and its callback to the async
     * service request.
     */
    override fun onItemSelected(allianceId: Int) {
        val rankingAsyncService = AsyncServiceFactory.createAsyncService(RankingAsyncService::class.java, AllianceIdCallback(allianceId, controller, controller.callback)) as RankingAsyncService
        rankingAsyncService.openAlliance(allianceId)
    }

    /**
     * Same pattern as onItemSelected, but for a player id and openPlayer.
     */
    override fun onItemChanged(playerId: Int) {
        val rankingAsyncService = AsyncServiceFactory.createAsyncService(RankingAsyncService::class.java, UserIdCallback(playerId, controller, controller.callback)) as RankingAsyncService
        rankingAsyncService.openPlayer(playerId)
    }

    /**
     * Does nothing unless the adapter, the pager data and its myRankPosition are all present; then
     * the list and that position are handed to a ScrollToPositionListener through
     * ViewHolders.whenSizeKnown.
     */
    fun setupPagination(dorviDexRankingEntity: DorviDexRankingEntity) {
        val pagerData = dorviDexRankingEntity.pagerData
        val myAllianceId = pagerData?.myRankPosition

        if (rankingAdapter != null && pagerData != null && myAllianceId != null) {
            rankingList?.let {
                ViewHolders.whenSizeKnown(it, ScrollToPositionListener(it, myAllianceId))
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.top_button -> {
                // The fragment bundle is created on demand so the topRequested flag has somewhere
                // to live until onResult reads it.
                if (params == null) {
                    params = Bundle()
                }

                params.putBoolean("topRequested", true)

                controller.loadRanking(1)
            }
            R.id.my_rank_button -> {
                val pagerData = model.pagerData
                // myRankPage may be null, and it is passed to loadRanking as is.
                val myAllianceId = pagerData?.myRankPage
                controller.loadRanking(myAllianceId)
                // Uses the current model's pager data, not the page that loadRanking will return.
                setupPagination(model)
            }
        }
    }

    /**
     * As a companion object member, reloadRequested is one value shared by every instance of this
     * fragment.
     */
    companion object {
        // Set while a neighbouring page is being loaded from scrolling
        @JvmField
        var reloadRequested = false
    }
}
