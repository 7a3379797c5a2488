/*
 * Provides the shared list screen for barracks recruiting and upgrading. initUi caches the views,
 * and refreshContent rebuilds the whole list from the model on each call: resource totals first,
 * then one inflated section per unit group with vacancy and training counts, filled with one row
 * per item from the subclass's createUpgradeItemView. The class also hosts the dialogs the rows
 * open: a unit info dialog guarded by a flag, and missing-wood/iron and missing-gold dialogs.
 * applyParams either closes the view or starts an asynchronous load through the recruit or the
 * upgrade service, depending on the barrack type.
 */
package org.pelrirel.android.v6.mvc.view.barracks

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import app.ui.dialog.ItemListDialog
import app.ui.controller.BaseController
import app.barracks.BarracksUpgradeController
import app.barracks.RecruitController
import app.barracks.RecruitDetailCallback
import app.barracks.UpgradeBundleCallback
import app.model.details.DetailsInfo
import app.ui.list.AbstractView
import app.barracks.disband.RecruitDismissListener
import app.barracks.disband.RecruitResultListener
import app.build.screen.ConstructionRequirementsFragment
import app.ui.helpers.AppUtils
import app.ui.helpers.LocaleHelper
import app.ui.helpers.ScreenUtils
import app.ui.helpers.ViewUtils
import java.io.Serializable
import net.drasato.pocketkingdom.R
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUpgradeEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.util.NumberUtils

/**
 * A base abstract view class which holds the common functionality for the
 * recruit and upgrade screens.
 *
 * @param <UGI>
 * The units group item type
 * @param <E>
 * The entity type
 * @param <C>
 * The controller type
 */
abstract class BaseRecruitUpgradeView<UGI : BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup.BarracksRecruitUpgradeUnitGroupItem?, E : BarracksRecruitUpgradeEntity, C : BaseController> : AbstractView<E, C>(), UnitInfoDialog.OnUnitInfoDialogDismissListener, ItemListDialog.ItemClickListener {
    @Transient
    private var scrollView: ScrollView? = null
    @Transient
    private var recruitMainLayout: LinearLayout? = null
    @Transient
    private var woodAmount: TextView? = null
    @Transient
    private var ironAmount: TextView? = null
    /**
     * Not transient, so the dialog-open state travels with the serialized view.
     */
    private var isUnitInfoDialogShown = false

    /**
     * refreshContent and getScrollView rely on the views looked up here, so this has to run on the
     * inflated layout first.
     */
    override fun initUi(rootView: View) {
        recruitMainLayout = rootView.findViewById<LinearLayout>(R.id.recruit_main)
        woodAmount = rootView.findViewById<TextView>(R.id.woodAmount)
        ironAmount = rootView.findViewById<TextView>(R.id.ironAmount)
        scrollView = rootView.findViewById<ScrollView>(R.id.barracks_recruit_scrollview)
    }

    override fun getLayoutId(): Int {
        return R.layout.view_barracks_recruit_main
    }

    @SuppressLint("NewApi")
    override fun refreshContent() {
        // On density buckets below 3, the ABOVE rule is removed from the scroll view so it is no
        // longer pinned above its sibling. The layout params are cast to
        // RelativeLayout.LayoutParams, so the scroll view has to sit inside a RelativeLayout.
        val bucket = ScreenUtils.getDensityBucket()
        if (bucket < 3) {
            (scrollView?.getLayoutParams() as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ABOVE)
        }
        val recruitUpgradeEntity: BarracksRecruitUpgradeEntity? = model
        woodAmount?.setText(NumberUtils.formatObject(recruitUpgradeEntity?.getResourcesSummary()?.wood))
        ironAmount?.setText(NumberUtils.formatObject(model?.getResourcesSummary()?.iron))
        // The list is cleared before it is rebuilt, so repeated refreshes replace the groups
        // instead of appending duplicates.
        recruitMainLayout?.removeAllViews()
        val unitGroups = model?.getUnitGroups()
        if (unitGroups != null) {
            for (unitGroup: BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup in unitGroups) {
                // Each group section is inflated detached and added to the main layout only after
                // all its item rows are appended.
                val dropDownLayout: ViewGroup = LayoutInflater.from(getActivity()).inflate(R.layout.view_barracks_unit_group, recruitMainLayout, false) as ViewGroup
                val availableUnits: Int = unitGroup.getAvailableUnits()
                val unitCountStr: String = NumberUtils.formatObject(availableUnits)
                val maxUnitCountStr: String = NumberUtils.formatObject(unitGroup.getMaxUnits())
                val unitVacanciesAmount: TextView? = dropDownLayout.findViewById<TextView>(R.id.unit_vacancies)
                // Shows available against maximum units; for example, 0 available of 20 gives
                // "0/20".
                val vacanciesText: String = LocaleHelper.format("%s/%s", unitCountStr, maxUnitCountStr)
                unitVacanciesAmount?.setText(vacanciesText)
                // Colors are only ever set to red, never back to normal. This works because every
                // section is freshly inflated on each refresh, so a group that regains units
                // starts with the layout's default color.
                if (availableUnits == 0) {
                    ViewUtils.setTextColorRes(getResources(), unitVacanciesAmount, R.color.TextColorRed)
                    val tempRedTextView: TextView? = dropDownLayout.findViewById<TextView>(R.id.unit_vacancies_label)
                    ViewUtils.setTextColorRes(getResources(), tempRedTextView, R.color.TextColorRed)
                }
                val recruitUpgradeUnitsPerGroup: TextView? = dropDownLayout.findViewById<TextView>(R.id.units_per_group)
                recruitUpgradeUnitsPerGroup?.setText(NumberUtils.formatObject(unitGroup.getUnitsPerTraining()))
                val availableTrainings: Int = unitGroup.getAvailableTrainings()
                val groupCountStr: String = NumberUtils.formatObject(availableTrainings)
                val maxGroupCountStr: String = NumberUtils.formatObject(unitGroup.getMaxTrainings())
                val groupsStr: String = String.format("%s/%s", groupCountStr, maxGroupCountStr)
                val recruitUpgradeAvailableGroups: TextView? = dropDownLayout.findViewById<TextView>(R.id.available_groups)
                recruitUpgradeAvailableGroups?.setText(groupsStr)
                // Same rule for trainings: with 0 of 15 available, "0/15" and its label turn red.
                if (availableTrainings == 0) {
                    markTextRed(recruitUpgradeAvailableGroups)
                    val tempRedTextView: TextView? = dropDownLayout.findViewById<TextView>(R.id.available_groups_label)
                    markTextRed(tempRedTextView)
                }
                val unitGroupItems = unitGroup.getUnitItems()
                // Each item is cast unchecked to the subclass's item type and appended to the
                // group section in list order, after the section's own header views.
                for (item in unitGroupItems) {
                    @Suppress("UNCHECKED_CAST")
                    val dropDownItemLayout: View = createUpgradeItemView(dropDownLayout, item as UGI, unitGroup)
                    dropDownLayout.addView(dropDownItemLayout)
                }
                recruitMainLayout?.addView(dropDownLayout)
            }
        }
    }

    fun getScrollView(): ScrollView? {
        return scrollView
    }

    /**
     * Implementations must return a view with no parent, because refreshContent adds it to
     * rootView itself.
     */
    abstract fun createUpgradeItemView(rootView: ViewGroup, item: UGI, unitGroup: BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup): View

    /**
     * Reached through the unitInfoDismissListener set in showUnitInfoDialog. Clearing the flag
     * here is what lets the next tap open another info dialog.
     */
    override fun onUnitInfoDialogDismiss() {
        isUnitInfoDialogShown = false
    }

    /**
     * Lets the next unit info dialog open once the current one is dismissed.
     */
    fun resetState() {
        isUnitInfoDialogShown = false
    }

    fun showUnitInfoDialog(imageBitmap: Bitmap?, detailsInfo: DetailsInfo?) {
        // The flag blocks stacked info dialogs from repeated taps. Only onUnitInfoDialogDismiss
        // clears it, so a dialog that never reports dismissal blocks every later one.
        if (!isUnitInfoDialogShown) {
            playSoundFx()
            val dialogBundle = Bundle()
            // Without details, the dialog gets only the dismiss-listener argument and no title,
            // description or stats. Each stat is passed as a string formatted with "%s".
            if (detailsInfo != null) {
                dialogBundle.putInt("layout_r_id", R.layout.base_info_dialog)
                dialogBundle.putParcelable("item_icon_red_id", imageBitmap)
                dialogBundle.putString("title_txt", detailsInfo.getName())
                dialogBundle.putString("item_desc", detailsInfo.getDescription())
                dialogBundle.putSerializable("item_reqs", detailsInfo.getTags() as Serializable?)
                dialogBundle.putString("item_unit_dialog_attack", LocaleHelper.format("%s", detailsInfo.getMinLevel()))
                dialogBundle.putString("item_unit_dialog_hit_points", LocaleHelper.format("%s", detailsInfo.getHeight()))
                dialogBundle.putString("item_unit_dialog_speed", LocaleHelper.format("%s", detailsInfo.getScaleX()))
                dialogBundle.putString("item_unit_dialog_carrying_capacity", LocaleHelper.format("%s", detailsInfo.getWidth()))
                dialogBundle.putString("item_unit_dialog_pillage_strength", LocaleHelper.format("%s", detailsInfo.getScaleY()))
                dialogBundle.putString("item_unit_dialog_upkeep", LocaleHelper.format("%s", detailsInfo.getRadius()))
            }
            // The view registers itself in two ways: as a serialized argument and directly as
            // unitInfoDismissListener. A RecruitDismissListener is added as an extra dismiss
            // listener.
            dialogBundle.putSerializable("arg_on_dismiss_listener", this)
            val dialog: UnitInfoDialog = app.animation.flash.AppUtils.createDialogFragmentWithListener(UnitInfoDialog::class.java, dialogBundle, null)
            dialog.unitInfoDismissListener = this
            dialog.dismissListeners.add(RecruitDismissListener(this))
            val fragmentManager = getFragmentManager()
            if (fragmentManager != null) {
                dialog.show(fragmentManager, "unit_info_dialog")
            }
            // The flag is set whether or not a fragment manager was available. If none was, no
            // dialog appears, and the flag stays set until onUnitInfoDialogDismiss or resetState
            // clears it.
            isUnitInfoDialogShown = true
        }
    }

    fun markTextRed(textViewAffectedTextRed: TextView?) {
        ViewUtils.setTextColorRes(getResources(), textViewAffectedTextRed, R.color.TextColorRed)
    }

    /**
     * Both amounts go into one requirements dialog, and its result is delivered to a
     * RecruitResultListener for this view. The dialog is tagged with this view's class name, and
     * it is silently not shown when there is no fragment manager.
     */
    fun showMissingWoodIronDialog(missingWood: Long, missingIron: Long) {
        val bundle = Bundle()
        bundle.putInt("layout_r_id", R.layout.dialog_build_screen_missing_requirements)
        bundle.putLong("missing_wood", missingWood)
        bundle.putLong("missing_iron", missingIron)
        bundle.putBoolean("is_in_tutorial", isInTutorial)
        val dialog = app.animation.flash.AppUtils.createDialogFragmentWithListener(ConstructionRequirementsFragment::class.java, bundle, RecruitResultListener(this))
        val fragmentManager = getFragmentManager()
        if (fragmentManager != null) {
            dialog.show(fragmentManager, AppUtils.getObjectClassName(this))
        }
    }

    /**
     * Uses the same requirements layout and result listener as the wood/iron dialog, with only the
     * gold amount. It also sets missing_as_negative to true, which the wood/iron dialog does not.
     */
    fun showMissingGoldDialog(missingGold: Long) {
        val bundle = Bundle()
        bundle.putInt("layout_r_id", R.layout.dialog_build_screen_missing_requirements)
        bundle.putLong("missing_gold", missingGold)
        bundle.putBoolean("missing_as_negative", true)
        bundle.putBoolean("is_in_tutorial", isInTutorial)
        val dialog = app.animation.flash.AppUtils.createDialogFragmentWithListener(ConstructionRequirementsFragment::class.java, bundle, RecruitResultListener(this))
        val fragmentManager = getFragmentManager()
        if (fragmentManager != null) {
            dialog.show(fragmentManager, AppUtils.getObjectClassName(this))
        }
    }

    override fun isTelviDexView(): Boolean {
        return true
    }

    /**
     * The price is only turned red, never reset to normal. Callers pass freshly inflated rows, so
     * the default color still applies when sufficient is true.
     */
    fun setPriceText(rootView: ViewGroup, value: Long, sufficient: Boolean, resourceTextViewId: Int) {
        val priceTextView: TextView?
        priceTextView = rootView.findViewById<TextView>(resourceTextViewId)
        if (!sufficient) {
            markTextRed(priceTextView)
        }
        priceTextView?.setText(NumberUtils.formatObject(value))
    }

    /**
     * The key from_barracks_training_view in the new params closes this view and skips any reload.
     * Otherwise both barrack_id and barrack_type must be present in params. Type 1 loads through
     * the recruit service and type 4 through the upgrade service; any other type loads nothing.
     */
    override fun applyParams(extraParams: Bundle) {
        super.applyParams(extraParams)
        if (extraParams.containsKey("from_barracks_training_view")) {
            dismissView()
        } else if (params != null && params.containsKey("barrack_id") && params.containsKey("barrack_type")) {
            val barackId: Int = params.getInt("barrack_id")
            val barackType: Int = params.getInt("barrack_type")
            when (barackType) {
                1 -> {
                    // The controller is cast to match the barrack type, so a type 1 request on an
                    // upgrade screen, or type 4 on a recruit screen, throws ClassCastException. A
                    // fresh bundle carries the id and type to the callback, which forwards the
                    // result to the controller's callback.
                    val controller = this.controller as RecruitController
                    val initialBundle = Bundle()
                    initialBundle.putInt("barrack_id", barackId)
                    initialBundle.putInt("barrack_type", 1)
                    AsyncServiceFactory.getRecruitService(RecruitDetailCallback(initialBundle, controller.callback)).load(barackId)
                }
                4 -> {
                    val upgradeController = this.controller as BarracksUpgradeController
                    val upgradeInitialBundle = Bundle()
                    upgradeInitialBundle.putInt("barrack_id", barackId)
                    upgradeInitialBundle.putInt("barrack_type", 4)
                    AsyncServiceFactory.getUpgradeService(UpgradeBundleCallback(upgradeInitialBundle, upgradeController.callback)).load(barackId)
                }
            }
        }
    }

    public override fun shouldUseDefaultTransition(): Boolean {
        return false
    }

    companion object {
        private val serialVersionUID = 4598900587242641276L
    }
}
