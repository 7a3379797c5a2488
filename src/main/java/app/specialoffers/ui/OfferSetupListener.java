/*
 * Links billing-client setup to the inventory query. Once setup succeeds, it queries the
 * fragment's current product ids with the inventory callback it was built with. If setup fails, it
 * shows the purchase-unavailable dialog, reveals the footer and clears loading.
 */
package app.specialoffers.ui;

import app.billing.BillingClient2;
import app.ui.list.AbstractView;

public final class OfferSetupListener implements BillingClient2.SetupListener {
    public final SpecialOfferFragment fragment;
    public final OfferInventoryCallback inventoryCallback;

    public OfferSetupListener(SpecialOfferFragment specialOfferFragment, OfferInventoryCallback offerInventoryCallback) {
        this.fragment = specialOfferFragment;
        this.inventoryCallback = offerInventoryCallback;
    }

    @Override // app.billing.BillingClient2.SetupListener
    public void onSetupError(String str) {
        this.fragment.showPurchaseUnavailable();
        this.fragment.showFooter();
        AbstractView abstractView = this.fragment;
        abstractView.loading = false;
        abstractView.updateLoadingState();
    }

    @Override // app.billing.BillingClient2.SetupListener
    public void onSetupDone() {
        try {
            SpecialOfferFragment specialOfferFragment = this.fragment;
            BillingClient2 billingClient2 = specialOfferFragment.billingHelper;
            if (billingClient2 != null) {
                // The id list is the fragment's own instance, so the query reads whatever
                // refreshContent last put in it.
                billingClient2.queryInventory(specialOfferFragment.productIds, true, this.inventoryCallback);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
