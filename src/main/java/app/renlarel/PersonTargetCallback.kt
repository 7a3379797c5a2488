/*
 * Opens SendMeldeNorFragment with the loaded SendMeldeNorEntity and a new bundle holding only
 * TARGET_TYPE, and does so only when a callback exists.
 */
package app.renlarel

import android.os.Bundle
import app.meldenor.defense.adapter.SendMeldeNorFragment
import app.ui.controller.ScreenRequest
import app.ui.controller.ViewController
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.worldboss.SendMeldeNorEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class PersonTargetCallback(private val targetType: Int, callback: ViewController.Callback?) : AbstractAsyncServiceCallback(callback) {
    override fun <E : Serializable?> onServiceResult(serializable: E) {
        if (callback != null) {
            val b = Bundle().apply { putInt("TARGET_TYPE", targetType) }
            // The cast throws ClassCastException if the service returns any other type.
            callback.onResult(ScreenRequest(SendMeldeNorFragment::class.java, serializable as SendMeldeNorEntity, b))
        }
    }
}
