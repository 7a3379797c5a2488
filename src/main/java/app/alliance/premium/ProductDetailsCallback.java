/*
 * Receives billing inventory results for the general premium tab. Details loaded for the tracked
 * product id set the fragment's realPrice and its price label. Errors open the fragment's error
 * dialog, and both consume outcomes clear the fragment's loading flag.
 */
package app.alliance.premium;

import android.widget.TextView;

import java.util.Arrays;
import java.util.Map;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

import app.billing.BillingClient2;
import app.billing.BillingProvider;
import app.billing.ProductDetails;
import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailsCallback extends BillingClient2.InventoryListener {
    public final String productId;
    public final PremiumGeneralTabFragment fragment;

    public ProductDetailsCallback(String str, PremiumGeneralTabFragment premiumGeneralTabFragment) {
        this.productId = str;
        this.fragment = premiumGeneralTabFragment;
    }

    @Override
    public final void onInventoryError(String str) {
        PremiumGeneralTabFragment.showErrorDialog(this.fragment, str);
    }

    @Override
    public final void onInventoryLoaded(Map<String, ProductDetails> map) {
        Intrinsics.checkNotNullParameter(map, "productDetails");
        // A product missing from the map leaves the price and the label unchanged.
        ProductDetails productDetails = map.get(this.productId);
        if (productDetails != null) {
            this.fragment.realPrice = BillingProvider.getRealPrice(productDetails);
            PremiumMainAsyncService.RealPrice realPrice = this.fragment.realPrice;
            // The label is the price formatted to two decimals followed directly by the currency,
            // with no space. For example, a value of 4.5 in EUR becomes "4.50EUR", and the decimal
            // separator follows the default locale.
            String label = Intrinsics.stringPlus(String.format("%.2f", Arrays.copyOf(new Object[]{realPrice == null ? null : Double.valueOf(realPrice.getValue())}, 1)), this.fragment.realPrice == null ? null : this.fragment.realPrice.getCurrency());
            TextView textView = this.fragment.priceText;
            if (textView != null) {
                textView.setText(label);
            }
        }
    }

    @Override
    public final void onConsumeDone() {
        // Consume success and consume failure both end loading the same way.
        this.fragment.loading = false;
    }

    @Override
    public final void onConsumeFailed(String str) {
        Intrinsics.checkNotNullParameter(str, "errorMessage");
        // The error message is only null-checked and is otherwise ignored.
        this.fragment.loading = false;
    }
}
