/*
 * Turns a disband result into a DisbandFragment screen request and attaches the barrack type given
 * at construction.
 */
package app.barracks

import android.os.Bundle
import app.barracks.disband.DisbandFragment
import app.ui.controller.ScreenRequest
import app.ui.controller.ViewController
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksDisbandEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class BarracksTypeCallback(private val barrackType: Int, callback: ViewController.Callback?) : AbstractAsyncServiceCallback(callback) {
    override fun <E : Serializable?> onServiceResult(entity: E) {
        if (callback != null) {
            // A new bundle is made for each result, so barrack_type is the only extra the fragment
            // receives.
            val bundle = Bundle()
            bundle.putInt("barrack_type", barrackType)
            callback.onResult(ScreenRequest(DisbandFragment::class.java, entity as BarracksDisbandEntity, bundle))
        }
    }
}
