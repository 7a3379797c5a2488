package l.a.a.a.r.a.elvetor

import app.ui.controller.ScreenRequest
import app.ui.controller.ViewController
import app.elvetor.ui.ElvetorFragment
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.elvetor.ElvetorEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

/**
 * Opens the elvetor screen without extras; when callback is null the result is dropped.
 */
class ElvetorCallback(callback: ViewController.Callback?) : AbstractAsyncServiceCallback(callback) {
    public override fun <E : Serializable?> onServiceResult(serializable: E) {
        if (callback != null) {
            // The cast throws unless the result is an ElvetorEntity.
            callback.onResult(ScreenRequest(ElvetorFragment::class.java, serializable as ElvetorEntity, null))
        }
    }
}
