/*
 * Handles the reply to a training-upgrade request for a barracks unit, and acts even when callback
 * is null. If the reply carries messages, they are copied onto the unit entity and the screen is
 * shown again with a flag to go to training. With no messages the controller reloads the trainings
 * instead.
 */
package app.barracks

import android.os.Bundle
import app.ui.controller.ViewController
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeEntity
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeUnitEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class BarracksUpgradeTrainingCallback(private val entity: BarracksUpgradeUnitEntity, private val bundle: Bundle, private val outer: BarracksUpgradeUnitController, callback: ViewController.Callback?) : AbstractAsyncServiceCallback(callback) {

    override fun <E : Serializable?> onServiceResult(serializable: E) {
        val baseEntity = serializable as BarracksUpgradeEntity
        if (baseEntity.hasMessages()) {
            entity.messages = baseEntity.messages
            bundle.putBoolean("BARRACKS_UPGRADE_UNIT_VIEW_TO_TRAINING", true)
            BarracksUpgradeUnitController.showUpgradeUnit(outer, entity, bundle)
        } else {
            outer.loadTrainings(bundle)
        }
    }
}
