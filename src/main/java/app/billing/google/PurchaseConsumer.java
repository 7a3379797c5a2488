/*
 * Consume callback that schedules a PurchaseDoneTask for the stored purchase on the main thread,
 * but only when the library reports response code 0 (OK). Unlike ConsumeResponseHandler it holds
 * no listener, so a failed consume produces no callback at all.
 */
package app.billing.google;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

// Reports a purchase on the main thread once it was consumed successfully.
public final class PurchaseConsumer implements ConsumeResponseListener {
    public final GooglePlayBilling billing;
    public final Purchase purchase;

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == 0) {
            GooglePlayBilling googlePlayBilling = this.billing;
            Purchase purchase = this.purchase;
            googlePlayBilling.runOnMainThread(new PurchaseDoneTask(googlePlayBilling, purchase));
        }
    }

    public PurchaseConsumer(GooglePlayBilling googlePlayBilling, Purchase purchase) {
        this.billing = googlePlayBilling;
        this.purchase = purchase;
    }
}
