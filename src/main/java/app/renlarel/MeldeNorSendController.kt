/*
 * Buys an item for a list of people through ImperialItemsAsyncService. The result goes to
 * SendMeldeNorCallback, which updates the given model and opens the send screen.
 */
package app.renlarel

import android.os.Bundle
import app.ui.controller.BaseController
import java.util.ArrayList
import org.pelrirel.android.v6.mvc.entity.worldboss.SendMeldeNorEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService

class MeldeNorSendController : BaseController() {
    /**
     * peopleIds may be null and is passed on unchanged.
     */
    fun sendMeldeNor(itemId: Int, amount: Int, peopleIds: ArrayList<Int>?, model: SendMeldeNorEntity, bundle: Bundle?) {
        val localCallback = SendMeldeNorCallback(model, bundle, callback)
        (AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService::class.java, localCallback) as ImperialItemsAsyncService).fastBuy(itemId, 1, amount, peopleIds)
    }
}
