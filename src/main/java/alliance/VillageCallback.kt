/*
 * Turns a service result into a request to show the village screen with no extras. The request
 * clears the back stack. Nothing happens when no callback was given.
 */
package alliance

import app.ui.controller.ScreenRequest
import app.ui.controller.ViewController
import app.village.ui.VillageFragment
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class VillageCallback(callback: ViewController.Callback?) : AbstractAsyncServiceCallback(callback) {
    public override fun <E : Serializable?> onServiceResult(serializable: E) {
        if (callback != null) {
            // The cast throws unless the result is a VillageEntity.
            val screenRequest = ScreenRequest(VillageFragment::class.java, serializable as VillageEntity, null)
            screenRequest.clearStack = true
            callback.onResult(screenRequest)
        }
    }
}
