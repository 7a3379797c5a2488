/*
 * Receives inventory results for the offer's product and updates the fragment. The details of the
 * first product id fill the price text and the model's real price. The footer with the buy button
 * is shown only if the store returned that product, and hidden otherwise. Every load or consume
 * outcome clears the loading flag, while an inventory error goes to the shared error dialog.
 */
package app.specialoffers.ui;

import java.util.Map;

import app.billing.BillingClient2;
import app.billing.BillingProvider;
import app.billing.ProductDetails;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

public class InventoryQueryListener extends BillingClient2.InventoryListener {
    public final TutorialFirstOfferFragment fragment;

    public InventoryQueryListener(TutorialFirstOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInventoryLoaded(Map<String, ProductDetails> inventoryMap) {
        try {
            // Only the first id is looked up, because refreshContent queries only when the list
            // holds its single package id.
            ProductDetails soldProduct = inventoryMap.get(fragment.productIds.get(0));
            if (soldProduct != null) {
                fragment.priceText.setText(soldProduct.getPrice());
                PremiumMainAsyncService.RealPrice realPrice = BillingProvider.getRealPrice(soldProduct);
                if (fragment.model != null) {
                    fragment.model.setRealPrice(realPrice);
                }
                fragment.showFooter();
            } else {
                fragment.hideFooter();
            }
            fragment.loading = false;
            fragment.updateLoadingState();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInventoryError(String error) {
        TutorialFirstOfferFragment.showErrorDialog(fragment, error);
    }

    @Override
    public void onConsumeDone() {
        fragment.loading = false;
        fragment.updateLoadingState();
    }

    @Override
    public void onConsumeFailed(String message) {
        fragment.loading = false;
        fragment.updateLoadingState();
    }
}
