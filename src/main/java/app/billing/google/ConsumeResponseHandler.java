/*
 * Receives the outcome of a consume call from the Play Billing library and routes it. A response
 * code of 0 (OK) hands the stored purchase to a PurchaseSuccessTask, which is run through
 * GooglePlayBilling.runOnMainThread. Any other code passes the library's debug message to the
 * listener's onConsumeFailed. The purchaseToken argument is never read, because the purchase to
 * report comes from the constructor.
 */
package app.billing.google;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import app.billing.BillingClient2.InventoryListener;

// Handles the result of consuming a purchase.
// On success the purchase is reported on the main thread, otherwise the listener is told that consuming failed.
@SuppressWarnings("ConstantConditions")
public final class ConsumeResponseHandler implements ConsumeResponseListener {
    public final GooglePlayBilling billing;
    public final InventoryListener listener;
    public final Purchase purchase;

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        GooglePlayBilling billing = this.billing;
        InventoryListener listener = this.listener;
        Purchase purchase = this.purchase;
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        if (responseCode == 0) {
            billing.runOnMainThread(new PurchaseSuccessTask(listener, billing, purchase));
        } else if (listener != null) {
            listener.onConsumeFailed(debugMessage);
        }
    }

    public ConsumeResponseHandler(GooglePlayBilling googlePlayBilling, InventoryListener inventoryListener, Purchase purchase) {
        this.billing = googlePlayBilling;
        this.listener = inventoryListener;
        this.purchase = purchase;
    }
}
