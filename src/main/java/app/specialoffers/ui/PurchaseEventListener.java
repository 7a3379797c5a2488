/*
 * Handles purchase outcomes for the offer. A successful charge is logged to AppsFlyer with product
 * id, revenue and currency. Completion marks the fragment as purchased and closes it. Cancellation
 * re-enables its views, failure shows the error dialog, and either consume result disposes the
 * billing helper.
 */
package app.specialoffers.ui;

import java.util.HashMap;

import app.analytics.AppsFlyerTracker;
import app.billing.BillingClient2;
import app.billing.BillingProvider;
import app.billing.ProductDetails;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

public class PurchaseEventListener implements BillingClient2.PurchaseListener {
    public final TutorialFirstOfferFragment fragment;

    public PurchaseEventListener(TutorialFirstOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConsumeDone() {
        fragment.billingHelper.dispose(null);
    }

    @Override
    public void onConsumeFailed(String message) {
        fragment.billingHelper.dispose(null);
    }

    @Override
    public void onPurchaseCancelled() {
        fragment.enableLayout();
        fragment.enableRootView();
    }

    @Override
    public void onPurchaseDone() {
        // Clearing this flag stops onDestroy from disposing the billing helper, leaving disposal
        // to the consume callbacks.
        fragment.notYetPurchased = false;
        AppsFlyerTracker.logEvent("PurchaseSuccess", null);
        fragment.closeCurrentView();
    }

    @Override
    public void onPurchaseFailed(String message) {
        TutorialFirstOfferFragment.showErrorDialog(fragment, message);
    }

    @Override
    public void onPurchaseSuccess(ProductDetails product) {
        // Revenue and currency come from the store's product details, not from the offer model.
        PremiumMainAsyncService.RealPrice realPrice = BillingProvider.getRealPrice(product);
        HashMap<String, Object> values = new HashMap<>();
        values.put("af_content_id", product.getSku());
        values.put("af_revenue", realPrice.getValue());
        values.put("af_currency", realPrice.getCurrency());
        AppsFlyerTracker.logEvent("purchase_io", values);
    }
}
