/*
 * Turns a service result into a request to show the change-username screen. The request carries
 * the Bundle given at construction.
 */
package app.settings2

import android.os.Bundle
import app.ui.controller.ScreenRequest
import app.ui.controller.ViewController
import app.ui.settings.ChangeUsernameFragment
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.settings.ChangeUsernameEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class ChangeUsernameBundleCallback(private val extras: Bundle, callback: ViewController.Callback?) : AbstractAsyncServiceCallback(callback) {
    public override fun <E : Serializable?> onServiceResult(serializable: E) {
        // The cast throws unless the result is a ChangeUsernameEntity, and extras goes through
        // unchanged.
        val screenRequest = ScreenRequest(ChangeUsernameFragment::class.java, serializable as ChangeUsernameEntity, extras)
        callback.onResult(screenRequest)
    }
}
