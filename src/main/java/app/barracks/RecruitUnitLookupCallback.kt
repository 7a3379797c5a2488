/*
 * Refreshes a recruit unit entity from a newly loaded recruit result before showing the unit
 * screen. It searches the result's groups for the first unit whose id equals the held unit's id.
 * On a match, it builds a new unit entity from that unit and its group through
 * BarracksRecruitView.createUnitEntity and keeps the held tutorial flag. Otherwise, it shows the
 * old entity unchanged.
 */
package app.barracks

import android.os.Bundle
import app.ui.controller.ViewController
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUnitEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.view.barracks.BarracksRecruitView

internal class RecruitUnitLookupCallback(private val unitEntity: BarracksRecruitUnitEntity, private val controller: BarracksRecruitController, private val bundle: Bundle?, callback: ViewController.Callback?) : AbstractAsyncServiceCallback(callback) {
    override fun <E : Serializable?> onServiceResult(entity: E) {
        if (callback != null) {
            val recruitEntity = entity as BarracksRecruitEntity
            var recruitGroupItem: BarracksRecruitEntity.GroupsItem? = null
            var recruitUnitsItem: BarracksRecruitEntity.GroupsItem.UnitsItem? = null
            // The inner loop sets this on a match so that the outer loop stops too, which means
            // only the first match counts.
            var shouldBreak = false
            // Null groups, or a group with null units, are skipped, and with no match this leads
            // to the fallback branch.
            if (recruitEntity.groups != null) {
                for (groupsItem in recruitEntity.groups) {
                    if (groupsItem.units != null) {
                        for (unitsItem in groupsItem.units) {
                            // Uses == equality, so if the held entity has no unit, only a unit
                            // whose id is also null would match.
                            if (unitsItem.id == unitEntity.unit?.id) {
                                recruitGroupItem = groupsItem
                                recruitUnitsItem = unitsItem
                                shouldBreak = true
                                break
                            }
                        }
                    }
                    if (shouldBreak) {
                        break
                    }
                }
            }
            // Both are set together. Example: if no group holds the id, both stay null and the old
            // entity is shown.
            if (recruitUnitsItem != null && recruitGroupItem != null) {
                val newUnitEntity = BarracksRecruitView.createUnitEntity(recruitEntity, recruitUnitsItem, recruitGroupItem, unitEntity.isInTutorial)

                BarracksRecruitController.showRecruitUnit(controller, newUnitEntity, bundle)
            } else {
                BarracksRecruitController.showRecruitUnit(controller, unitEntity, bundle)
            }
        }
    }
}
