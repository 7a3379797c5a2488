/*
 * Handles the travelling merchant service result by building a ScreenRequest for
 * TravellingMerchantFragment and passing it to the inherited view controller callback.
 */
package app.game.alliance

import app.simulator.params.TravellingMerchantFragment
import app.ui.controller.ScreenRequest
import app.ui.controller.ViewController
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvcfork.entity.travellingMerchant.TravellingMerchantEntity
import java.io.Serializable

class TravellingMerchantCallback(
    callback: ViewController.Callback
) : AbstractAsyncServiceCallback(callback) {
    override fun <E : Serializable> onServiceResult(entity: E) {
        // The cast throws if the service returns any entity other than TravellingMerchantEntity.
        // The third argument is left null.
        val screenRequest = ScreenRequest(
            TravellingMerchantFragment::class.java,
            entity as TravellingMerchantEntity,
            null
        )
        callback.onResult(screenRequest)
    }
}
