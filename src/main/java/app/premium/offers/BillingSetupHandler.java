/*
 * Chains billing setup into the offers inventory query: when setup finishes it queries the
 * fragment's SKU list with the supplied inventory listener, and when setup fails it shows the
 * not-available dialog, whose dismissal closes the screen.
 */
package app.premium.offers;

import app.billing.BillingClient2;

public class BillingSetupHandler implements BillingClient2.SetupListener {

    public final SpecialOffersFragment fragment;
    public final BillingClient2.InventoryListener listener;

    public BillingSetupHandler(SpecialOffersFragment specialOffersFragment, BillingClient2.InventoryListener inventoryListener) {
        fragment = specialOffersFragment;
        listener = inventoryListener;
    }


    @Override
    public void onSetupError(String errorMessage) {
        fragment.showNotAvailableDialog();
    }

    @Override
    public void onSetupDone() {
        fragment.billing.queryInventory(fragment.skus, true, listener);
    }
}
