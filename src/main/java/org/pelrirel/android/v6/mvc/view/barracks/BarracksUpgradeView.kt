/*
 * Builds the rows of the barracks upgrade screen: the base class calls createUpgradeItemView once
 * per unit item, and each call inflates a row with the source and target unit icons, wood and iron
 * prices, and an upgrade button. Icons get a click listener that carries the same bitmap and the
 * unit's details. The upgrade button's listener depends on whether the item reports it can be
 * upgraded. Clicking an entry in the list picks one of four build screens from GlowHelper's row
 * spans and asks the controller to load it. The companion builds a BarracksUpgradeUnitEntity from
 * the screen model and a unit group.
 */
package org.pelrirel.android.v6.mvc.view.barracks

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import ui.animation.RecycleAwareDrawable
import app.barracks.BarracksUpgradeController
import app.model.details.DetailsInfo
import app.barracks.disband.BitmapClickListener
import app.barracks.disband.UpgradeClickListener
import app.barracks.disband.OpenUpgradeUnitClickListener
import app.build.screen.EconomyBuildFragment
import app.build.screen.MilitaryConstructionsFragment
import app.build.screen.MilitaryUniversityFragment
import app.build.screen.UniversityFragment
import app.ui.glow.GlowHelper
import app.ui.helpers.BitmapUtils
import net.drasato.pocketkingdom.R
import org.pelrirel.android.v6.custom.view.IOButton
import org.pelrirel.android.v6.mvc.entity.barracks.AvailableResources
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup.BarracksRecruitUpgradeUnitGroupItem
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeEntity
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeUnitEntity
import org.pelrirel.android.v6.mvc.entity.barracks.GroupsItem
import org.pelrirel.android.v6.mvc.entity.barracks.GroupsItem.UnitsItem
import org.pelrirel.android.v6.mvc.entity.barracks.SourceUnitsItem

class BarracksUpgradeView : BaseRecruitUpgradeView<BarracksRecruitUpgradeUnitGroupItem?, BarracksUpgradeEntity, BarracksUpgradeController>() {
    /**
     * Returns a row that is not yet attached: inflate uses rootView only for layout params, and
     * the base class's refreshContent adds the returned view to the group section.
     */
    override fun createUpgradeItemView(rootView: ViewGroup, item: BarracksRecruitUpgradeUnitGroupItem?, unitGroup: BarracksRecruitUpgradeUnitGroup): View {
        // A null item skips the icons and prices but still produces a row, whose button goes
        // through the else branch below with no source unit.
        val unitsItem: UnitsItem? = item as UnitsItem?
        val dropDownItemLayout: ViewGroup = LayoutInflater.from(getActivity()).inflate(R.layout.component_barracks_upgrade_item, rootView, false) as ViewGroup
        if (unitsItem != null) {
            // Icons are filled only when the array is present, and index 0 is read without a size
            // check, so a non-null array is expected to hold at least one entry.
            val sourceUnitsArray: Array<SourceUnitsItem>? = unitsItem.getSourceUnits()
            if (sourceUnitsArray != null) {
                val source1_id: String? = sourceUnitsArray[0].getId()
                val firstSource: ImageButton? = dropDownItemLayout.findViewById<ImageButton>(R.id.upgrade_source_unit_1_icon)
                setUnitIcon(firstSource, source1_id, sourceUnitsArray[0])
                val secondSource: ImageButton? = dropDownItemLayout.findViewById<ImageButton>(R.id.upgrade_source_unit_2_icon)
                // With one source unit the second button is set to GONE, so it takes no space.
                // With two or more, only the first two entries get icons.
                if (sourceUnitsArray.size == 1) {
                    secondSource?.setVisibility(View.GONE)
                } else {
                    val source2_id: String? = sourceUnitsArray[1].getId()
                    setUnitIcon(secondSource, source2_id, sourceUnitsArray[1])
                }
                val targetId: String = unitsItem.getId() ?: ""
                val targetIcon: ImageButton? = dropDownItemLayout.findViewById<ImageButton>(R.id.upgrade_target_unit_icon)
                setUnitIcon(targetIcon, targetId, unitsItem)
            }
        }
        // Both prices come from the first source unit only. With no source units, both prices show
        // 0 and are formatted like any other amount.
        if (unitsItem != null) {
            val sourceUnits: Array<SourceUnitsItem>? = unitsItem.getSourceUnits()
            val sourceItem: SourceUnitsItem? = if (sourceUnits != null) sourceUnits[0] else null
            val wood: Long = if (sourceItem != null) sourceItem.getWood() else 0L
            val iron: Long = if (sourceItem != null) sourceItem.getIron() else 0L
            val maxAllowed: Int = unitsItem.getMaxToUpgrade()
            var canUseWood = true
            var canUseIron = true
            // A price turns red only when the item reports insufficient resources and can upgrade
            // zero units. For example, insufficient with max 0 and types [2] marks iron red and
            // leaves wood normal. Insufficient with max 3 marks neither. Type codes other than 1
            // and 2 are ignored.
            if (!unitsItem.isSufficientResources()) {
                if (maxAllowed == 0) {
                    val insufficientResources: Array<Int>? = unitsItem.getInsufficientResourceTypes()
                    if (insufficientResources != null) {
                        // resource type 1 is wood, 2 is iron
                        for (type: Int in insufficientResources) {
                            if (type == 1) {
                                canUseWood = false
                            } else if (type == 2) {
                                canUseIron = false
                            }
                        }
                    }
                }
            }
            setPriceText(dropDownItemLayout, wood, canUseWood, R.id.upgrade_price_wood)
            setPriceText(dropDownItemLayout, iron, canUseIron, R.id.upgrade_price_iron)
        }
        val upgradeButton: IOButton? = dropDownItemLayout.findViewById<IOButton>(R.id.upgrade_upgrade_button)
        val availableResources: AvailableResources? = model?.getAvailableResources()
        val gold: Long = if (availableResources != null) availableResources.getGold() else 0L
        // When the model has no resources object, gold falls back to 0, which still passes the
        // gold >= 0 test, so only getCanUpgrade and a non-null item decide this branch.
        if (unitsItem != null && unitsItem.getCanUpgrade() && gold >= 0) {
            upgradeButton?.setEnabled(true)
            upgradeButton?.setOnClickListener(OpenUpgradeUnitClickListener(this, unitsItem, unitGroup))
        } else {
            // The button is not enabled here and keeps whatever state the layout gives it. A
            // listener is attached only when the model has resources, so without them the button
            // has no click handler. firstSource is null when the item or its source array is null.
            val availableGroups: Int = unitGroup.getAvailableTrainings()
            val resources: AvailableResources? = model?.getAvailableResources()
            val sourceUnits: Array<SourceUnitsItem>? = unitsItem?.getSourceUnits()
            val firstSource: SourceUnitsItem? = sourceUnits?.get(0)
            if (resources != null) {
                val availableGold: Long = resources.getGold()
                upgradeButton?.setOnClickListener(UpgradeClickListener(this, firstSource, availableGold, resources, availableGroups))
            }
        }
        return dropDownItemLayout
    }

    /**
     * The same bitmap is used for the drawable and for the click listener, so a tap can show the
     * icon that was displayed. A null button skips both steps, although the bitmap is still
     * loaded.
     */
    fun setUnitIcon(unitImageButton: ImageButton?, unitId: String?, detailsInfo: DetailsInfo?) {
        val imageBitmap: Bitmap? = BitmapUtils.getUnitBackground(getActivity(), unitId, false)
        unitImageButton?.setImageDrawable(RecycleAwareDrawable(getResources(), imageBitmap))
        unitImageButton?.setOnClickListener(BitmapClickListener(this, imageBitmap, detailsInfo))
    }

    public override fun getTitle(): String {
        return getString(R.string.barracks_upgrade)
    }

    /**
     * Records the position in the shared GlowHelper instance and resets glowShown before
     * navigating. The row-span value at that position chooses the screen: for example, a value of
     * 3 loads EconomyBuildFragment with code 3. Values other than 1 to 4 do nothing.
     */
    override fun onItemClick(position: Int) {
        val gh: GlowHelper = GlowHelper.getInstance()
        gh.setGlowIndex(position)
        gh.glowShown = false
        val flag: Int = GlowHelper.ROW_SPANS.get(position)
        when (flag) {
            1 -> {
                val controller1: BarracksUpgradeController? = controller
                controller1?.loadBuildScreen(1, UniversityFragment::class.java)
            }
            2 -> {
                val controller2: BarracksUpgradeController? = controller
                controller2?.loadBuildScreen(2, MilitaryUniversityFragment::class.java)
            }
            3 -> {
                val controller3: BarracksUpgradeController? = controller
                controller3?.loadBuildScreen(3, EconomyBuildFragment::class.java)
            }
            4 -> {
                val controller4: BarracksUpgradeController? = controller
                controller4?.loadBuildScreen(4, MilitaryConstructionsFragment::class.java)
            }
        }
    }

    public override fun canGoBack(): Boolean {
        return true
    }

    companion object {
        private val serialVersionUID = 5721837647959723299L

        @JvmStatic
        fun createUnitEntity(model: BarracksUpgradeEntity, item: UnitsItem?, unitGroup: BarracksRecruitUpgradeUnitGroup?): BarracksUpgradeUnitEntity {
            return BarracksUpgradeUnitEntity(model.getAvailableResources(), item, (unitGroup as GroupsItem).getMaxUnits(), model.getBarrackType(), unitGroup.getUnitsPerTraining())
        }
    }
}
