/*
 * Turns the billing library's connection callbacks into calls on the app's setup listener. A
 * finished setup with OK reports done, and a lost service connection reports an error.
 */
package app.billing.google;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import app.billing.BillingClient2;

public final class ConnectionStateListener implements BillingClientStateListener {

    /**
     * May be null; each callback checks it before use.
     */
    public final BillingClient2.SetupListener listener;

    public ConnectionStateListener(BillingClient2.SetupListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        // Only OK reaches the listener; any other setup code returns without a callback, so the
        // caller hears nothing.
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                if (listener != null) {
                    listener.onSetupDone();
                }
                break;
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        if (listener != null) {
            listener.onSetupError("Can not connect to Google Play Billing.");
        }
    }
}
