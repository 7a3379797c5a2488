/*
 * Turns a service result into a request to show SendMeldeNorFragment. The target type given at
 * construction is passed in a fresh argument Bundle. Nothing happens when no callback was given.
 */
package app.alliance.boss2

import android.os.Bundle
import app.ui.controller.ScreenRequest
import app.ui.controller.ViewController
import app.meldenor.defense.adapter.SendMeldeNorFragment
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.worldboss.SendMeldeNorEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class SendMeldeNorCallback constructor(private val targetType: Int, callback: ViewController.Callback?) : AbstractAsyncServiceCallback(callback) {
    public override fun <E : Serializable?> onServiceResult(serializable: E) {
        if (callback != null) {
            // A new Bundle is built per result, so the request only carries "TARGET_TYPE" set from
            // targetType.
            val args = Bundle().apply {
                putInt("TARGET_TYPE", targetType)
            }
            // The cast throws unless the result is a SendMeldeNorEntity.
            val screenRequest = ScreenRequest(SendMeldeNorFragment::class.java, serializable as SendMeldeNorEntity, args)
            callback.onResult(screenRequest)
        }
    }
}
