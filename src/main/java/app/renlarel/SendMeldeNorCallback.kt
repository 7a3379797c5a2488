/*
 * Copies the outcome of an item purchase onto an existing SendMeldeNorEntity and reopens
 * SendMeldeNorFragment with that entity and the caller's bundle.
 */
package app.renlarel

import android.os.Bundle
import app.meldenor.defense.adapter.SendMeldeNorFragment
import app.ui.controller.ScreenRequest
import app.ui.controller.ViewController
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity
import org.pelrirel.android.v6.mvc.entity.worldboss.SendMeldeNorEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class SendMeldeNorCallback(private val entity: SendMeldeNorEntity, private val bundle: Bundle?, callback: ViewController.Callback?) : AbstractAsyncServiceCallback(callback) {
    override fun <E : Serializable?> onServiceResult(result: E) {
        if (callback != null) {
            // The entity passed to the constructor is changed in place, so anything holding it
            // sees the new messages, items and diamond count.
            with(result as ImperialItemsBaseEntity) {
                entity.messages = messages
                entity.ioItems = imperialItems
                entity.availableDiamonds = availableDiamonds.toLong()
            }
            callback.onResult(ScreenRequest(SendMeldeNorFragment::class.java, entity, bundle))
        }
    }
}
