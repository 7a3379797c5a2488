/*
 * Turns a service result into a request to show TowerOfKnowledgeFragment. The target type given at
 * construction is passed along in a new argument Bundle. Nothing happens when no callback was
 * given.
 */
package app.alliance.boss2

import android.os.Bundle
import app.ui.controller.ScreenRequest
import app.ui.controller.ViewController
import app.meldenor.defense.adapter.TowerOfKnowledgeFragment
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.worldboss.ScoutingAttackEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class ScoutingAttackCallback constructor(private val targetType: Int, callback: ViewController.Callback?) : AbstractAsyncServiceCallback(callback) {
    public override fun <E : Serializable?> onServiceResult(serializable: E) {
        if (callback != null) {
            // Each result gets its own Bundle, holding targetType under the key "TARGET_TYPE" for
            // the fragment to read.
            val args = Bundle().apply {
                putInt("TARGET_TYPE", targetType)
            }
            // The cast throws unless the result is a ScoutingAttackEntity.
            val screenRequest = ScreenRequest(TowerOfKnowledgeFragment::class.java, serializable as ScoutingAttackEntity, args)
            callback.onResult(screenRequest)
        }
    }
}
