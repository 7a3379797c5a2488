/*
 * Sends an upgrade result to BarracksUpgradeView with the bundle captured at construction, and
 * drops it when no view callback is set.
 */
package app.barracks

import android.os.Bundle
import app.ui.controller.ScreenRequest
import app.ui.controller.ViewController
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.view.barracks.BarracksUpgradeView

class UpgradeBundleCallback(private val bundle: Bundle?, callback: ViewController.Callback?) : AbstractAsyncServiceCallback(callback) {
    override fun <E : Serializable?> onServiceResult(entity: E) {
        if (callback != null) {
            // A result that is not an upgrade entity fails this cast.
            callback.onResult(ScreenRequest(BarracksUpgradeView::class.java, entity as BarracksUpgradeEntity, bundle))
        }
    }
}
