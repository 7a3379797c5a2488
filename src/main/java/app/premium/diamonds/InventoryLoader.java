/*
 * Billing setup callback that starts the product query for the compact diamond fragment. A setup
 * error shows the fragment's not-available dialog. A finished setup queries the fragment's skuList
 * through its billing helper and hands the results to the stored inventory listener.
 */
package app.premium.diamonds;

import app.billing.BillingClient2;

public class InventoryLoader implements BillingClient2.SetupListener {

    public final PremiumBuyDiamondsCompactFragment fragment;
    public final BillingClient2.InventoryListener callback;

    public InventoryLoader(PremiumBuyDiamondsCompactFragment fragment, BillingClient2.InventoryListener callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onSetupError(String error) {
        fragment.showNotAvailableDialog();
    }

    @Override
    public void onSetupDone() {
        try {
            fragment.billingHelper.queryInventory(fragment.skuList, true, callback);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

}
