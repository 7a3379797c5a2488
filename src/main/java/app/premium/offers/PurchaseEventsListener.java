/*
 * Handles the outcome of one special-offer purchase started from a buy button. A success is
 * reported to AppsFlyer with the SKU, revenue and currency, and completion closes the screen. A
 * cancellation re-enables the layout, while a failure shows an error dialog whose dismissal does
 * the same. Either consume outcome disposes the billing client.
 */
package app.premium.offers;

import java.util.HashMap;

import app.analytics.AppsFlyerTracker;
import app.billing.BillingClient2;
import app.billing.BillingProvider;
import app.billing.ProductDetails;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

public class PurchaseEventsListener implements BillingClient2.PurchaseListener {

    public final SpecialOffersFragment fragment;

    public PurchaseEventsListener(SpecialOffersFragment specialOffersFragment) {
        fragment = specialOffersFragment;
    }

    @Override
    public void onConsumeDone() {
        fragment.billing.dispose(null);
    }

    @Override
    public void onConsumeFailed(String s) {
        fragment.billing.dispose(null);
    }

    @Override
    public void onPurchaseCancelled() {
        fragment.enableLayout();
    }

    @Override
    public void onPurchaseDone() {
        // Clearing the flag stops onDestroy from disposing the billing client when the view
        // closes, which leaves disposal to the consume callbacks.
        fragment.disposeOnDestroy = false;
        AppsFlyerTracker.logEvent("PurchaseSuccess", null);
        fragment.closeCurrentView();
    }

    @Override
    public void onPurchaseFailed(final String errorMessage) {
        SpecialOffersFragment.showErrorDialog(fragment, errorMessage);
    }

    @Override
    public void onPurchaseSuccess(ProductDetails skuDetails) {
        PremiumMainAsyncService.RealPrice price = BillingProvider.getRealPrice(skuDetails);
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_content_id", skuDetails.getSku());
        boolean trackerInitialized = AppsFlyerTracker.enabled;
        // Revenue and currency come from the same real-price conversion that the inventory
        // callback uses for offers.
        eventValue.put("af_revenue", price.getValue());
        eventValue.put("af_currency", price.getCurrency());
        AppsFlyerTracker.logEvent("purchase_io", eventValue);
    }
}
