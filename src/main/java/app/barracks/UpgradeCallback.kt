/*
 * Shows an upgrade result in BarracksUpgradeView through the view callback, with no bundle, and
 * ignores it when the callback is null.
 */
package app.barracks

import app.ui.controller.ScreenRequest
import app.ui.controller.ViewController
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.view.barracks.BarracksUpgradeView

internal class UpgradeCallback(callback: ViewController.Callback?) : AbstractAsyncServiceCallback(callback) {
    override fun <E : Serializable?> onServiceResult(entity: E) {
        if (callback != null) {
            // A result of another type throws ClassCastException here.
            callback.onResult(ScreenRequest(BarracksUpgradeView::class.java, entity as BarracksUpgradeEntity, null))
        }
    }
}
