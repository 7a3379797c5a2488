/*
 * Runs the alliance boss donation tab, where the player enters a number of fragments to donate and
 * sees the donation ranking. initUi finds the views, sets up the list and header listeners, and
 * registers the fragment with the controller. Each refreshContent call shows the owned fragment
 * count, rebinds the input's range watcher to that count and fills or hides the donation list. A
 * click on the donate button reads the input, rejects blank or zero, sends the amount through
 * AllianceBossAsyncService and resets the field. onResult refreshes the tab on every result and
 * opens a player dialog for ranking results.
 */
package alliance.boss.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alliance.boss2.BossPanelController
import app.alliance.boss2.BossResultRelay
import app.alliance.boss2.BossUserResultCallback
import app.animation.flash.AppUtils
import app.ranking.RankingPlayerDialog
import app.ui.controller.ViewController
import ui.text.IntRangeTextWatcher
import tabs.BaseTabFragment
import java.io.Serializable
import l.a.a.a.r.a.callbacks.RankingHost
import l.a.a.a.r.a.mapCallbacks.HoldingsController
import net.drasato.pocketkingdom.R
import org.pelrirel.android.v6.custom.view.IOButton
import org.pelrirel.android.v6.mvc.entity.alliance.boss.AllianceBossEntity
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.alliance.boss.AllianceBossAsyncService
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService
import org.pelrirel.android.v6.util.NumberUtils

class DonateTabFragment : BaseTabFragment<AllianceBossEntity, BossPanelController>(), View.OnClickListener, RankingListener, HoldingsController.HoldingListener {

    var donateInfoText: TextView? = null
    var ownedFragmentsText: TextView? = null

    var fragmentsInput: EditText? = null
    /**
     * The watcher is kept so refreshContent can remove the previous one before adding a new one
     * bounded by the current owned count. Without this removal, watchers with stale bounds would
     * pile up on the field.
     */
    private var fragmentsWatcher: IntRangeTextWatcher? = null
    var donateButton: IOButton? = null

    var noDonationsText: TextView? = null
    var donationsList: RecyclerView? = null
    var donationsAdapter: AllianceBossRankingAdapter? = null

    override fun <E : Serializable?, C : ViewController?> onResult(model: Any?, userData: Bundle?) {
        onRequestRefresh()
        (model as? RankingPlayersDialogEntity)?.let { dialogEntity ->
            val rankingPlayerDialogController = AppUtils.createDialogController(RankingPlayerDialog::class.java) as RankingHost
            rankingPlayerDialogController.callback = activity as ViewController.Callback?

            val dialog = AppUtils.createModelFragment(RankingPlayerDialog::class.java, dialogEntity, rankingPlayerDialogController, userData, null)
            fragmentManager?.let { dialog.show(it, "playerDialog") }
        }
    }

    override fun onRankingSelected(playerId: Int) {
        AsyncServiceFactory.createAsyncService(WorldBossAsyncService::class.java, BossUserResultCallback(playerId, controller, controller.callback)).loadPlayerData(playerId)
    }

    public override fun initUi(currentView: View?) {
        donateInfoText = currentView?.findViewById(R.id.donate_info_tv)
        donateInfoText?.text = getString(R.string.alliance_boss_donation_info_msg)
        currentView?.findViewById<TextView>(R.id.all_donations_history_tv)?.text = getString(R.string.fragments_donation_history)

        ownedFragmentsText = currentView?.findViewById(R.id.owned_fragments)

        fragmentsInput = currentView?.findViewById(R.id.edit_text)
        // The field starts at "0", which onClick treats as nothing selected.
        fragmentsInput?.setText("0")

        noDonationsText = currentView?.findViewById(R.id.no_donations_message)
        donateButton = currentView?.findViewById(R.id.donate_btn)
        // The fragment is its own click listener and tells clicks apart by view id in onClick.
        donateButton?.setOnClickListener(this)

        donationsList = currentView?.findViewById(R.id.donations_recycler_view)
        donationsList?.isNestedScrollingEnabled = false
        donationsList?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        donationsAdapter = AllianceBossRankingAdapter(this)
        donationsList?.adapter = donationsAdapter

        val allianceMemberPosition = currentView?.findViewById<TextView>(R.id.position)
        allianceMemberPosition?.setOnClickListener(MemberPositionClickListener(this))

        val allianceMemberName = currentView?.findViewById<ImageView>(R.id.name)
        allianceMemberName?.setOnClickListener(MemberNameClickListener(this))

        val allianceMemberFragments = currentView?.findViewById<ImageView>(R.id.fragments)
        allianceMemberFragments?.setOnClickListener(DonatedFragmentsClickListener(this))

        // Register this tab for controller updates
        controller.updateListener = this
    }

    override fun refreshContent() {
        // When there is no donate info, the owned count is taken as 0, which gives the watcher a 0
        // to 0 range.
        val ownedFragments = model.donateTabInfo?.ownedFragments ?: 0

        ownedFragmentsText?.text = String.format(getString(R.string.fragments_in_possession), NumberUtils.formatObject(ownedFragments))
        fragmentsWatcher?.let { fragmentsInput?.removeTextChangedListener(it) }
        // For example, with 120 owned fragments the new watcher gets the bounds 0 and 120.
        val watcher = IntRangeTextWatcher(0, ownedFragments)
        fragmentsWatcher = watcher
        fragmentsInput?.addTextChangedListener(watcher)

        val donations = model.donateTabInfo?.donations
        // A null list shows the no-data message and leaves the adapter's old rankings in place. An
        // empty but non-null list hides the message and shows an empty list.
        if (donations != null) {
            noDonationsText?.visibility = View.GONE
            donationsAdapter?.rankings = donations.toList()
            donationsAdapter?.notifyDataSetChanged()
        } else {
            noDonationsText?.text = getString(R.string.no_data_to_display)
            noDonationsText?.visibility = View.VISIBLE
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.donate_btn -> {
                val fragmentsAmount = fragmentsInput?.text.toString()

                // Blank input or zero means nothing was selected to donate
                if (fragmentsAmount.isBlank() || fragmentsAmount == "0") {
                    showInfoToast(getString(R.string.no_fragments_selected), R.drawable.img_system_messages_neutral, 0)
                } else {
                    // Each donation builds a new service whose BossResultRelay wraps the
                    // controller's callback. The field is reset to "0" at once, without waiting
                    // for the server's result.
                    AsyncServiceFactory.createAsyncService(AllianceBossAsyncService::class.java,
                            BossResultRelay(controller.callback)).donateFragments(fragmentsAmount.toInt())
                    fragmentsInput?.setText("0")
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.view_alliance_boss_donate_tab

    /**
     * This tab never handles back navigation itself.
     */
    override fun canGoBack(): Boolean = false
}
