/*
 * Shows a barracks screen listing unit trainings in three collapsible groups (started, completed,
 * pending), filtered by a unit-type sub-tab. Each group has its own RecyclerView and adapter, and
 * all three share one view pool. initUi builds the holders, recyclers, row timers and tabs once.
 * refreshContent then reads the model, syncs the tab from the "filter_value" param, and binds the
 * discount banner, group headers and adapter items. It also re-expands every group marked expanded
 * in expandedStates. Tab clicks, finished countdowns and the bulk buttons go back through the
 * controller, and expand and collapse animate each recycler's height together with its ear arrow.
 */
package app.barracks.disband

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.barracks.BarracksTrainingsController
import app.countdown.CountdownManager
import app.animation.flash.AppUtils.createDialogFragmentWithListener
import app.premium.diamonds.NotEnoughDiamondsDialog
import app.tutorial.QuestArrows
import app.tutorial.QuestData
import app.ui.adapter.ArrayRecyclerAdapter
import app.ui.helpers.BitmapUtils
import app.ui.helpers.IconMapper
import app.ui.helpers.LocaleHelper
import app.ui.helpers.TimeFormatter
import app.ui.helpers.ViewHolders
import app.ui.list.AbstractView
import app.ui.listeners.ClickListenerSet
import app.util.BundleFactory
import net.drasato.pocketkingdom.R
import org.pelrirel.android.v6.custom.view.CustomTabsView
import org.pelrirel.android.v6.custom.view.IOButton
import org.pelrirel.android.v6.custom.view.RVNestedScrollView
import org.pelrirel.android.v6.custom.view.StrikeThroughRedTextView
import org.pelrirel.android.v6.custom.view.diamondEvents.DiamondDiscountBanner
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksTrainingsEntity
import org.pelrirel.android.v6.mvc.entity.barracks.TrainingGroups
import org.pelrirel.android.v6.mvc.entity.barracks.TrainingsItem
import org.pelrirel.android.v6.util.NumberUtils
import org.pelrirel.android.v6.util.UnitsType
import ui.animation.RecycleAwareDrawable

/**
 * Acts as its own click listener (only the train-all button is handled), as the tab listener for
 * subTabs, and as the countdown listener for both CountdownManager instances it creates.
 */
class BarracksTrainingsFragment : AbstractView<BarracksTrainingsEntity, BarracksTrainingsController>(), View.OnClickListener, CountdownManager.CountdownListener, CustomTabsView.TabListener {

    // Groups
    var startedGroup: View? = null
    var startedRecycler: RecyclerView? = null
    var startedAdapter: TrainingsAdapter? = null
    var startedGroupHolder: GroupHolder? = null
    var completedGroup: View? = null
    var completedRecycler: RecyclerView? = null
    var completedAdapter: TrainingsAdapter? = null
    var completedGroupHolder: GroupHolder? = null
    var pendingGroup: View? = null
    var pendingRecycler: RecyclerView? = null
    var pendingAdapter: TrainingsAdapter? = null
    var pendingGroupHolder: GroupHolder? = null
    /**
     * Created on the first setupRecycler call and handed to all three recyclers, so rows of one
     * group can be reused by another.
     */
    var recycledViewPool: RecyclerView.RecycledViewPool? = null

    var nestedScroll: RVNestedScrollView? = null
    @JvmField
    var expandedStates: SparseBooleanArray? = null
    @JvmField
    var maxExpandedHeight: Int = 0

    // Diamond discount
    var discountBanner: DiamondDiscountBanner? = null
    /**
     * Created lazily in refreshContent the first time the model carries a discount, and reset in
     * onDestroy.
     */
    var discountTimer: CountdownManager? = null

    // Diamonds
    @JvmField
    var availableDiamonds: Int = 0
    /**
     * Holds the cost of training everything instantly; onClick compares it with availableDiamonds
     * and passes it to the not-enough-diamonds dialog.
     */
    var requiredDiamonds: Int = 0

    //tab title
    var tabTitleView: TextView? = null

    // Units type tabs
    var subTabs: CustomTabsView? = null
    /**
     * Holds one countdown entry per running training row, keyed by the item id, so a row can be
     * found and removed again when its view is rebound or recycled.
     */
    var itemTimers: CountdownManager? = null
    /**
     * Set by onTabClicked and cleared by refreshSubTabs, so each tab change triggers exactly one
     * controller load.
     */
    var needsRefresh: Boolean = false

    override fun getTitle(): String {
        return getStringRes(R.string.barracks_current_trainings)
    }

    override fun applyParams(params: Bundle) {
        super.applyParams(params)
        // selectedUnitType is a getter that also rewrites the tab title, so this load also
        // refreshes that label.
        controller?.load(selectedUnitType)
    }

    override fun dismissView() {
        // Creates the params bundle when missing so the flag below is always stored before the
        // base dismissal runs.
        if (params == null)
            params = Bundle()
        params?.putBoolean("from_barracks_training_view", true)
        super.dismissView()
    }

    /**
     * wrapperId is ignored, so a finished row timer and the discount timer both trigger a full
     * reload for the current tab. A detached or hidden fragment skips the reload.
     */
    override fun onCountdownFinished(wrapperId: Int) {
        if (isAdded && isVisible)
            controller?.load(selectedUnitType)
    }

    override fun canGoBack(): Boolean {
        return false
    }

    /**
     * Order matters here: expandedStates must exist before any expand or collapse call, and the
     * first setupRecycler call creates the shared pool that the later calls reuse.
     */
    override fun initUi(view: View) {
        navHelper = QuestArrows()
        expandedStates = SparseBooleanArray()
        discountBanner = view.findViewById(R.id.diamond_discount_banner)
        startedGroup = view.findViewById(R.id.started_group)
        startedGroupHolder = GroupHolder(startedGroup)
        completedGroup = view.findViewById(R.id.completed_group)
        completedGroupHolder = GroupHolder(completedGroup)
        pendingGroup = view.findViewById(R.id.pending_group)
        pendingGroupHolder = GroupHolder(pendingGroup)

        startedRecycler = view.findViewById(R.id.started_recycler)
        startedAdapter = TrainingsAdapter()
        setupRecycler(startedRecycler, startedAdapter)
        completedRecycler = view.findViewById(R.id.completed_recycler)
        completedAdapter = TrainingsAdapter()
        setupRecycler(completedRecycler, completedAdapter)
        pendingRecycler = view.findViewById(R.id.pending_recycler)
        pendingAdapter = TrainingsAdapter()
        setupRecycler(pendingRecycler, pendingAdapter)

        tabTitleView = view.findViewById(R.id.training_groups_current_tab_title)

        // bindItem in TrainingsAdapter registers and removes row countdowns in this manager.
        itemTimers = CountdownManager(this)

        nestedScroll = view.findViewById(R.id.nested)
        // The listener takes the fragment itself rather than the view, so it can read fragment
        // state.
        nestedScroll?.setOnScrollChangeListener(ScrollChangeListener(this))

        ViewHolders.whenSizeKnown(view, SliderChangeListener(this))

        subTabs = view.findViewById(R.id.type_tabs_layout)
        subTabs?.setTabListener(this)
        // Tab positions 0 to 7 (all, then the seven unit types) must stay in the same order as the
        // index mapping in refreshContent and selectedUnitType.
        subTabs?.setSubTabItems(arrayListOf(
                CustomTabsView.TabItem(R.drawable.trainings_all, R.drawable.trainings_all_dark, null),
                CustomTabsView.TabItem(R.drawable.trainings_spears, R.drawable.trainings_spears_dark, null),
                CustomTabsView.TabItem(R.drawable.trainings_sword, R.drawable.trainings_sword_dark, null),
                CustomTabsView.TabItem(R.drawable.trainings_arrows, R.drawable.trainings_arrows_dark, null),
                CustomTabsView.TabItem(R.drawable.trainings_horseman, R.drawable.trainings_horseman_dark, null),
                CustomTabsView.TabItem(R.drawable.trainings_spy, R.drawable.trainings_spy_dark, null),
                CustomTabsView.TabItem(R.drawable.trainings_carts, R.drawable.trainings_carts_dark, null),
                CustomTabsView.TabItem(R.drawable.trainings_catapult, R.drawable.trainings_catapult_dark, null)))

    }

    override fun refreshContent() {
        // Clears any quest arrows before rebinding, since bindGroup may schedule new ones for the
        // current items.
        navHelper.dismissArrows()
        params?.run {
            if (containsKey("barrack_id")) {
                getInt("barrack_id")
            }
            // Maps an incoming unit-type filter to a tab index and title. For example,
            // SWORDSMEN.value selects tab 2, while a null or unknown value falls back to tab 0
            // with the "all" title. onTabClicked removes this key, so a tab the user picks is not
            // overridden on later refreshes.
            if (containsKey("filter_value")) {
                val value: String? = getString("filter_value")
                var currentTabIndex = 0
                when (value) {
                    UnitsType.SPEARMEN.value -> {
                        currentTabIndex = 1
                        tabTitleView?.text = getStringRes(R.string.barracks_trainings_tab_title_spearmen)
                    }
                    UnitsType.SWORDSMEN.value -> {
                        currentTabIndex = 2
                        tabTitleView?.text = getStringRes(R.string.barracks_trainings_tab_title_swordsmen)
                    }
                    UnitsType.ARCHERS.value -> {
                        currentTabIndex = 3
                        tabTitleView?.text = getStringRes(R.string.black_market_subtab_archers)
                    }
                    UnitsType.CAVALRY.value -> {
                        currentTabIndex = 4
                        tabTitleView?.text = getStringRes(R.string.black_market_subtab_cavalry)
                    }
                    UnitsType.SPIES.value -> {
                        currentTabIndex = 5
                        tabTitleView?.text = getStringRes(R.string.command_center_counter_espionage_spies)
                    }
                    UnitsType.SUPPLY_WAGONS.value -> {
                        currentTabIndex = 6
                        tabTitleView?.text = getStringRes(R.string.depot_station_gold_transfer_wagons)
                    }
                    UnitsType.SIEGE_MACHINES.value -> {
                        currentTabIndex = 7
                        tabTitleView?.text = getStringRes(R.string.barracks_trainings_tab_title_siege)
                    }
                    else -> tabTitleView?.text = getStringRes(R.string.all)
                }
                subTabs?.currentSubTab = currentTabIndex
            }
        }

        // The model gives the discount time in seconds and the banner timer takes milliseconds, so
        // 90 seconds becomes 90000. With no discount the banner is hidden and its timer left
        // alone.
        val discount = model?.diamondDiscount
        if (discount != null) {
            val percent = discount.diamondDiscountPercent
            val title = discount.title
            discountBanner?.setDiscount(percent, title)
            if (discountTimer == null) {
                discountTimer = CountdownManager(this).also { it.showDays = false }
            }
            val time: Long = discount.timeLeft.toLong() * 1000
            discountBanner?.startTimer(time, discountTimer!!)
            discountBanner?.setVisibility(View.VISIBLE)
        } else {
            discountBanner?.setVisibility(View.GONE)
        }

        requiredDiamonds = model?.instantAllCost ?: 0
        availableDiamonds = model?.availableDiamonds ?: 0

        // Repopulates the tabs, and loads data only if a tab click left needsRefresh set.
        refreshSubTabs()

        // Headers are bound before the adapters get their lists, and each bindGroup reads its own
        // list from the model again.
        bindGroup(startedGroupHolder, START_GROUP_ID)
        bindGroup(completedGroupHolder, COMPLETED_GROUP_ID)
        bindGroup(pendingGroupHolder, PENDING_GROUP_ID)

        // Without training groups every adapter gets null items, which empties all three lists.
        val groups = model?.trainingGroups
        if (groups != null) {
            startedAdapter?.items = groups.started
            startedAdapter?.notifyDataSetChanged()
            completedAdapter?.items = groups.completed
            completedAdapter?.notifyDataSetChanged()
            pendingAdapter?.items = groups.pending
            pendingAdapter?.notifyDataSetChanged()
        } else {
            startedAdapter?.items = null
            startedAdapter?.notifyDataSetChanged()
            completedAdapter?.items = null
            completedAdapter?.notifyDataSetChanged()
            pendingAdapter?.items = null
            pendingAdapter?.notifyDataSetChanged()
        }

        // Restores expansion after new data arrives. For each group stored as expanded that now
        // has rows, the flag is first put back to false, because expandGroup acts only on
        // collapsed groups. expandGroup then re-measures for the new row count, and passing false
        // means no scroll to the group. A group stored as expanded that now has no rows is
        // animated closed instead. Only existing keys are rewritten, so the iteration range stays
        // valid.
        expandedStates?.run {
            for (i in 0 until size()) {
                val key = keyAt(i)
                if (get(key, false)) {
                    val recycler = when (key) {
                        START_GROUP_ID -> startedRecycler
                        COMPLETED_GROUP_ID -> completedRecycler
                        PENDING_GROUP_ID -> pendingRecycler
                        else -> null
                    }
                    val shouldExpand = (recycler?.adapter?.itemCount ?: 0) > 0
                    if (shouldExpand) {
                        put(key, false)
                        expandGroup(key, false)
                    } else {
                        collapseGroup(key, true)
                    }
                }
            }
        }
        // Forces the outer scroll view to re-measure after recycler heights and lists changed.
        nestedScroll?.requestLayout()
    }

    /**
     * Collapses all groups without animation, which also scrolls the outer view to the top. It
     * then drops the incoming filter so refreshContent will not switch the tab back. The view's
     * tag must be the Int tab index. Clicking the already selected tab leaves needsRefresh set
     * until the next refreshSubTabs.
     */
    override fun onTabClicked(v: View) {
        collapseGroup(START_GROUP_ID, false)
        collapseGroup(COMPLETED_GROUP_ID, false)
        collapseGroup(PENDING_GROUP_ID, false)
        needsRefresh = true
        params?.remove("filter_value")

        val index = v.tag as Int
        if (subTabs?.currentSubTab != index) {
            subTabs?.currentSubTab = index
            refreshSubTabs()
        }
    }

    /**
     * Fills one group header from the model for the given group ID; an ID other than the three
     * constants gets no list and no group-specific setup. Listeners are reattached on every bind.
     * The mobilize-all listener is wrapped in a ClickListenerSet and also stored as a view tag
     * under LISTENER_KEY.
     */
    fun bindGroup(groupHolder: GroupHolder?, id: Int) {
        val trainingGroups: TrainingGroups? = model?.trainingGroups
        val trainings = when (id) {
            START_GROUP_ID -> trainingGroups?.started
            COMPLETED_GROUP_ID -> trainingGroups?.completed
            PENDING_GROUP_ID -> trainingGroups?.pending
            else -> null
        }

        groupHolder?.run {
            this.groupHolder?.setOnClickListener(TrainingGroupClickListener(id, this@BarracksTrainingsFragment))
            trainAllButton?.setOnClickListener(this@BarracksTrainingsFragment)
            mobilizeAllButton?.setOnClickListener(ClickListenerSet(MobilizeAllListener()).also { mobilizeAllButton?.setTag(R.id.LISTENER_KEY, it) })

            // A group with a null list hides its details row, and on API 23 and above it loses its
            // ripple foreground, since View.setForeground exists only from that level.
            val hasDetails = trainings != null
            if (!hasDetails) {
                detailsLayout?.visibility = View.GONE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.groupHolder?.foreground = null
                }
            } else {
                detailsLayout?.visibility = View.VISIBLE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.groupHolder?.foreground = ContextCompat.getDrawable(requireContext(), R.drawable.ripple_effect_rect)
                }
                // The double-bang cannot fail here because hasDetails is true only when trainings
                // is non-null.
                trainingsCount?.text = LocaleHelper.format(getString(R.string.barracks_trainings_group_more), trainings!!.size)
            }

            // Only the started and completed groups turn this on; the pending group never
            // schedules a quest arrow.
            var shouldScheduleAutoScroll = false
            when (id) {
                START_GROUP_ID -> {
                    groupTitle?.setText(R.string.barracks_trainings_units_in_training)
                    groupImage?.setImageResource(R.drawable.unit_group_in_training)

                    mobilizationLabel?.visibility = View.GONE
                    unitsValue?.text = NumberUtils.formatObject(model?.instantTrainUnitAmount)

                    mobilizeAllButton?.visibility = View.GONE
                    trainAllButton?.visibility = View.VISIBLE
                    if (model?.isAvailableInstantAll == true) {
                        divider?.visibility = View.VISIBLE
                    } else {
                        divider?.visibility = View.INVISIBLE
                    }
                    trainAllCost?.text = NumberUtils.formatObject(model?.instantAllCost)
                    trainAllCost?.visibility = View.VISIBLE
                    // An original price above 0 is shown struck through next to the current cost.
                    // A 0 or null original price hides it.
                    val discount = model?.instantAllCostOrg ?: 0
                    if (discount > 0) {
                        trainAllCostOriginal?.setIsDiagonal(true)
                        trainAllCostOriginal?.text = NumberUtils.formatObject(model?.instantAllCostOrg)
                        trainAllCostOriginal?.visibility = View.VISIBLE
                    } else {
                        trainAllCostOriginal?.visibility = View.GONE
                    }

                    shouldScheduleAutoScroll = true

                }
                COMPLETED_GROUP_ID -> {
                    groupTitle?.setText(R.string.barracks_trainings_completed_trainings)
                    groupImage?.setImageResource(R.drawable.all_units)

                    mobilizationLabel?.text = model?.autoMobilizationTime
                    mobilizationLabel?.visibility = View.VISIBLE
                    unitsValue?.text = NumberUtils.formatObject(model?.trainedUnitsAmount)

                    trainAllButton?.visibility = View.GONE
                    trainAllCost?.visibility = View.GONE

                    mobilizeAllButton?.visibility = View.VISIBLE
                    if (model?.isAvailableMobilizeAll == true) {
                        divider?.visibility = View.VISIBLE
                    } else {
                        divider?.visibility = View.INVISIBLE
                    }

                    shouldScheduleAutoScroll = true
                }
                PENDING_GROUP_ID -> {
                    groupTitle?.setText(R.string.barracks_trainings_pending_trainings)
                    groupImage?.setImageResource(R.drawable.unit_group_pending)

                    mobilizationLabel?.setText(R.string.barracks_trainings_waiting_units)
                    unitsValue?.text = NumberUtils.formatObject(model?.pendingTrainings)

                    trainAllButton?.visibility = View.GONE
                    trainAllCost?.visibility = View.GONE
                    mobilizeAllButton?.visibility = View.GONE
                    divider?.visibility = View.INVISIBLE
                }
            }

            // Hands each item in the group to scheduleAutoScroll with that group's bulk button as
            // the arrow target. scheduleAutoScroll then filters by quest type and the shown flags.
            if (shouldScheduleAutoScroll) {
                trainings?.forEach {
                    scheduleAutoScroll(when (id) {
                        START_GROUP_ID -> trainAllButton as View
                        COMPLETED_GROUP_ID -> mobilizeAllButton as View
                        else -> return
                    }, it, id == START_GROUP_ID)
                }
            }
        }
    }

    /**
     * Shows a quest arrow on the given button at most once per group kind while the companion
     * flags stay set, and only for an item whose type equals the current quest type. The layout
     * listener fires on the next layout pass and then removes itself. Showing the started arrow
     * clears the completed flag, so a matching completed item can show its arrow afterwards.
     */
    fun scheduleAutoScroll(view: View, trainingsItem: TrainingsItem, isStartedTrainings: Boolean) {
        if (!startedAnimationShown && isStartedTrainings || !completedAnimationShown && !isStartedTrainings) {
            val questType = QuestData.getInstance().type
            if (trainingsItem.type == questType) {
                view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        navHelper.showArrow(view, 2, 1, callbackFragmentManager, false, false)
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
                if (isStartedTrainings) {
                    completedAnimationShown = false
                    startedAnimationShown = true
                } else {
                    completedAnimationShown = true
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.barracks_all_trainings_view
    }

    /**
     * Runs all given animators together over 700 ms with ease-in-out timing; expand and collapse
     * use it to move height and arrow rotation in sync.
     */
    fun playAnimators(vararg animators: Animator) {
        val set = AnimatorSet()
        set.duration = 700
        set.playTogether(*animators)
        set.interpolator = AccelerateDecelerateInterpolator()
        set.start()
    }

    /**
     * Passes the current balance and the given cost to the dialog and adds a dismiss listener.
     * Nothing is shown when the fragment has no fragment manager.
     */
    fun showNotEnoughDiamondsDialog(requiredDiamonds: Int) {
        val dialog = createDialogFragmentWithListener(
                NotEnoughDiamondsDialog::class.java, NotEnoughDiamondsDialog.newArguments(availableDiamonds.toLong(), requiredDiamonds),
                DialogResultListener(this)).also {
            it.dismissListeners.add(TrainingsDialogDismissListener(this))
        }
        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            dialog.show(fragmentManager, "not_enough_diamonds")
        }
    }

    /**
     * Every group's train-all button gets this listener in bindGroup, but only the started group
     * makes it visible. The request is sent only when the balance covers requiredDiamonds;
     * otherwise the dialog opens.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.barracks_training_group_train_all_btn) {
            if (availableDiamonds >= requiredDiamonds) {
                controller?.let {
                    val unitType = selectedUnitType
                    it.getTrainingsService().instantAll(unitType)
                }
            } else {
                showNotEnoughDiamondsDialog(requiredDiamonds)
            }
        }
    }

    /**
     * Acts only on a group stored as expanded, and marks it collapsed before touching views. An
     * unknown index still flips its state but changes no views. With animate set, height shrinks
     * to 0 while the ear turns back to 0°. Without it, the change is immediate and both the
     * recycler and the outer scroll view are reset to the top.
     */
    fun collapseGroup(groupIndex: Int, animate: Boolean) {
        if (expandedStates?.get(groupIndex, false) == true) {
            expandedStates?.put(groupIndex, false)

            val recycler: RecyclerView?
            val ear: ImageView?
            when (groupIndex) {
                START_GROUP_ID -> {
                    recycler = startedRecycler
                    ear = startedGroupHolder?.earArrow
                }
                COMPLETED_GROUP_ID -> {
                    recycler = completedRecycler
                    ear = completedGroupHolder?.earArrow
                }
                PENDING_GROUP_ID -> {
                    recycler = pendingRecycler
                    ear = pendingGroupHolder?.earArrow
                }
                else -> {
                    recycler = null
                    ear = null
                }
            }
            if (recycler != null && ear != null) {
                if (animate) {
                    val heightAnimator = createHeightAnimator(null, recycler, 0)
                    val rotateAnimator = ObjectAnimator.ofFloat(ear, View.ROTATION, 0f)
                    playAnimators(heightAnimator, rotateAnimator)
                } else {
                    ear.rotation = 0f
                    recycler.layoutParams.height = 0
                    recycler.scrollToPosition(0)
                    recycler.requestLayout()
                    nestedScroll?.scrollY = 0
                }
            }
        }
    }

    /**
     * Acts only on a collapsed or never-touched group, and marks it expanded first. The height
     * change is always animated; animate only decides whether the group container is passed as the
     * scroll anchor for afterwards. Arrows are dismissed, and the outer scroll view is pointed at
     * this recycler for nested scrolling.
     */
    fun expandGroup(groupIndex: Int, animate: Boolean) {
        if (expandedStates?.get(groupIndex, false) == false) {
            expandedStates?.put(groupIndex, true)
            val recycler: RecyclerView?
            val container: View?
            val ear: ImageView?
            when (groupIndex) {
                START_GROUP_ID -> {
                    recycler = startedRecycler
                    container = startedGroup
                    ear = startedGroupHolder?.earArrow
                }
                COMPLETED_GROUP_ID -> {
                    recycler = completedRecycler
                    container = completedGroup
                    ear = completedGroupHolder?.earArrow
                }
                PENDING_GROUP_ID -> {
                    recycler = pendingRecycler
                    container = pendingGroup
                    ear = pendingGroupHolder?.earArrow
                }
                else -> {
                    recycler = null
                    container = null
                    ear = null
                }
            }
            if (recycler != null && container != null && ear != null) {
                // WRAP_CONTENT here is a marker that createHeightAnimator turns into a pixel
                // height.
                val heightAnimator = createHeightAnimator(if (animate) container else null, recycler, ViewGroup.LayoutParams.WRAP_CONTENT)
                val rotateAnimator = ObjectAnimator.ofFloat(ear, View.ROTATION, 180f)
                playAnimators(heightAnimator, rotateAnimator)
            }
            navHelper.dismissArrows()
            if (recycler != null) {
                nestedScroll?.setTarget(recycler)
            }
        }
    }

    // Returns the current tab's UnitsType value and shows the tab's title
    val selectedUnitType: String
        get() {
            var unitsType = UnitsType.ALL
            val currentTabIndex = subTabs?.currentSubTab ?: return unitsType.value
            when (currentTabIndex) {
                0 -> {
                    unitsType = UnitsType.ALL
                    tabTitleView?.text = getStringRes(R.string.all)
                }
                1 -> {
                    unitsType = UnitsType.SPEARMEN
                    tabTitleView?.text = getStringRes(R.string.barracks_trainings_tab_title_spearmen)
                }
                2 -> {
                    unitsType = UnitsType.SWORDSMEN
                    tabTitleView?.text = getStringRes(R.string.barracks_trainings_tab_title_swordsmen)
                }
                3 -> {
                    unitsType = UnitsType.ARCHERS
                    tabTitleView?.text = getStringRes(R.string.black_market_subtab_archers)
                }
                4 -> {
                    unitsType = UnitsType.CAVALRY
                    tabTitleView?.text = getStringRes(R.string.black_market_subtab_cavalry)
                }
                5 -> {
                    unitsType = UnitsType.SPIES
                    tabTitleView?.text = getStringRes(R.string.command_center_counter_espionage_spies)
                }
                6 -> {
                    unitsType = UnitsType.SUPPLY_WAGONS
                    tabTitleView?.text = getStringRes(R.string.depot_station_gold_transfer_wagons)
                }
                7 -> {
                    unitsType = UnitsType.SIEGE_MACHINES
                    tabTitleView?.text = getStringRes(R.string.barracks_trainings_tab_title_siege)
                }
            }
            return unitsType.value
        }

    /**
     * Builds a height animation from the recycler's current height to a target; collapse passes 0
     * and expand passes WRAP_CONTENT. The WRAP_CONTENT target is estimated from the first child's
     * height times the item count. For example, 120 px and 5 items give 600. Without a measurable
     * child or an adapter, an unbounded measure is used instead. Above maxExpandedHeight the
     * height is capped and nested scrolling enabled: 600 against a cap of 400 gives 400.
     */
    fun createHeightAnimator(scrollAnchor: View?, v: RecyclerView, initialValue: Int): Animator {
        var h = initialValue
        v.clearAnimation()
        if (h == ViewGroup.LayoutParams.WRAP_CONTENT) {
            v.measure(View.MeasureSpec.makeMeasureSpec(v.width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY))
            val child: View? = v.getChildAt(0)
            if (child == null || (child.height <= 0) || v.adapter == null) {
                v.measure(View.MeasureSpec.makeMeasureSpec(v.width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                h = v.measuredHeight
            } else {
                h = child.height * (v.adapter?.itemCount ?: 0)
            }
            if (h > maxExpandedHeight) {
                v.isNestedScrollingEnabled = true
                h = this.maxExpandedHeight
            } else {
                v.isNestedScrollingEnabled = false
            }
        }
        // RecyclerHeightListener applies each animated value to the recycler.
        val animator: ValueAnimator = ValueAnimator.ofInt(v.height, h)
        animator.addUpdateListener(RecyclerHeightListener(v))
        animator.addListener(object : AnimatorListenerAdapter() {
            // A collapse to 0 also scrolls the list back to its first row. When an anchor is given
            // and no tutorial is running, the outer view then scrolls to the anchor's top over 300
            // ms.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (h == 0) {
                    v.scrollToPosition(0)
                }

                val scrollView = nestedScroll
                if (scrollAnchor != null && !isInTutorial && scrollView != null) {
                    val scrollAnimator: ValueAnimator = ValueAnimator.ofInt(scrollView.scrollY, scrollAnchor.top)
                    scrollAnimator.addUpdateListener { ani -> scrollView.scrollY = ani.animatedValue as Int }
                    scrollAnimator.duration = 300
                    scrollAnimator.start()
                }
            }
        })
        return animator
    }

    /**
     * The pool is limited to 30 views of view type 0, the adapter's only type here. Change
     * animations are turned off on the item animator. The cast to SimpleItemAnimator yields null
     * rather than throwing when the item animator is removed.
     */
    fun setupRecycler(recycler: RecyclerView?, adapter: TrainingsAdapter?) {
        if (recycledViewPool == null) {
            // Allow holding up to 30 views in the shared pool
            recycledViewPool = RecyclerView.RecycledViewPool().also { it.setMaxRecycledViews(0, 30) }
        }
        recycler?.layoutManager = TrainingsLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycler?.setRecycledViewPool(recycledViewPool)
        (recycler?.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        recycler?.adapter = adapter
    }

    /**
     * The load runs only after a tab click; a plain refresh only redraws the tabs.
     */
    fun refreshSubTabs() {
        subTabs?.populateTabs()

        if (needsRefresh) {
            needsRefresh = false
            controller?.load(selectedUnitType)
        }
    }

    /**
     * Sends mobilize-all for the current tab's unit type; bindGroup installs it only on the
     * completed group's visible button.
     */
    inner class MobilizeAllListener : ViewClickListener() {
        override fun handleClick(v: View) {
            controller?.let {
                val unitType = selectedUnitType
                it.getTrainingsService().mobilizeAll(unitType)
            }
        }
    }

    /**
     * Resets both countdown managers before the base teardown.
     */
    override fun onDestroy() {
        itemTimers?.reset()
        discountTimer?.reset()
        super.onDestroy()
    }

    /**
     * The group IDs serve both as expandedStates keys and as switch values in bindGroup and the
     * expand and collapse methods. The two flags live in the companion object, so they are shared
     * by every instance and outlive the fragment.
     */
    companion object {
        private const val START_GROUP_ID = 0
        private const val COMPLETED_GROUP_ID = 1
        private const val PENDING_GROUP_ID = 2

        @JvmField
        var startedAnimationShown = false
        @JvmField
        var completedAnimationShown = false
    }

    /**
     * Uses one row layout, and items are typed Any and cast to TrainingsItem in bindItem.
     */
    inner class TrainingsAdapter : ArrayRecyclerAdapter<Any, RecyclerView.ViewHolder>() {

        override fun getLayoutId(): Int {
            return R.layout.barracks_training_inner_list_item
        }

        override fun createViewHolder(v: View): RecyclerView.ViewHolder {
            return TrainingViewHolder(v)
        }

        /**
         * A null item returns early and leaves the holder as it was last bound.
         */
        override fun bindItem(holder: RecyclerView.ViewHolder?, data: Any?, position: Int) {
            val viewHolder = holder as TrainingViewHolder?
            val item = data as TrainingsItem? ?: return

            // Picture
            val context: Context? = viewHolder?.itemView?.context
            val bitmap: Bitmap? = BitmapUtils.getUnitBackground(context, item.type, false)
            viewHolder?.itemImage?.setImageDrawable(RecycleAwareDrawable(context?.resources, bitmap))

            // Count
            val count: Int = item.count
            if (viewHolder != null) {
                BundleFactory.setNumberText(count, viewHolder.itemCount)
            }

            // Timer
            val timeLeft : Long = item.endTime - SystemClock.elapsedRealtime()
            // Three cases are handled. A running training gets a live countdown, with any old
            // entry for the same id removed first so rebinding does not add a duplicate. A pending
            // one shows its fixed duration, converting seconds to milliseconds (45 becomes 45000).
            // Anything else shows the auto-mobilization text with no icon. In right-to-left
            // locales the sand clock sits on the right.
            if (item.timeLeft > 0 && !item.isPending) {
                val tag: Int = item.id
                itemTimers?.removeEntry(tag)
                viewHolder?.itemTimer?.text = TimeFormatter.formatDuration(timeLeft, true)
                viewHolder?.itemTimer?.tag = tag
                itemTimers?.addEntry(CountdownManager.Entry2(timeLeft, tag, viewHolder?.itemTimer))
                if (LocaleHelper.isRtl) {
                    viewHolder?.itemTimer?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sand_clock_icon, 0)
                } else {
                    viewHolder?.itemTimer?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sand_clock_icon, 0, 0, 0)
                }
            } else if (item.isPending) {
                val formattedDuration: String = TimeFormatter.formatDuration((item.timeLeft * 1000).toLong(), true)
                viewHolder?.itemTimer?.text = formattedDuration
                if (LocaleHelper.isRtl) {
                    viewHolder?.itemTimer?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sand_clock_icon, 0)
                } else {
                    viewHolder?.itemTimer?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sand_clock_icon, 0, 0, 0)
                }
            } else {
                viewHolder?.itemTimer?.text = item.autoMobilizationTime
                viewHolder?.itemTimer?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            // INVISIBLE rather than GONE keeps the row layout stable when cancelling is not
            // allowed.
            viewHolder?.cancelButton?.visibility = if (item.canCancel) View.VISIBLE else View.INVISIBLE
            viewHolder?.cancelButton?.setOnClickListener(CancelTrainingClickListener(this@BarracksTrainingsFragment, item))

            //Action button
            val button = viewHolder?.actionButton
            val showActionBtn: Boolean
            // Instant training wins over mobilize when both are allowed. Only the instant case
            // gets the diamond background, glow and diamond animation. Neither case hides the
            // button but keeps its space.
            val text = when {
                item.canInstantTrain -> {
                    button?.setBackgroundResource(R.drawable.button_diamonds_selector_small)
                    showActionBtn = true
                    button?.setGlow(true, button.context)
                    button?.setDisableDiamondAnimation(false)
                    getStringRes(R.string.instant)
                }
                item.canMobilize -> {
                    val bg = IOButton.DefaultButtonBackground.next()
                    button?.setBackgroundResource(bg.getResId(IOButton.Size.SMALL))
                    button?.setDisableDiamondAnimation(true)
                    showActionBtn = true
                    button?.setGlow(false, button.context)
                    getStringRes(R.string.mobilize)
                }
                else -> {
                    showActionBtn = false
                    button?.setGlow(false, button.context)
                    ""
                }
            }
            button?.visibility = if (showActionBtn) View.VISIBLE else View.INVISIBLE
            button?.text = text
            button?.setOnClickListener(TrainingActionListener(this@BarracksTrainingsFragment, item))

            // The instant cost shows only for instantly trainable items. Its struck-through
            // original price appears only when that price is above 0.
            viewHolder?.run {
                val showInstantCost = item.canInstantTrain
                instantCost.visibility = if (showInstantCost) View.VISIBLE else View.GONE
                if (showInstantCost) {
                    // Price of the training
                    BundleFactory.setNumberText(item.instantCost, instantCost)

                    val origCost: Int = item.instantCostOrg ?: 0
                    // Original price
                    if (origCost > 0) {
                        instantCostOriginal.setIsDiagonal(true)
                        instantCostOriginal.text = NumberUtils.formatObject(origCost)

                        instantCostOriginal.visibility = View.VISIBLE
                    } else {
                        instantCostOriginal.visibility = View.GONE
                    }
                }

                holdingPictogram.text = item.holdingNumber.toString()
                holdingPictogram.setCompoundDrawablesWithIntrinsicBounds(IconMapper.getPictogramForType(item.holdingType), 0, 0, 0)
            }
        }

        /**
         * The tag is the item id that bindItem stored on the timer view for running trainings.
         * Rows that never got a live countdown carry no tag and are skipped.
         */
        fun cancelTimer(holder: TrainingViewHolder) {
            val tag = holder.itemTimer.tag
            if (tag != null)
                itemTimers?.removeEntry(tag as Int)
        }

        /**
         * Drops the row's countdown even when RecyclerView cannot recycle the view, before
         * deferring to the base decision.
         */
        override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
            val t = holder as TrainingViewHolder
            cancelTimer(t)
            return super.onFailedToRecycleView(t)
        }

        /**
         * Removing the entry stops the countdown from writing into a view that is about to show
         * another item.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            val t = holder as TrainingViewHolder
            super.onViewRecycled(t)
            cancelTimer(t)
        }
    }

    /**
     * All lookups are non-null, so the row layout must contain every one of these IDs.
     */
    inner class TrainingViewHolder internal constructor(v: View) : RecyclerView.ViewHolder(v) {
        var itemImage: ImageView = v.findViewById(R.id.training_inner_item_img)
        var itemCount: TextView = v.findViewById(R.id.training_inner_item_count)
        var itemTimer: TextView = v.findViewById(R.id.training_inner_item_timer)
        var cancelButton: ImageView = v.findViewById(R.id.training_inner_item_cancel)
        var actionButton: IOButton = v.findViewById(R.id.training_inner_item_action_btn)
        var instantCost: TextView = v.findViewById(R.id.training_inner_item_instant_cost)
        var instantCostOriginal: StrikeThroughRedTextView = v.findViewById(R.id.training_inner_item_instant_cost_original)
        var holdingPictogram: TextView = v.findViewById(R.id.training_inner_item_holding_pictogram)
    }

    /**
     * With a null root every field is null, and bindGroup's safe calls then do nothing. Inside
     * bindGroup's run block, this.groupHolder means this field, not the holder itself.
     */
    inner class GroupHolder internal constructor(v: View?) {
        var groupHolder: View? = v?.findViewById(R.id.group_holder)
        var groupImage: ImageView? = v?.findViewById(R.id.barracks_training_group_image)
        var groupTitle: TextView? = v?.findViewById(R.id.barracks_training_group_title)
        var unitsValue: TextView? = v?.findViewById(R.id.barracks_trainings_units_value)
        var mobilizationLabel: TextView? = v?.findViewById(R.id.barracks_trainings_auto_mobilization_label)
        var trainAllCost: TextView? = v?.findViewById(R.id.barracks_training_group_train_all_cost)
        var trainAllCostOriginal: StrikeThroughRedTextView? = v?.findViewById(R.id.barracks_training_group_train_all_cost_original)
        var divider: View? = v?.findViewById(R.id.barracks_training_group_divider_middle)
        var trainAllButton: IOButton? = v?.findViewById(R.id.barracks_training_group_train_all_btn)
        var mobilizeAllButton: IOButton? = v?.findViewById(R.id.barracks_training_group_mobilize_all_btn)
        var detailsLayout: RelativeLayout? = v?.findViewById(R.id.barracks_training_group_details_layout)
        var trainingsCount: TextView? = v?.findViewById(R.id.barracks_training_group_trainings_count)
        var earArrow: ImageView? = v?.findViewById(R.id.barracks_training_group_ear_arrow)
    }

    /**
     * Catches any exception thrown while laying out children and prints its stack trace, so the
     * error does not leave this call; that layout pass may then stop partway.
     */
    class TrainingsLayoutManager internal constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
