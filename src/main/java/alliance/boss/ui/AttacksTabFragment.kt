/*
 * Runs the alliance boss attacks tab. initUi finds the views, attaches the header click listeners,
 * sets up a vertical list backed by AllianceBossRankingAdapter and registers the fragment with the
 * controller. Each refreshContent call reads the model and shows either the active-boss layout
 * with the attack rankings or the non-active layout with a message picked from the boss type.
 * Picking a ranking starts an async player-data load. onResult refreshes the tab and opens a
 * player dialog when the result is a RankingPlayersDialogEntity.
 */
package alliance.boss.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alliance.boss2.BossPanelController
import app.alliance.boss2.BossUserResultCallback
import app.animation.flash.AppUtils
import app.ranking.RankingPlayerDialog
import app.ui.controller.ViewController
import app.ui.helpers.IconMapper
import tabs.BaseTabFragment
import java.io.Serializable
import l.a.a.a.r.a.callbacks.RankingHost
import l.a.a.a.r.a.mapCallbacks.HoldingsController
import net.drasato.pocketkingdom.R
import org.pelrirel.android.v6.custom.view.nomads.HeaderView
import org.pelrirel.android.v6.mvc.entity.alliance.boss.AllianceBossEntity
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService

class AttacksTabFragment : BaseTabFragment<AllianceBossEntity, BossPanelController>(), RankingListener, HoldingsController.HoldingListener {

    /**
     * This stays null until initUi runs. When attack info exists, refreshContent hides
     * nonActiveBossLayout, but it only makes this layout visible if the attack list itself is
     * non-null.
     */
    var activeBossLayout: LinearLayout? = null
    var nonActiveBossLayout: LinearLayout? = null
    /**
     * refreshContent replaces this adapter's whole rankings list and then calls
     * notifyDataSetChanged, so no partial updates are made.
     */
    var attacksAdapter: AllianceBossRankingAdapter? = null

    override fun <E : Serializable?, C : ViewController?> onResult(model: Any?, userData: Bundle?) {
        // The refresh comes before the type check, so every result reloads the tab, even one that
        // opens no dialog.
        onRequestRefresh()
        (model as? RankingPlayersDialogEntity)?.let { dialogEntity ->
            val rankingPlayerDialogController = AppUtils.createDialogController(RankingPlayerDialog::class.java) as RankingHost
            // A null activity yields a null callback. An activity that does not implement
            // ViewController.Callback makes this cast throw.
            rankingPlayerDialogController.callback = activity as ViewController.Callback?

            val dialog = AppUtils.createModelFragment(RankingPlayerDialog::class.java, dialogEntity, rankingPlayerDialogController, userData, null)
            // The dialog is shown only while a fragment manager is available. Otherwise the result
            // is dropped without a dialog.
            fragmentManager?.let { dialog.show(it, "playerDialog") }
        }
    }

    override fun onRankingSelected(playerId: Int) {
        // Each selection builds a new WorldBossAsyncService. Its callback carries the player id
        // together with the controller and the controller's callback.
        AsyncServiceFactory.createAsyncService(WorldBossAsyncService::class.java, BossUserResultCallback(playerId, controller, controller.callback)).loadPlayerData(playerId)
    }

    public override fun initUi(currentView: View?) {
        currentView?.findViewById<TextView>(R.id.attacks_info_message)?.text = getString(R.string.attacks_info_msg)

        activeBossLayout = currentView?.findViewById(R.id.active_boss_layout)
        nonActiveBossLayout = currentView?.findViewById(R.id.non_active_boss_layout)

        val allianceMemberPosition = currentView?.findViewById<TextView>(R.id.position)
        allianceMemberPosition?.setOnClickListener(AlliancePositionClickListener(this))

        val allianceMemberName = currentView?.findViewById<ImageView>(R.id.name)
        allianceMemberName?.setOnClickListener(NameClickListener(this))

        val attacksPoints = currentView?.findViewById<ImageView>(R.id.attack_points)
        attacksPoints?.setOnClickListener(PointsClickListener(this))

        val attacksRecyclerView = currentView?.findViewById<RecyclerView>(R.id.attacks_recycler_view)
        // With nested scrolling off, the enclosing scrolling parent scrolls the list instead of
        // the list scrolling by itself.
        attacksRecyclerView?.isNestedScrollingEnabled = false

        attacksRecyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        attacksAdapter = AllianceBossRankingAdapter(this)
        attacksRecyclerView?.adapter = attacksAdapter

        // Register this tab for controller updates
        controller.updateListener = this
    }

    override fun refreshContent() {
        // Whether attack info is present decides which of the two layouts this refresh shows.
        val attacksTabInfo = model.attacksTabInfo
        if (attacksTabInfo != null) {
            nonActiveBossLayout?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.boss_name)?.text = model.activeBossName
            // A null boss type is looked up as 0 for the header icon.
            view?.findViewById<HeaderView>(R.id.specific_boss_header)?.setHeader(IconMapper.getWorldBossIcon(model.activeBossType ?: 0))

            attacksTabInfo.attacks?.let {
                // When attacks is null, the adapter keeps its previous rankings and the active
                // layout keeps its previous visibility.
                attacksAdapter?.rankings = it.toList()
                attacksAdapter?.notifyDataSetChanged()
                activeBossLayout?.visibility = View.VISIBLE
            }

        } else {
            activeBossLayout?.visibility = View.GONE

            view?.findViewById<TextView>(R.id.non_active_boss_message)?.text =
                if (model.activeBossType != null && model.activeBossType != 0) {
                    getString(R.string.active_ab_no_attacks)
                } else {
                    getString(R.string.alliance_boss_not_summoned_msg)
                }
            nonActiveBossLayout?.visibility = View.VISIBLE
        }
    }

    override fun getLayoutId(): Int = R.layout.view_alliance_boss_attacks_tab

    /**
     * This tab never handles back navigation itself.
     */
    override fun canGoBack(): Boolean = false
}
