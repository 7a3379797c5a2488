/*
 * Receives the result of the inventory query that WarChildFragment.refreshContent starts, either
 * directly or through SetupCallback, and turns it into the price footer. A found product fills the
 * price text, stores its real price on the model for the buy button's intention request, and shows
 * the footer. Otherwise the footer is hidden. The handlers clear the loading flag that
 * refreshContent set and refresh the loading state.
 */
package l.a.a.a.r.c.warchild;

import java.util.Map;

import app.billing.BillingClient2;
import app.billing.BillingProvider;
import app.billing.ProductDetails;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

public class InventoryCallback extends BillingClient2.InventoryListener {
    public final WarChildFragment fragment;

    public InventoryCallback(WarChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInventoryLoaded(Map<String, ProductDetails> inventory) {
        try {
            // Only the first SKU is looked up. refreshContent puts at most one id, the model's
            // package id, into skus, and starts a query only when that list is non-empty.
            ProductDetails product = inventory.get(fragment.skus.get(0));
            if (product != null) {
                fragment.priceText.setText(product.getPrice());
                PremiumMainAsyncService.RealPrice realPrice = BillingProvider.getRealPrice(product);
                // onClick later passes this stored real price to sendIntention when the user buys.
                if (fragment.model != null) {
                    fragment.model.setRealPrice(realPrice);
                }
                fragment.showFooter();
            } else {
                // If the store returns no product for the id, the footer holding the buy button
                // stays hidden.
                fragment.hideFooter();
            }

            fragment.loading = false;
            fragment.updateLoadingState();


        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInventoryError(String message) {
        // Loading is cleared on this path. Dismissing the dialog only re-enables the layout.
        fragment.loading = false;
        fragment.updateLoadingState();
        WarChildFragment.showErrorDialog(fragment, message);
    }

    @Override
    public void onConsumeFailed(String message) {
        fragment.loading = false;
        fragment.updateLoadingState();
    }

    @Override
    public void onConsumeDone() {
        fragment.loading = false;
        fragment.updateLoadingState();
    }
}
