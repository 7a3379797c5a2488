/*
 * Builds elvetor services wired to two different result paths. createElvetorService returns a
 * service whose results open the elvetor screen. loadFiltered builds a one-off service whose
 * result goes to updateListener with an empty Bundle, and starts the load itself.
 */
package l.a.a.a.r.a.elvetor

import android.os.Bundle
import app.ui.controller.BaseController
import l.a.a.a.r.a.mapCallbacks.HoldingsController
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.elvetor.ElvetorEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.elvetor.ElvetorService

class ElvetorController : BaseController() {
    /**
     * Results of this service open the elvetor screen through ElvetorCallback.
     */
    fun createElvetorService(): ElvetorService {
        return AsyncServiceFactory.createAsyncService(ElvetorService::class.java, ElvetorCallback(callback)) as ElvetorService
    }

    fun loadFiltered(filter: String) {
        // A new service and callback are made on every call, so each filtered load gets its own
        // result handler.
        val it = AsyncServiceFactory.createAsyncService(ElvetorService::class.java, object : AbstractAsyncServiceCallback(callback) {
            public override fun <E : Serializable?> onServiceResult(serializable: E) {
                // The result is dropped when callback is null. Otherwise updateListener must be a
                // HoldingsController.HoldingListener, or the cast throws, just as it does for a
                // result that is not an ElvetorEntity.
                if (callback != null) {
                    (updateListener as HoldingsController.HoldingListener).onResult<ElvetorEntity, ElvetorController>(serializable as ElvetorEntity, Bundle())
                }
            }
        }) as ElvetorService
        // The load starts only after the callback is attached, so its result goes to
        // updateListener.
        it.load(filter)
    }
}
