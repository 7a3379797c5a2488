/*
 * Handles the upgrade-list result for the barracks upgrade-unit screen. The result is searched for
 * the unit that matches the upgrade already shown. When it is found, a new unit entity is built
 * from that unit and its group and shown through BarracksUpgradeUnitController. Otherwise the
 * entity passed in is shown again with the same bundle.
 */
package app.barracks

import android.os.Bundle
import app.ui.controller.ViewController
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeEntity
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeUnitEntity
import org.pelrirel.android.v6.mvc.entity.barracks.GroupsItem
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.view.barracks.BarracksUpgradeView

class BarracksUpgradeItemsCallback(private val outer: BarracksUpgradeUnitController, private val bundle: Bundle, private val entity: BarracksUpgradeUnitEntity, callback: ViewController.Callback?) : AbstractAsyncServiceCallback(callback) {

    override fun <E : Serializable?> onServiceResult(serializable: E) {
        // With a null callback the result is dropped and showUpgradeUnit is never called.
        if (callback != null) {
            val abstractUnitUpgradeEntity = serializable as BarracksUpgradeEntity
            var targetGroup: GroupsItem? = null
            var targetUnit: GroupsItem.UnitsItem? = null
            // Take the first unit, across all groups, whose id matches the current upgrade
            abstractUnitUpgradeEntity.groups?.let { groups ->
                for (group in groups) {
                    // With a null entity.upgrade the units are compared against a null id.
                    group.units?.firstOrNull { it.id == entity.upgrade?.id }?.let { unit ->
                        targetGroup = group
                        targetUnit = unit
                    }
                    // Stops at the first group that holds a match, so a later group with the same
                    // unit id is never used.
                    if (targetUnit != null) break
                }
            }
            // The two are set together, so either both are null or neither is; the !! below relies
            // on this.
            if (targetGroup != null && targetUnit != null) {
                BarracksUpgradeUnitController.showUpgradeUnit(outer, BarracksUpgradeView.createUnitEntity(abstractUnitUpgradeEntity, targetUnit!!, targetGroup!!), bundle)
            } else
                BarracksUpgradeUnitController.showUpgradeUnit(outer, entity, bundle)
        }
    }
}
