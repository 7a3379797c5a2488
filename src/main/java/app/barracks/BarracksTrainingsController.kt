/*
 * Loads barracks trainings through a fresh async service. The result goes to
 * BarracksTrainingsFragment through the controller's view callback, with no extra bundle. load is
 * the entry point, and getTrainingsService builds the service and its result callback on each
 * call.
 */
package app.barracks

import app.barracks.disband.BarracksTrainingsFragment
import app.ui.controller.BaseController
import app.ui.controller.ScreenRequest
import app.ui.controller.ViewController
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksTrainingsEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.barracks.BarracksTrainingsAsyncService

class BarracksTrainingsController : BaseController() {
    fun load(columnName: String?) {
        // columnName is passed straight through, so a null value reaches the service unchecked.
        getTrainingsService().load(columnName)
    }

    fun getTrainingsService(): BarracksTrainingsAsyncService {
        return AsyncServiceFactory.createAsyncService<BarracksTrainingsAsyncService>(
                BarracksTrainingsAsyncService::class.java,
                TrainingsResultCallback(callback)
        )
    }

    internal class TrainingsResultCallback(callback: ViewController.Callback?) : AbstractAsyncServiceCallback(callback) {
        override fun <E : Serializable?> onServiceResult(entity: E) {
            // A missing view callback drops the result, and a result that is not a trainings
            // entity fails the cast.
            if (callback != null) {
                callback.onResult(ScreenRequest(BarracksTrainingsFragment::class.java, entity as BarracksTrainingsEntity, null))
            }
        }
    }
}
