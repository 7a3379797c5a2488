/*
 * Receives the inventory result for one product id and turns it into the fragment's stored
 * realPrice and price label. refreshContent passes it to queryInventory directly, or hands it to
 * SetupListener to use after billing setup. Inventory errors go to the fragment's showError. Both
 * consume callbacks only clear the owner's loading flag.
 */
package app.premium.offer;

import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

import java.util.Map;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

import app.billing.BillingClient2;
import app.billing.BillingProvider;
import app.billing.ProductDetails;
import app.ui.helpers.LocaleHelper;

public final class InventoryListener extends BillingClient2.InventoryListener {

    public final String productId;
    public final DeferredDiamondsFragment owner;

    public InventoryListener(String productId, DeferredDiamondsFragment owner) {
        this.productId = productId;
        this.owner = owner;
    }

    @Override // app.billing.BillingClient2.InventoryListener
    public void onConsumeDone() {
        this.owner.loading = false;
    }

    @Override // app.billing.BillingClient2.InventoryListener
    public void onConsumeFailed(String str) {
        Intrinsics.checkNotNullParameter(str, "errorMessage");
        this.owner.loading = false;
    }

    @Override // app.billing.BillingClient2.InventoryListener
    public void onInventoryError(String str) {
        Intrinsics.checkNotNullParameter(str, "errorMessage");
        DeferredDiamondsFragment.showError(this.owner, str);
    }

    @Override // app.billing.BillingClient2.InventoryListener
    public void onInventoryLoaded(Map<String, ProductDetails> map) {
        Intrinsics.checkNotNullParameter(map, "productDetails");
        // If the product is not in the map, both realPrice and the label keep their earlier
        // values.
        ProductDetails productDetails = map.get(this.productId);
        if (productDetails != null) {
            this.owner.realPrice = BillingProvider.getRealPrice(productDetails);
            DeferredDiamondsFragment deferredDiamondsFragment = this.owner;
            TextView textView = deferredDiamondsFragment.priceView;
            if (textView != null) {
                Object[] formatArgs = new Object[2];
                PremiumMainAsyncService.RealPrice realPrice = deferredDiamondsFragment.realPrice;
                formatArgs[0] = realPrice == null ? null : Double.valueOf(realPrice.getValue());
                PremiumMainAsyncService.RealPrice currentPrice = this.owner.realPrice;
                formatArgs[1] = currentPrice != null ? currentPrice.getCurrency() : null;
                // The label shows the value to two decimals followed by the currency, so a value
                // of 4.5 with currency USD reads 4.50 USD.
                textView.setText(LocaleHelper.format("%.2f %s", formatArgs));
            }
        }
    }
}
