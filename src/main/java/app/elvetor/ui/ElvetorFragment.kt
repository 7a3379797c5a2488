/*
 * Shows a filterable list of units that can be revived for diamonds or for free, above an
 * information panel whose long description collapses and expands. The controller loads an
 * ElvetorEntity for the filter of the current tab. refreshContent renders the model, and onResult
 * hands a freshly delivered entity straight to UnitsAdapter. Tab clicks, adapter release callbacks
 * and visibility changes all reload through getCurrentFilter, so the tab index is the only state
 * that picks the filter. The description panel is collapsed by a one-second timer, by any
 * touch-down on the list or by the arrow, and every path ends in rotateArrow.
 */
package app.elvetor.ui

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.flash.AppUtils
import app.ui.controller.ViewController
import l.a.a.a.r.a.elvetor.ElvetorController
import l.a.a.a.r.a.mapCallbacks.HoldingsController
import app.ui.helpers.BitmapUtils
import app.ui.helpers.LocaleHelper
import app.ui.list.AbstractView
import java.io.Serializable
import java.util.Locale
import net.drasato.pocketkingdom.R
import org.pelrirel.android.v6.custom.view.CustomTabsView
import org.pelrirel.android.v6.custom.view.elvetor.UnitsInfo
import org.pelrirel.android.v6.mvc.entity.elvetor.ElvetorEntity
import org.pelrirel.android.v6.mvc.entity.pelvetor.army.PelveTorArmyEntity
import org.pelrirel.android.v6.mvc.view.barracks.UnitInfoDialog
import org.pelrirel.android.v6.util.NumberUtils
import org.pelrirel.android.v6.util.UnitsType

class ElvetorFragment : AbstractView<ElvetorEntity, ElvetorController>(), CustomTabsView.TabListener , UnitsInfo.UnitsActionListener, UnitsAdapter.ReleaseCallback, HoldingsController.HoldingListener {

    /**
     * Posted once in initUi to collapse the description; onDestroyView removes it so it cannot run
     * after the views are gone.
     */
    var delayedRunnable: Runnable? = null
    var handler: Handler? = null
    @JvmField
    var longDescription: TextView? = null
    var shortDescription: TextView? = null
    var tabsView: CustomTabsView? = null
    @JvmField
    var expandArrow: ImageView? = null
    var unitsRecycler: RecyclerView? = null
    var adapter: UnitsAdapter? = null
    /**
     * Set by onTabClicked and cleared by reloadUnits, which then issues one service load for the
     * new filter.
     */
    var reloadPending = false

    override fun getLayoutId(): Int = R.layout.elvetor_view

    override fun getTitle(): String? = getString(R.string.elvetor)

    /**
     * Wires the tabs, the description panel and the units list, then registers this fragment as
     * the controller's update listener.
     */
    override fun initUi(view: View?) {

        tabsView = view?.findViewById(R.id.tabs_layout)
        tabsView?.setTabListener(this)
        tabsView?.let {
            val tabItems = ArrayList<CustomTabsView.TabItem>()
            // The list index of each tab is the tab index that getCurrentFilter maps to a
            // UnitsType: 0 is ALL, 1 is SPEARMEN, and so on up to 6 for SIEGE_MACHINES.
            tabItems.add(0, CustomTabsView.TabItem(R.drawable.trainings_all, R.drawable.trainings_all_dark, null))
            tabItems.add(1, CustomTabsView.TabItem(R.drawable.trainings_spears, R.drawable.trainings_spears_dark, null))
            tabItems.add(2, CustomTabsView.TabItem(R.drawable.trainings_sword, R.drawable.trainings_sword_dark, null))
            tabItems.add(3, CustomTabsView.TabItem(R.drawable.trainings_arrows, R.drawable.trainings_arrows_dark, null))
            tabItems.add(4, CustomTabsView.TabItem(R.drawable.trainings_horseman, R.drawable.trainings_horseman_dark, null))
            tabItems.add(5, CustomTabsView.TabItem(R.drawable.trainings_carts, R.drawable.trainings_carts_dark, null))
            tabItems.add(6, CustomTabsView.TabItem(R.drawable.trainings_catapult, R.drawable.trainings_catapult_dark, null))
            it.setSubTabItems(tabItems)
        }
        view?.findViewById<TextView>(R.id.information_tv)?.text = getString(R.string.information).uppercase(Locale.getDefault())
        expandArrow = view?.findViewById(R.id.expand_arrow)
        expandArrow?.setOnClickListener (ExpandToggleListener(this))

        longDescription = view?.findViewById(R.id.long_description)
        shortDescription = view?.findViewById(R.id.short_description)

        handler = Handler()
        delayedRunnable = ExpandRunnable(this)

        // After one second, ExpandRunnable collapses the long description unless its height is
        // already 0.
        handler?.postDelayed(delayedRunnable!!, 1000)

        unitsRecycler = view?.findViewById(R.id.unit_sections_recycler)
        // Any touch-down on the list also collapses an expanded description.
        unitsRecycler?.setOnTouchListener(PanelTouchListener(this))
        // The adapter gets a start time here, and reloadUnits and onResult reset it to the current
        // time on every reload.
        adapter = UnitsAdapter(this, System.currentTimeMillis())
        adapter?.callback = this
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        layoutManager.scrollToPositionWithOffset(0, 0)
        unitsRecycler?.layoutManager = layoutManager
        unitsRecycler?.adapter = adapter

        controller.updateListener = this
    }

    /**
     * Writes each animated integer into layoutParams.height and assigns the params back, which
     * makes the view lay out again at that height on every frame.
     */
    private class HeightUpdateListener(private val view: View) : AnimatorUpdateListener {

        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
            view.apply {
                val params = layoutParams
                params.height = valueAnimator.animatedValue as Int
                layoutParams = params
            }
        }
    }

    /**
     * Fills both descriptions from model.descriptionInfo, then reloads the units and switches
     * between the list and the empty-state message.
     */
    override fun refreshContent() {

        model.descriptionInfo?.let {
            val timeText = NumberUtils.formatObject(it.timeUntilUnitsDisappear)

            shortDescription?.text = it.shortDesc
            // The formatted time is placed into the long description, and its first case-sensitive
            // match is colored white. For example, "Units vanish in %s" with "2h" gives "Units
            // vanish in 2h", and characters 16 to 18 are colored.
            val longDesc = String.format(it.longDesc, timeText)
            val indexOfTime = longDesc.indexOf(timeText, 0, false)
            val content = SpannableString(longDesc)
            try {
                content.setSpan(ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.TextColorWhite
                    )
                ), indexOfTime, indexOfTime + timeText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                longDescription?.setText(content, TextView.BufferType.SPANNABLE)
            } catch (e: IndexOutOfBoundsException) {
                longDescription?.text = model.descriptionInfo?.longDesc
            }
        }

        reloadUnits()
        // A non-null noArmyToHealMessage replaces the list with the no-units layout showing that
        // message.
        if (model.noArmyToHealMessage != null) {
            unitsRecycler?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.no_units_layout)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.no_units_message)?.text = model.noArmyToHealMessage
        } else {
            unitsRecycler?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.no_units_layout)?.visibility = View.GONE
        }
    }

    /**
     * Adapter release callback: reloads the units for the tab that is currently selected.
     */
    override fun release() {
        controller.loadFiltered(getCurrentFilter())
    }

    override fun onViewVisible() {
        super.onViewVisible()
        // The filtered answer can come back before the first layout runs initUi.
        controller.updateListener = this
        controller.loadFiltered(getCurrentFilter())
    }

    /**
     * Pushes the current model into the adapter and syncs its mode with the selected tab. When a
     * tab change is pending, it also asks the service for that tab's units.
     */
    fun reloadUnits() {
        tabsView?.populateTabs()
        adapter?.entity = model
        adapter?.notifyDataSetChanged()
        adapter?.mode = tabsView?.currentSubTab ?: 0
        adapter?.startTimeMillis = System.currentTimeMillis()

        // The flag is cleared before the load, so one tab change causes exactly one load.
        if (reloadPending) {
            reloadPending = false
            val unitsType = getCurrentFilter()
            controller.createElvetorService().load(unitsType)
        }
    }

    override fun onDestroyView() {
        delayedRunnable?.apply {
            handler?.removeCallbacks(this)
        }
        super.onDestroyView()
    }

    /**
     * Handles an entity delivered by the controller. It either shows the empty-state message or
     * re-registers the adapter's callbacks, including the static UnitsViewHolder.releaseCallback,
     * and rebinds the list to the result.
     */
    override fun <E : Serializable, C : ViewController> onResult(result: Any?, bundle: Bundle?) {
        if (result is ElvetorEntity) {

            if (result.noArmyToHealMessage != null) {
                unitsRecycler?.visibility = View.GONE
                view?.findViewById<LinearLayout>(R.id.no_units_layout)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.no_units_message)?.text = result.noArmyToHealMessage
            } else {
                unitsRecycler?.visibility = View.VISIBLE
                view?.findViewById<LinearLayout>(R.id.no_units_layout)?.visibility = View.GONE

                adapter?.callback = this
                UnitsViewHolder.releaseCallback = this
                adapter?.startTimeMillis = System.currentTimeMillis()
                adapter?.entity = result
                adapter?.notifyDataSetChanged()

                // The mode is set after the data is replaced, so it follows the currently selected
                // tab.
                adapter?.mode = tabsView?.currentSubTab ?: 0
            }
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            // The skull's tag is formatted into the expiry text, so that view's tag must hold the
            // value the string expects.
            R.id.skull_img -> {
                val message: String = requireContext().getString(R.string.units_expire_in).format(v.tag)
                showTooltip(message, v)
            }
            R.id.unit_pictogram -> {
                showTooltip(requireContext().getString(R.string.available_units), v)
            }
            // The tag must be a PelveTorArmyEntity.ArmyItem or null. With null, every dialog field
            // is built from a null value.
            R.id.unit_image -> {
                val item = (v.tag) as PelveTorArmyEntity.ArmyItem?

                playSoundFx()

                val bundle = Bundle()
                bundle.putInt("layout_r_id", R.layout.base_info_dialog)
                bundle.putParcelable("item_icon_red_id", BitmapUtils.getUnitBackground(context, item?.type , false))
                bundle.putString("title_txt", item?.name)
                bundle.putString("item_desc", item?.description)
                // Each stat is passed to the dialog as a string formatted through LocaleHelper
                // with "%s".
                bundle.putString("item_unit_dialog_attack", LocaleHelper.format("%s", item?.attack))
                bundle.putString("item_unit_dialog_hit_points", LocaleHelper.format("%s", item?.hitPoints))
                bundle.putString("item_unit_dialog_speed", LocaleHelper.format("%s", item?.speed))
                bundle.putString("item_unit_dialog_carrying_capacity", LocaleHelper.format("%s", item?.carryingCapacity))
                bundle.putString("item_unit_dialog_pillage_strength", LocaleHelper.format("%s", item?.pillageStrength))
                bundle.putString("item_unit_dialog_upkeep", LocaleHelper.format("%s", item?.upkeep))
                val dialog = AppUtils.createDialogFragmentWithListener(
                    UnitInfoDialog::class.java,
                    bundle,
                    null
                )
                dialog.dismissListeners.add(DialogDismissListener(this))
                dialog.show(fragmentManager!!, "unit_info_dialog")
            }
        }
    }

    /**
     * The tag of a tab view must be its Int index. Clicking the tab that is already selected only
     * sets reloadPending, so its load waits for the next reloadUnits call, for example from
     * refreshContent.
     */
    override fun onTabClicked(view: View) {
        reloadPending = true
        val newMode = view.getTag() as Int
        if (tabsView?.currentSubTab != newMode) {
            tabsView?.currentSubTab = newMode
            reloadUnits()
        }
    }

    /**
     * Toggles the long description and spins the given view, usually the arrow. Nothing happens
     * when longDescription is null.
     */
    fun rotateArrow(view: View?) {
        longDescription?.let {
            // Expands the description when it is collapsed to height 0, otherwise collapses it.
            val collapsed = it.layoutParams?.height == 0
            animateHeight(it, if (collapsed) ViewGroup.LayoutParams.WRAP_CONTENT else 0)
            // Rotates 0 to 180 degrees when collapsing and back when expanding, around the arrow's
            // centre; fillAfter keeps the arrow in its rotated state after the 300 ms run.
            val rotateAnim = if (collapsed) RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                else RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            rotateAnim.duration = 300
            rotateAnim.fillAfter = true
            view?.startAnimation(rotateAnim)
        }
    }

    /**
     * Animates the height from the current one to the target in 300 ms. After an expand, the final
     * height is the measured pixel value, not WRAP_CONTENT. For example, a text measuring 240 px
     * animates from 0 to 240 and is left at 240, so the next toggle sees a non-zero height and
     * collapses it.
     */
    fun animateHeight(view: View, height: Int) {

        val targetHeight: Int

        // Cancels any view Animation running on the view; a running ValueAnimator is not affected.
        view.clearAnimation()

        // For WRAP_CONTENT the target is the height the view measures to at its current width
        if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            view.measure(
                MeasureSpec.makeMeasureSpec(view.width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(
                    0,
                    MeasureSpec.UNSPECIFIED
                )
            )
            targetHeight = view.measuredHeight
        } else targetHeight = height
        val positionAnimator = ValueAnimator.ofInt(view.height, targetHeight)
        positionAnimator.duration = 300
        positionAnimator.addUpdateListener(HeightUpdateListener(view))
        positionAnimator.start()
    }

    /**
     * Translates the selected tab into the filter value sent to the controller. A null tabsView,
     * tab 0 or any index outside 1 to 6 means ALL.
     */
    fun getCurrentFilter(): String {
        return when (tabsView?.currentSubTab) {
            1 -> UnitsType.SPEARMEN.value
            2 -> UnitsType.SWORDSMEN.value
            3 -> UnitsType.ARCHERS.value
            4 -> UnitsType.CAVALRY.value
            5 -> UnitsType.SUPPLY_WAGONS.value
            6 -> UnitsType.SIEGE_MACHINES.value
            else -> UnitsType.ALL.value
        }
    }

    override fun canGoBack(): Boolean = false

    /**
     * Asks for a free revive of currentUnitsCount units of the given type, scoped to the current
     * tab's filter.
     */
    override fun onItemUsed(currentUnitsCount: Int, type: String) {
        val unitsType = getCurrentFilter()
        controller.createElvetorService().reviveFreeUnits("free", unitsType, currentUnitsCount, type)
    }

    /**
     * Asks for a revive of all free units in the current filter.
     */
    override fun onDiamondReviveRequested() {
        val unitsType = getCurrentFilter()
        controller.createElvetorService().reviveAllFreeUnits("allFree", unitsType)
    }

    /**
     * A null diamond balance counts as 0, and so does a missing optimal income. For example, with
     * 50 diamonds and a cost of 80, no request is sent and the dialog shows 50 against 80.
     */
    override fun onReviveRequested(units: Int, type: String, diamonds: Int) {
        if ((model.availableDiamonds ?: 0L) >= diamonds) {
            val unitsType = getCurrentFilter()
            val incomePerSecond = model.calculationInfo?.optimalIncome ?: 0L
            controller.createElvetorService().revivePaidUnits("paid", unitsType, incomePerSecond, units, type)
        } else {
            showNotEnoughDiamondsDialog((model.availableDiamonds ?: 0L), diamonds)
        }
    }

    override fun onDismissed() {
        showInfoToast(getString(R.string.unavailable_revive_message), R.drawable.img_system_messages_neutral, 0)
    }

    override fun onInfoRequested() {
        showInfoToast(getString(R.string.no_selected_units_error), R.drawable.img_system_messages_negative, 0)
    }

    /**
     * Compares the balance with totalInfo.diamondsCost, where a missing cost counts as 0, so the
     * request is sent whenever that cost is absent. The dialog receives the cost converted to Int.
     */
    override fun onReviveConfirmed() {
        if ((model.availableDiamonds ?: 0L) >= (model.totalInfo?.diamondsCost ?: 0L)) {
            val unitsType = getCurrentFilter()
            val incomePerSecond = model.calculationInfo?.optimalIncome ?: 0L
            controller.createElvetorService().reviveAllPaidUnits("allPaid", unitsType, incomePerSecond)
        } else {
            showNotEnoughDiamondsDialog((model.availableDiamonds ?: 0L), model.totalInfo?.diamondsCost?.toInt() ?: 0)
        }
    }

    /**
     * Only ever collapses: a description already at height 0 is left as it is rather than
     * expanded.
     */
    private class ExpandRunnable(private val fragment: ElvetorFragment) : Runnable {
        override fun run() {
            if (fragment.longDescription?.layoutParams?.height != 0) fragment.rotateArrow(fragment.expandArrow)
        }
    }

    /**
     * Passes the clicked view to rotateArrow, so the arrow that was tapped is the one that spins.
     */
    private class ExpandToggleListener(private val fragment: ElvetorFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.rotateArrow(v)
        }
    }

    /**
     * Returns true for ACTION_DOWN, consuming that event. Every other action returns false and
     * goes on to the list's own handling.
     */
    private class PanelTouchListener(private val fragment: ElvetorFragment) : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (event?.actionMasked == MotionEvent.ACTION_DOWN) {
                if (fragment.longDescription?.layoutParams?.height != 0) fragment.rotateArrow(fragment.expandArrow)
                return true
            }
            return false
        }
    }
}
