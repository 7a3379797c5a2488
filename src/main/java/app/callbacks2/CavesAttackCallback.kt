/*
 * Turns an attack-data result into a request to open AttackFragment, marking the bundle with
 * from_caves_of_conquest.
 */
package app.callbacks2

import android.os.Bundle
import app.attack.ui.AttackFragment
import app.ui.controller.ScreenRequest
import app.ui.controller.ViewController
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class CavesAttackCallback(private val bundle: Bundle?, callback: ViewController.Callback?) :
    AbstractAsyncServiceCallback(callback) {

    override fun <E : Serializable?> onServiceResult(serializable: E) {
        if (callback != null) {
            // The flag is written into the caller's own bundle and skipped when that bundle is
            // null, in which case the ScreenRequest carries a null bundle.
            bundle?.putBoolean("from_caves_of_conquest", true)
            callback.onResult(
                ScreenRequest(
                    AttackFragment::class.java,
                    serializable as AttackEntity,
                    bundle
                )
            )
        }
    }
}
