/*
 * Handles purchase-flow results for the special-offer screen. Cancel and failure re-enable the
 * layout and root view that the buy click disabled, and failure also shows an error dialog. A
 * completed purchase logs success, keeps the billing client alive past onDestroy and closes the
 * screen. A successful purchase reports product id, revenue and currency to the analytics tracker,
 * and consume results dispose the billing client.
 */
package app.specialoffers.ui;

import java.util.HashMap;
import java.util.Map;

import app.analytics.AppsFlyerTracker;
import app.billing.BillingClient2;
import app.billing.BillingProvider;
import app.billing.ProductDetails;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

public final class SpecialOfferPurchaseListener implements BillingClient2.PurchaseListener {
    public final SpecialOfferFragment fragment;

    public SpecialOfferPurchaseListener(SpecialOfferFragment specialOfferFragment) {
        this.fragment = specialOfferFragment;
    }

    @Override // app.billing.BillingClient2.PurchaseListener
    public void onConsumeDone() {
        // Consume success and consume failure both dispose the client. This is how it gets
        // released after a purchase once onDestroy no longer does it.
        BillingClient2 billingClient2 = this.fragment.billingHelper;
        if (billingClient2 != null) {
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
    public void onPurchaseCancelled() {
        this.fragment.enableLayout();
        this.fragment.enableRootView();
    }

    @Override // app.billing.BillingClient2.PurchaseListener
    public void onPurchaseDone() {
        SpecialOfferFragment specialOfferFragment = this.fragment;
        // Clearing this stops onDestroy from disposing the client, so disposal falls to the
        // consume callbacks above.
        specialOfferFragment.disposeOnDestroy = false;
        AppsFlyerTracker.logEvent("PurchaseSuccess", null);
        this.fragment.enableLayout();
        this.fragment.enableRootView();
        this.fragment.closeCurrentView();
    }

    @Override // app.billing.BillingClient2.PurchaseListener
    public void onPurchaseFailed(String str) {
        SpecialOfferFragment.showErrorDialog(this.fragment, str);
        this.fragment.enableLayout();
        this.fragment.enableRootView();
    }

    @Override // app.billing.BillingClient2.PurchaseListener
    public void onPurchaseSuccess(ProductDetails productDetails) {
        // Only logs: af_content_id gets the SKU, and af_revenue and af_currency come from the
        // product's parsed real price. Closing the screen is left to onPurchaseDone.
        PremiumMainAsyncService.RealPrice realPrice = BillingProvider.getRealPrice(productDetails);
        Map<String, Object> hashMap = new HashMap<>();
        String sku = productDetails.getSku();
        hashMap.put("af_content_id", sku);
        boolean z = AppsFlyerTracker.enabled;
        hashMap.put("af_revenue", realPrice.getValue());
        String currency = realPrice.getCurrency();
        hashMap.put("af_currency", currency);
        AppsFlyerTracker.logEvent("purchase_io", hashMap);
    }
}
