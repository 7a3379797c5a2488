/*
 * Handles the inventory query started by SpecialOfferFragment. On load it stores the real price of
 * the offer's SKU on the offer so that a later purchase can send it. On error it shows a dialog
 * that re-enables the layout. Consume completion or failure ends the loading state.
 */
package app.premium.offers;

import java.util.Map;

import app.billing.BillingClient2;
import app.billing.BillingProvider;
import app.billing.ProductDetails;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

public class SpecialOfferConsumeCallback extends BillingClient2.InventoryListener {
    public final SpecialOfferFragment fragment;

    public SpecialOfferConsumeCallback(SpecialOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInventoryError(String reason) {
        SpecialOfferFragment.showErrorDialog(fragment, reason);
    }

    @Override
    public void onInventoryLoaded(Map<String, ProductDetails> products) {
        if (fragment.offer != null) {
            // Only the offer's own id is looked up; the full-price SKU in the query is not read
            // here, and a missing product leaves the price unchanged.
            ProductDetails product = products.get(fragment.offer.getId());
            if (product != null) {
                PremiumMainAsyncService.RealPrice realPrice = BillingProvider.getRealPrice(product);
                fragment.offer.setRealPrice(realPrice);
            }
        }
    }

    @Override
    public void onConsumeDone() {
        // Either consume outcome clears loading, so the spinner started in initUi always ends on
        // this path.
        fragment.loading = false;
        fragment.updateLoadingState();
    }

    @Override
    public void onConsumeFailed(String reason) {
        fragment.loading = false;
        fragment.updateLoadingState();
    }
}
