/*
 * Turns a service result into a request to show the attack screen. The request carries the Bundle
 * given at construction. Nothing happens when no callback was given.
 */
package app.alliance.boss2

import android.os.Bundle
import app.ui.controller.ScreenRequest
import app.ui.controller.ViewController
import app.attack.ui.AttackFragment
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class AttackCallback constructor(private val extras: Bundle, callback: ViewController.Callback?) : AbstractAsyncServiceCallback(callback) {
    public override fun <E : Serializable?> onServiceResult(serializable: E) {
        if (callback != null) {
            // The cast throws unless the result is an AttackEntity, and extras goes through
            // unchanged.
            val screenRequest = ScreenRequest(AttackFragment::class.java, serializable as AttackEntity, extras)
            callback.onResult(screenRequest)
        }
    }
}
