/*
 * Builds a disband async service whose result becomes a ScreenRequest for DisbandFragment,
 * carrying the disband entity and the caller's bundle, and goes to the view callback. Both state
 * hooks go through getDisbandService, so every call creates a fresh service and callback.
 */
package app.barracks

import android.os.Bundle
import app.barracks.disband.DisbandFragment
import app.ui.controller.BaseController
import app.ui.controller.ScreenRequest
import app.ui.controller.ViewController
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksDisbandEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.barracks.BarracksDisbandAsyncService

class BarracksDisbandController : BaseController() {
    override fun saveState(params: Bundle) {
        // params is not read here; it is only carried into the screen request that the result
        // produces.
        getDisbandService(params).loadNext()
    }

    override fun restoreState(params: Bundle) {
        getDisbandService(params).loadPrevious("prev")
    }

    /**
     * Each call binds a new DisbandCallback to the controller's callback as it is at that moment.
     */
    fun getDisbandService(params: Bundle?): BarracksDisbandAsyncService {
        return AsyncServiceFactory.createAsyncService<BarracksDisbandAsyncService>(
                BarracksDisbandAsyncService::class.java,
                DisbandCallback(params, callback)
        )
    }

    internal class DisbandCallback(private val params: Bundle?, callback: ViewController.Callback?) : AbstractAsyncServiceCallback(callback) {
        override fun <E : Serializable?> onServiceResult(entity: E) {
            // With no view callback, the result is dropped.
            if (callback != null) {
                // Unchecked cast: a result of any other type throws ClassCastException here.
                val disband = entity as BarracksDisbandEntity
                callback.onResult(ScreenRequest(DisbandFragment::class.java, disband, params))
            }
        }
    }
}
