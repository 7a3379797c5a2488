/*
 * Responds to each stage of a purchase. A cancel restores interaction. A successful purchase logs
 * a revenue event with the sku, the price value and the currency. A finished purchase shows a
 * success toast and closes the view. A failure shows an error dialog that re-enables the layout
 * when dismissed. Both consume outcomes, success or failure, dispose of the fragment's billing
 * client.
 */
package app.valdarix;

import java.util.HashMap;
import java.util.Map;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

import app.analytics.AppsFlyerTracker;
import app.billing.BillingClient2;
import app.billing.BillingProvider;
import app.billing.ProductDetails;
import app.ui.toast.ToastUtils;

/**
 * Handles the billing callbacks for the purchase that ValdaRixFragment.onClick starts.
 */
public final class PurchaseListener implements BillingClient2.PurchaseListener {
    public final ValdaRixFragment fragment;

    public PurchaseListener(ValdaRixFragment valdaRixFragment) {
        this.fragment = valdaRixFragment;
    }

    @Override // app.billing.BillingClient2.PurchaseListener
    public void onPurchaseCancelled() {
        // On cancel the layout and the root view are unlocked again and the view stays open.
        this.fragment.enableLayout();
        this.fragment.enableRootView();
    }

    @Override // app.billing.BillingClient2.PurchaseListener
    public void onConsumeDone() {
        BillingClient2 billingClient2 = this.fragment.billingHelper;
        if (billingClient2 != null) {
            // dispose is called with null; onConsumeFailed does the same, so the consume result
            // does not change what happens next.
            billingClient2.dispose(null);
        }
    }

    @Override // app.billing.BillingClient2.PurchaseListener
    public void onConsumeFailed(String str) {
        BillingClient2 billingClient2 = this.fragment.billingHelper;
        if (billingClient2 != null) {
            billingClient2.dispose(null);
        }
    }

    @Override // app.billing.BillingClient2.PurchaseListener
    public void onPurchaseDone() {
        AppsFlyerTracker.logEvent("PurchaseSuccess", null);
        ToastUtils.showToastResourceSimple(this.fragment.getActivity(), R.string.era_pass_success_purchased, 1);
        // Closing the view ends the flow, so the layout is not re-enabled on this path.
        this.fragment.closeCurrentView();
    }

    @Override // app.billing.BillingClient2.PurchaseListener
    public void onPurchaseFailed(String str) {
        // This is the same dialog as for inventory errors: dismissing it re-enables the layout but
        // leaves the view open.
        ValdaRixFragment.showErrorDialog(this.fragment, str);
    }

    @Override // app.billing.BillingClient2.PurchaseListener
    public void onPurchaseSuccess(ProductDetails productDetails) {
        // productDetails and realPrice are used below without null checks, so both must be
        // non-null here.
        PremiumMainAsyncService.RealPrice realPrice = BillingProvider.getRealPrice(productDetails);
        Map<String, Object> hashMap = new HashMap<>();
        String sku = productDetails.getSku();
        hashMap.put("af_content_id", sku);
        boolean enabled = AppsFlyerTracker.enabled;
        // Example: a product with real price value 4.99 and currency EUR is logged with af_revenue
        // 4.99, af_currency EUR and its sku as af_content_id.
        hashMap.put("af_revenue", realPrice.getValue());
        String currency = realPrice.getCurrency();
        hashMap.put("af_currency", currency);
        AppsFlyerTracker.logEvent("purchase_io", hashMap);
    }
}
