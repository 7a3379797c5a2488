/*
 * Handles the result of the purchase started by the fragment's buy button. A cancellation restores
 * the layout and hides loading. A completed purchase also closes the screen. A failure shows the
 * message through showError. Both consume callbacks dispose the billing client, and a successful
 * purchase with product details logs a revenue event for analytics.
 */
package app.premium.offer;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

import app.analytics.AppsFlyerTracker;
import app.billing.BillingClient2;
import app.billing.BillingProvider;
import app.billing.ProductDetails;

public final class PurchaseListener implements BillingClient2.PurchaseListener {

    public final DeferredDiamondsFragment owner;

    public PurchaseListener(DeferredDiamondsFragment owner) {
        this.owner = owner;
    }

    @Override // app.billing.BillingClient2.PurchaseListener
    public void onConsumeDone() {
        BillingClient2 billingClient2 = this.owner.billingHelper;
        if (billingClient2 != null) {
            billingClient2.dispose(null);
        }
    }

    @Override // app.billing.BillingClient2.PurchaseListener
    public void onConsumeFailed(String str) {
        BillingClient2 billingClient2 = this.owner.billingHelper;
        if (billingClient2 != null) {
            billingClient2.dispose(null);
        }
    }

    @Override // app.billing.BillingClient2.PurchaseListener
    public void onPurchaseCancelled() {
        this.owner.enableLayout();
        this.owner.hideLoading();
    }

    @Override // app.billing.BillingClient2.PurchaseListener
    public void onPurchaseDone() {
        // disposeOnDestroy is cleared before the view closes, so onDestroy leaves the client
        // alone; the consume callbacks above dispose it instead.
        DeferredDiamondsFragment deferredDiamondsFragment = this.owner;
        deferredDiamondsFragment.disposeOnDestroy = false;
        deferredDiamondsFragment.enableLayout();
        this.owner.hideLoading();
        this.owner.closeCurrentView();
    }

    @Override // app.billing.BillingClient2.PurchaseListener
    public void onPurchaseFailed(String str) {
        DeferredDiamondsFragment.showError(this.owner, str);
    }

    @Override // app.billing.BillingClient2.PurchaseListener
    public void onPurchaseSuccess(ProductDetails productDetails) {
        // With null details no event is logged. Otherwise the event carries the product's sku, the
        // price value and the price currency under the af_ keys.
        if (productDetails != null) {
            PremiumMainAsyncService.RealPrice realPrice = BillingProvider.getRealPrice(productDetails);
            Map<String, Object> hashMap = new HashMap<>();
            String sku = productDetails.getSku();
            Intrinsics.checkNotNullExpressionValue(sku, "productDetails.sku");
            hashMap.put("af_content_id", sku);
            boolean enabled = AppsFlyerTracker.enabled;
            Intrinsics.checkNotNullExpressionValue("af_revenue", "KEY_REVENUE");
            hashMap.put("af_revenue", realPrice.getValue());
            String currency = realPrice.getCurrency();
            Intrinsics.checkNotNullExpressionValue(currency, "realPrice.currency");
            hashMap.put("af_currency", currency);
            AppsFlyerTracker.logEvent("purchase_io", hashMap);
        }
    }
}
