/*
 * Setup callback for GooglePlayStore's billing client. Success enables auto-login and queries
 * inventory through GooglePlayInventoryListener, which reads billingClient from here to dispose
 * it. Failure disables auto-login and disposes the client at once.
 */
package l.a.a.a.store;

import app.billing.BillingClient2;

import org.pelrirel.android.v6.PelriRelV6App;

public class GooglePlaySetupListener implements BillingClient2.SetupListener {
    public final BillingClient2 billingClient;
    public GooglePlaySetupListener(GooglePlayStore owner, BillingClient2 billingClient) {
        this.billingClient = billingClient;
    }

    @Override
    public void onSetupDone() {
        PelriRelV6App.isAutoLoginEnabled = true;
        billingClient.queryInventory(null, true, new GooglePlayInventoryListener(this));
    }

    @Override
    public void onSetupError(String error) {
        PelriRelV6App.isAutoLoginEnabled = false;
        billingClient.dispose(null);
    }
}
