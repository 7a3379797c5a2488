/*
 * Receives the result of the inventory query for one product id and puts the price into the
 * ValdaRixFragment. When the product is found, its display price goes into the adapter and its
 * real price into the model's offer, and the footer is shown; otherwise the footer is hidden.
 * Normal completion and both consume callbacks clear the loading flag, while the error callback
 * shows a dialog instead.
 */
package app.valdarix;

import java.util.Map;

import app.billing.BillingClient2;
import app.billing.ProductDetails;
import app.billing.BillingProvider;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

public final class InventoryQueryListener extends BillingClient2.InventoryListener {
    public final String productId;
    public final ValdaRixFragment fragment;

    public InventoryQueryListener(String str, ValdaRixFragment valdaRixFragment) {
        this.productId = str;
        this.fragment = valdaRixFragment;
    }

    @Override // app.billing.BillingClient2.InventoryListener
    public void onInventoryLoaded(Map<String, ProductDetails> map) {
        try {
            // If the map has no entry for productId, get returns null and the footer is hidden.
            ProductDetails productDetails = map.get(this.productId);
            if (productDetails != null) {
                ValdaRixAdapter valdaRixAdapter = this.fragment.adapter;
                valdaRixAdapter.priceText = productDetails.getPrice();
                valdaRixAdapter.notifyItemChanged(0);
                PremiumMainAsyncService.RealPrice realPrice = BillingProvider.getRealPrice(productDetails);
                // onClick reads this realPrice; while it is null, no purchase intention is sent.
                this.fragment.model.getOffer().realPrice = realPrice;
                this.fragment.showFooter();
            } else {
                this.fragment.hideFooter();
            }
            this.fragment.loading = false;
            this.fragment.updateLoadingState();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override // app.billing.BillingClient2.InventoryListener
    public void onInventoryError(String str) {
        // Loading is not cleared here; the dialog's dismissal only re-enables the layout.
        ValdaRixFragment.showErrorDialog(this.fragment, str);
    }

    @Override // app.billing.BillingClient2.InventoryListener
    public void onConsumeDone() {
        this.fragment.loading = false;
        this.fragment.updateLoadingState();
    }

    @Override // app.billing.BillingClient2.InventoryListener
    public void onConsumeFailed(String str) {
        this.fragment.loading = false;
        this.fragment.updateLoadingState();
    }
}
