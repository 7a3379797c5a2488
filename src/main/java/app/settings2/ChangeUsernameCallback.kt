/*
 * Turns a service result into a request to show the change-username screen with no extras. Nothing
 * happens when no callback was given.
 */
package app.settings2

import app.ui.controller.ScreenRequest
import app.ui.controller.ViewController
import app.ui.settings.ChangeUsernameFragment
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.settings.ChangeUsernameEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class ChangeUsernameCallback(callback: ViewController.Callback?) : AbstractAsyncServiceCallback(callback) {
    public override fun <E : Serializable?> onServiceResult(data: E) {
        callback?.apply {
            // The cast throws unless the result is a ChangeUsernameEntity.
            val request = ScreenRequest(ChangeUsernameFragment::class.java, data as ChangeUsernameEntity, null)
            onResult(request)
        }
    }
}
