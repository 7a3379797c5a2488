/*
 * Shows the bank tabs screen after a loans service call. If the loaded result holds no bank info,
 * status or loans, the entity held from construction is shown instead, after it takes over the new
 * error and messages. Otherwise the loaded result replaces it.
 */
package app.bank

import app.ui.controller.ScreenRequest
import app.ui.controller.ViewController
import app.bank.deposits.view.BankTabsFragment
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.bank.BankLoansTabEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class BankLoansCallback(
        private val entity: BankLoansTabEntity?,
        callback: ViewController.Callback?
) : AbstractAsyncServiceCallback(callback) {

    public override fun <E : Serializable?> onServiceResult(serializable: E) {
        callback?.apply {
            // This cast runs only when a callback exists, and it throws unless the result is a
            // BankLoansTabEntity.
            val loadedEntity: BankLoansTabEntity = serializable as BankLoansTabEntity
            if (loadedEntity.newBankInfo == null && loadedEntity.status == null && loadedEntity.loans == null) {
                // No loan data came back: show the current entity, taking over only the error and messages
                entity?.let {
                    it.error = loadedEntity.error
                    it.setMessages(loadedEntity.getMessages())
                }
                val screenRequest = ScreenRequest(BankTabsFragment::class.java, entity, null)
                onResult(screenRequest)
            } else {
                // Any one of the three fields being non-null is enough to show the freshly loaded
                // result.
                val screenRequest = ScreenRequest(BankTabsFragment::class.java, serializable, null)
                onResult(screenRequest)
            }
        }
    }
}
