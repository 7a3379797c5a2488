/*
 * Builds the rows of a barracks recruit list, one per unit item, on top of BaseRecruitUpgradeView.
 * createUpgradeItemView inflates a row and fills in the unit icon, name and wood and iron prices.
 * It marks prices the player cannot cover, tints rows that cannot train, and attaches either a
 * direct recruit listener or a fallback listener, based on the model's available resources. The
 * first row whose unit id matches the quest type gets a glow hint, guarded by a companion flag
 * shared by all instances. onItemClick routes a glow row to a build screen, and onViewVisible
 * reloads the recruit data for the model's barrack type.
 */
package org.pelrirel.android.v6.mvc.view.barracks

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import ui.animation.RecycleAwareDrawable
import app.ui.helpers.BitmapUtils
import app.ui.helpers.ViewHolders
import app.barracks.RecruitController
import app.barracks.disband.BarracksRecruitClickListener
import app.barracks.disband.BarracksTrainingsFragment
import app.barracks.disband.RecruitUnitClickListener
import app.barracks.disband.RecruitUnitConfirmListener
import app.build.screen.EconomyBuildFragment
import app.build.screen.MilitaryConstructionsFragment
import app.build.screen.MilitaryUniversityFragment
import app.build.screen.UniversityFragment
import app.tutorial.GlowPositionListener
import app.tutorial.QuestArrows
import app.tutorial.QuestData
import app.ui.glow.GlowHelper
import net.drasato.pocketkingdom.R
import org.pelrirel.android.v6.custom.view.IOButton
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUnitEntity
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup.BarracksRecruitUpgradeUnitGroupItem

class BarracksRecruitView : BaseRecruitUpgradeView<BarracksRecruitUpgradeUnitGroupItem?, BarracksRecruitEntity, RecruitController>() {
    /**
     * navHelper must be set before any row for the quest unit is built, since
     * createUpgradeItemView dereferences it with !!.
     */
    override fun initUi(view: View) {
        super.initUi(view)
        navHelper = QuestArrows()
    }

    override fun createUpgradeItemView(parent: ViewGroup,
                                item: BarracksRecruitUpgradeUnitGroupItem?,
                                group: BarracksRecruitUpgradeUnitGroup): View {
        // A null item passes through the cast, but a non-null item of any other subtype throws
        // here.
        val recruitItem = item as BarracksRecruitEntity.GroupsItem.UnitsItem?
        val unitLayout = LayoutInflater.from(activity).inflate(R.layout.view_barracks_unit, parent, false) as ViewGroup
        // The same bitmap backs the icon drawable and is handed to the confirm listener.
        val unitBitmap = BitmapUtils.getUnitBackground(activity, recruitItem?.id, false)
        val unitIcon = unitLayout.findViewById<ImageButton>(R.id.unit_icon)
        unitIcon?.setImageDrawable(RecycleAwareDrawable(resources, unitBitmap))
        unitIcon?.setOnClickListener(RecruitUnitConfirmListener(this, unitBitmap, recruitItem))

        val unitName = unitLayout.findViewById<TextView>(R.id.unit_name)
        unitName?.text = recruitItem?.name

        recruitItem?.let {
            val wood = it.wood
            val iron = it.iron
            val maxToTrain = it.maxToTrain

            val types = it.insufficientResourceTypes
            var woodEnough = true
            var ironEnough = true
            // Shortage flags are computed only when resources are insufficient, maxToTrain is 0
            // and a type list exists. Code 1 marks wood short, 2 marks iron short, and any other
            // code is ignored. For example, [2] leaves wood shown as enough and iron not, and an
            // empty list leaves both shown as enough.
            if (!it.isSufficientResources  && maxToTrain == 0 && types != null) {
                var i = 0
                val length = types.size - 1
                while (i <= length) {
                    if (types[i] == 1) {
                        woodEnough = false
                    } else if (types[i] == 2) {
                        ironEnough = false
                    }
                    i++
                }
            }

            setPriceText(unitLayout, wood, woodEnough,
                    R.id.unit_needed_wood)
            setPriceText(unitLayout, iron, ironEnough,
                    R.id.unit_needed_iron)
        }

        // The button is only ever enabled here. When the unit cannot train, its enabled state
        // stays as the layout defines it.
        val unitButton = unitLayout.findViewById<IOButton>(R.id.unit_btn_recruit)
        if (recruitItem?.isCanTrain ?: false) {
            unitLayout.setBackgroundColor(Color.TRANSPARENT)
            unitButton?.isEnabled = true
        } else {
            unitLayout.setBackgroundResource(R.color.BackgroundTransparentGold)
        }

        // This finds the same button as unitButton, through the same id.
        val unitOnClickView = unitLayout.findViewById<IOButton>(R.id.unit_btn_recruit)
        val availableResources = model?.availableResources
        recruitItem?.also {
            val requiredWood = it.wood.toLong()
            val requiredIron = it.iron.toLong()
            // Missing resource data counts as zero, so resources count as enough only if the unit
            // costs nothing.
            val availableWood = availableResources?.wood ?: 0L
            val availableIron = availableResources?.iron ?: 0L
            val maxToTrain = it.maxToTrain
            val canTrain = it.isCanTrain
            val hasTrainingsLeft = group.availableTrainings < group.maxTrainings
            val maxFromProvince = it.maxFromProvince
            val enoughResources = availableWood >= requiredWood && availableIron >= requiredIron
            // For example, maxToTrain 5 with maxFromProvince 3 passes whatever the resources. 3
            // with 3 passes only with enough wood and iron. 2 with 3 fails, and 0 always fails.
            val canRecruit = maxToTrain > 0 && ((maxToTrain >= maxFromProvince) && (maxToTrain > maxFromProvince || enoughResources))
            // Missing resources count as 0 gold, which passes the check. When the first test fails
            // and resources are missing, the button gets no listener at all.
            if (canTrain && canRecruit && (availableResources?.gold ?: 0L) >= 0L) {
                unitOnClickView?.setOnClickListener(RecruitUnitClickListener(this, it, group))
            } else if (availableResources != null) {
                val gold = availableResources.gold
                unitOnClickView?.setOnClickListener(BarracksRecruitClickListener(
                        this, hasTrainingsLeft, it, gold, availableResources, group.availableTrainings))
            }
        }

        unitLayout.tag = recruitItem?.id

        val questUnitId = QuestData.getInstance().type

        // navHintShown is static and is set true here, so only the first matching row across all
        // instances gets the glow. Nothing in this class sets it back to false.
        if (recruitItem?.id == questUnitId && !navHintShown) {
            val arrowContainer = unitLayout.findViewById<RelativeLayout>(R.id.single_unit_layout)
            ViewHolders.whenSizeKnown(arrowContainer,
                    GlowPositionListener(navHelper!!, arrowContainer, getScrollView(), animations))
            navHintShown = true
            // Both animation flags in BarracksTrainingsFragment are cleared whenever the hint is
            // shown.
            BarracksTrainingsFragment.startedAnimationShown = false
            BarracksTrainingsFragment.completedAnimationShown = false
        }

        return unitLayout
    }

    override fun getTitle(): String {
        return getString(R.string.recruit)
    }

    /**
     * The glow index and a cleared glowShown are stored in the GlowHelper singleton before
     * routing. ROW_SPANS values 1 to 4 open a build screen, for example 2 opens
     * MilitaryUniversityFragment with 2, and any other value opens nothing but still updates the
     * glow state.
     */
    override fun onItemClick(position: Int) {
        val glowHelper = GlowHelper.getInstance()
        glowHelper.glowIndex = position
        glowHelper.glowShown = false
        when (GlowHelper.ROW_SPANS.get(position)) {
            1 -> controller?.loadBuildScreen(1, UniversityFragment::class.java)
            2 -> controller?.loadBuildScreen(2, MilitaryUniversityFragment::class.java)
            3 -> controller?.loadBuildScreen(3, EconomyBuildFragment::class.java)
            4 -> controller?.loadBuildScreen(4, MilitaryConstructionsFragment::class.java)
        }
    }

    /**
     * Recruit data is reloaded for the model's barrack type each time the view becomes visible.
     * Nothing is loaded while the model or the controller is null.
     */
    override fun onViewVisible() {
        super.onViewVisible()
        val barracksRecruitEntity = model
        barracksRecruitEntity?.let {
            val recruitController = controller
            if (recruitController != null) {
                val barrackType = it.barrackType
                recruitController.getRecruitService(null).load(barrackType)
            }
        }
    }

    override fun canGoBack(): Boolean {
        return true
    }

    companion object {
        @JvmField
        var navHintShown: Boolean = false

        /**
         * The group must be a BarracksRecruitEntity.GroupsItem, or the cast throws. The fifth
         * constructor argument is true only when barrackType is 13, and global data is attached
         * after construction.
         */
        @JvmStatic
        fun createUnitEntity(model: BarracksRecruitEntity,
                             item: BarracksRecruitEntity.GroupsItem.UnitsItem,
                             group: BarracksRecruitUpgradeUnitGroup,
                             morale: Boolean): BarracksRecruitUnitEntity {
            val unitEntity = BarracksRecruitUnitEntity(model.availableResources,
                    (group as BarracksRecruitEntity.GroupsItem).availableUnits,
                    group.unitsPerTraining, item,
                    model.barrackType == 13, model.barrackType,
                    morale, group.availableTrainings,
                    model.hasHappinessPenalty,
                    model.additionalHappinessPenalty)
            unitEntity.setGlobalData(model.globalData)
            return unitEntity
        }
    }
}
