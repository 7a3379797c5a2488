/*
 * Hands a trainings result to BarracksTrainingsFragment as a ScreenRequest carrying the
 * constructor's bundle, and only does so if a view callback exists.
 */
package app.barracks

import android.os.Bundle
import app.barracks.disband.BarracksTrainingsFragment
import app.ui.controller.ScreenRequest
import app.ui.controller.ViewController
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksTrainingsEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class TrainingsViewCallback(private val bundle: Bundle?, callback: ViewController.Callback?) : AbstractAsyncServiceCallback(callback) {
    override fun <E : Serializable?> onServiceResult(entity: E) {
        if (callback != null) {
            // The unchecked cast throws for any other entity type.
            callback.onResult(ScreenRequest(BarracksTrainingsFragment::class.java, entity as BarracksTrainingsEntity, bundle))
        }
    }
}
