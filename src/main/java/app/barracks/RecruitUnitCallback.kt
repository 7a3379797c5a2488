/*
 * Handles the result of a recruit action for one unit and picks the next screen. A result with no
 * messages, or whose first message has type 1, and no tutorial advice leads either to the village
 * view or to a fresh load of all trainings. In every other case, the held unit entity takes the
 * result's messages and global data, and the recruit unit screen is shown again through
 * BarracksRecruitController.
 */
package app.barracks

import android.os.Bundle
import app.ui.controller.ViewController
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUnitEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.barracks.BarracksTrainingsAsyncService
import org.pelrirel.android.v6.util.UnitsType

class RecruitUnitCallback(private val controller: BarracksRecruitController, private val unitEntity: BarracksRecruitUnitEntity?, private val bundle: Bundle?, callback: ViewController.Callback?) : AbstractAsyncServiceCallback(callback) {
    override fun <E : Serializable?> onServiceResult(entity: E) {
        if (callback != null) {
            val recruitEntity = entity as BarracksRecruitEntity
            val globalData = recruitEntity.globalData
            // Example: if messages are present and the first has type 0, this block is skipped and
            // the unit screen is shown with those messages.
            if (!recruitEntity.hasMessages() || recruitEntity.messages[0].type == 1) {
                val advice = recruitEntity.globalData.tutorialData
                if (advice == null || advice!!.advice == null) {
                    val tutorialData = globalData?.tutorialData
                    if (tutorialData != null) {
                        val version = tutorialData!!.tutorialVersion
                        val step = tutorialData!!.stepIndex
                        // Example: version 2 at step 7 opens the village with no argument and
                        // stops here, while step 6 falls through to the trainings load.
                        if (version == 2 && step == 7) {
                            controller.openVillageView(null)
                            return
                        }
                    }
                    val trainingsAsyncService = AsyncServiceFactory.createAsyncService<BarracksTrainingsAsyncService>(
                            BarracksTrainingsAsyncService::class.java,
                            TrainingsBundleCallback(bundle, controller.callback))
                    trainingsAsyncService.load(UnitsType.ALL.value)
                    return
                }
            }
            // A null unitEntity skips both copies but is still passed on to showRecruitUnit.
            unitEntity?.messages = recruitEntity.messages
            unitEntity?.globalData = globalData

            BarracksRecruitController.showRecruitUnit(controller, unitEntity, bundle)
        }
    }
}
