/*
 * Hands each service result, cast to AlliancePremiumPackage, to the action lambda given at
 * construction. Nothing here opens a screen.
 */
package app.mvc.controller.alliance.premium

import app.ui.controller.ViewController
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class AlliancePremiumCallback(val action: (data: AlliancePremiumPackage) -> Unit, callback: ViewController.Callback) : AbstractAsyncServiceCallback(callback) {
    override fun <E : Serializable?> onServiceResult(data: E) {
        // The lambda runs even when callback is null, and the cast throws for any other result
        // type.
        action(data as AlliancePremiumPackage)
    }

}
