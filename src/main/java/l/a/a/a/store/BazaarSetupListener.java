/*
 * Setup callback for the CafeBazaar billing manager created by BazaarStore. Successful setup turns
 * auto-login off and queries inventory. The manager is disposed on setup error, on inventory
 * error, and when consuming finishes or fails. A successful inventory load leaves the manager as
 * it is.
 */
package l.a.a.a.store;

import java.util.Map;

import app.billing.BillingClient2;
import app.billing.ProductDetails;
import store.cafebazaar.CafeBazaarBillingManager;

import org.pelrirel.android.v6.PelriRelV6App;

public class BazaarSetupListener implements BillingClient2.SetupListener {
    public final CafeBazaarBillingManager helper;

    public BazaarSetupListener(BazaarStore owner, CafeBazaarBillingManager helper) {
        this.helper = helper;
    }

    @Override
    public void onSetupDone() {
        // Auto-login is switched off here, whereas the Google Play listener switches it on after
        // setup.
        PelriRelV6App.isAutoLoginEnabled = false;
        helper.queryInventory(null, true,
                new BillingClient2.InventoryListener() {
                    @Override
                    public void onInventoryError(String error) {
                        helper.dispose(null);
                    }

                    @Override
                    public void onInventoryLoaded(Map<String, ProductDetails> products) {

                    }

                    @Override
                    public void onConsumeDone() {
                        helper.dispose(null);
                    }

                    @Override
                    public void onConsumeFailed(String error) {
                        helper.dispose(null);
                    }
                });
    }

    @Override
    public void onSetupError(String error) {
        helper.dispose(null);
    }
}
