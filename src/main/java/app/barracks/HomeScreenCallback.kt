/*
 * Wraps a barracks home-screen result in a ScreenRequest for BarracksHomeFragment and passes it to
 * the view callback, if one is set.
 */
package app.barracks

import app.barracks.disband.BarracksHomeFragment
import app.ui.controller.ScreenRequest
import app.ui.controller.ViewController
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksHomeScreenEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class HomeScreenCallback internal constructor(callback: ViewController.Callback?) : AbstractAsyncServiceCallback(callback) {
    override fun <E : Serializable?> onServiceResult(entity: E) {
        // No bundle goes along, and a result of another type fails the cast below.
        if (callback != null) {
            val data = entity as BarracksHomeScreenEntity
            callback.onResult(ScreenRequest(BarracksHomeFragment::class.java, data, null))
        }
    }
}
