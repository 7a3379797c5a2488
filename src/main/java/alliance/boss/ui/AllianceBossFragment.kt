/*
 * Shows the alliance boss screen: a header with fragment progress, a rules info button and a
 * summon button above four tabs. setupHeader inflates the header and initUi then attaches it and
 * finds its views, so setupHeader must run first. refreshContent reads the model as an
 * AllianceBossEntity, caches it with the rules text, and updates the progress bar and summon
 * button styling. onClick later reads that same cached boss and infoText. A summon request is sent
 * only when no boss is active and enough fragments exist, and its result goes to the controller's
 * callback.
 */
package alliance.boss.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.alliance.boss2.AllianceBossController
import app.alliance.boss2.BossDirectRelay
import app.animation.flash.AppUtils
import app.ui.controller.ViewController
import java.io.Serializable
import net.drasato.pocketkingdom.R
import org.pelrirel.android.v6.custom.view.IOButton
import org.pelrirel.android.v6.custom.view.nomads.HeaderView
import org.pelrirel.android.v6.mvc.entity.alliance.boss.AllianceBossEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.alliance.boss.AllianceBossAsyncService
import org.pelrirel.android.v6.util.NumberUtils
import tabs.TabContent
import tabs.TabHostFragment

class AllianceBossFragment : TabHostFragment(), View.OnClickListener, AllianceBossAttackTab.AttackTabListener
{
    private var headerView: HeaderView? = null
    private var summonInfoPoints: TextView? = null
    private var progressBar: ProgressBar? = null
    private var infoButton: ImageButton? = null
    private var summonButton: IOButton? = null
    private var collectFragmentsInfo: TextView? = null
    private var boss: AllianceBossEntity? = null
    private var headerRoot: View? = null
    private var infoText: String? = null

    override fun setupHeader(inflater: LayoutInflater?, container: ViewGroup?) {
        super.setupHeader(inflater, container)
        // Inflated without a parent here; initUi attaches it to tabBarHeader.
        headerRoot = inflater?.inflate(R.layout.alliance_boss_header, null)
    }

    override fun initUi(ui: View?) {
        super.initUi(ui)
        // Index 0 places the header before any views already in tabBarHeader; headerRoot must
        // already be inflated by setupHeader.
        tabBarHeader.addView(headerRoot, 0)

        headerView = headerRoot?.findViewById(R.id.header_view)
        summonInfoPoints = headerRoot?.findViewById(R.id.summon_info_points)
        progressBar = headerRoot?.findViewById(R.id.progress_bar)
        infoButton = headerRoot?.findViewById(R.id.info)
        infoButton?.setOnClickListener(this)
        summonButton = headerRoot?.findViewById(R.id.summon_button)
        summonButton?.text = getString(R.string.start)
        summonButton?.setOnClickListener(this)
        collectFragmentsInfo = headerRoot?.findViewById(R.id.collect_fragments_info)
        collectFragmentsInfo?.text = getString(R.string.collect_fragments_info)
    }

    override fun refreshContent() {
        super.refreshContent()
        // The cast throws if the model is null or of another type.
        boss = model as AllianceBossEntity
        headerView?.setHeader(R.drawable.alliance_boss_header)
        boss?.let {
            val maxFrag = NumberUtils.formatObject(it.neededFragments)
            val currFrag = NumberUtils.formatObject(it.availableFragments)
            summonInfoPoints?.text = currFrag + " / " + maxFrag
            progressBar?.progress = 0
            // Worked example: 250 of 400 fragments gives 62.5, shown as 62; 3 of 400 gives 0.75,
            // which the next check raises to 1 so any nonzero amount shows visible progress.
            var fragProgress = it.availableFragments / it.neededFragments.toDouble() * 100
            progressBar?.max = 100
            if (fragProgress < 1 && it.availableFragments != 0) {
                fragProgress = 1.0
            }
            progressBar?.progress = fragProgress.toInt()
        }
        boss?.let{
            // Each asterisk in the rules becomes a bullet marker for the info dialog; null rules
            // leave infoText null.
            infoText = it.rules?.replace("*", "\u2022 ")?.trim()
            if (it.isHasRights) {
                summonButton?.visibility = View.VISIBLE
                // The highlighted style appears only when fragments suffice and activeBossType is
                // 0; otherwise the button looks inactive but stays clickable, so onClick can
                // explain the refusal with a toast.
                if (it.availableFragments >= it.neededFragments && (boss?.activeBossType == 0)) {
                    summonButton?.setTextColor(ContextCompat.getColor(requireContext(), R.color.LoginThemeButtonTextColor))
                    summonButton?.setBackgroundResource(R.drawable.button_yellow_login_view)
                } else {
                    summonButton?.isClickable = true
                    summonButton?.setTextColor(ContextCompat.getColor(requireContext(), R.color.TextColorWhite))
                    summonButton?.setBackgroundResource(R.drawable.img_button_inactive_small)
                }
            } else {
                summonButton?.visibility = View.GONE
            }
        }
    }

    override fun createTabAdapter(): TabHostFragment.TabAdapter {
        // Tab order here sets the index that selectedTab refers to when summoning.
        val tabs = ArrayList<TabContent<*, *>>()
        tabs.add(AllianceBossAttackTab(this))
        tabs.add(DonateTabFragment())
        tabs.add(AttacksTabFragment())
        tabs.add(AllianceBossRewardsTab())
        return object : TabHostFragment.TabAdapter(tabs) {
            // Labels are chosen by tab type; any other tab type gets a null label.
            override fun createTabView(tab: TabContent<out Serializable, out ViewController>)=
                    createTabButton(when (tab) {
                        is AllianceBossAttackTab -> getString(R.string.alliance_boss_attack)
                        is DonateTabFragment -> getString(R.string.donate)
                        is AttacksTabFragment -> getString(R.string.alliance_boss_attacks)
                        is AllianceBossRewardsTab -> getString(R.string.world_boss_rewards_tab)
                        else -> null
                    })
        }
    }

    // Re-renders from the current model only; nothing is fetched here.
    override fun onRefreshRequested() {
        refreshContent()
    }

    override fun getTitle() = getString(R.string.alliance_boss_title)

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.info -> {
                // Shows the infoText from the most recent refreshContent, which is null before the
                // first refresh.
                AppUtils.newTitledDialog(8,getString(R.string.dialog_title_default) ,infoText,null).show(callbackFragmentManager, "info")
            }
            R.id.summon_button -> {
                // A null boss also fails this check, since null is not 0, so it shows the summoned
                // message.
                if (boss?.activeBossType != 0) {
                    showInfoToast(getString(R.string.alliance_boss_summoned_msg),R.drawable.img_system_messages_neutral, 0)
                    return
                }
                if ((boss?.availableFragments ?: 0) < (boss?.neededFragments ?: 0)) {
                    showInfoToast(getString(R.string.not_enough_fragments),R.drawable.img_system_messages_neutral, 0)
                    return
                }
                // The cast throws if the controller is not an AllianceBossController; the request
                // passes selectedTab plus one, so the first tab sends 1.
                val controller= this.controller as AllianceBossController
                (AsyncServiceFactory.createAsyncService(AllianceBossAsyncService::class.java,
                        BossDirectRelay(controller.callback)) as AllianceBossAsyncService).summonBoss(selectedTab+1)
            }
        }
    }

}
