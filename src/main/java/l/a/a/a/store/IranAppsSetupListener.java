/*
 * Setup callback for the IranApps billing helper created by IranAppsStore. Successful setup clears
 * the auto-login flag and queries inventory. The helper is disposed on setup error, on inventory
 * error, and when consuming ends either way. A successful inventory load leaves the helper
 * undisposed.
 */
package l.a.a.a.store;

import java.util.Map;

import app.billing.BillingClient2;
import app.billing.ProductDetails;
import app.billing.iranapps.IranAppsBilling;

import org.pelrirel.android.v6.PelriRelV6App;

public class IranAppsSetupListener implements BillingClient2.SetupListener {
    public final IranAppsBilling helper;

    public IranAppsSetupListener(IranAppsStore owner, IranAppsBilling helper) {
        this.helper = helper;
    }

    @Override
    public void onSetupDone() {
        // Auto-login is cleared before the inventory query; Google Play's listener sets it
        // instead.
        PelriRelV6App.isAutoLoginEnabled = false;
        helper.queryInventory(null, true, new BillingClient2.InventoryListener() {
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
