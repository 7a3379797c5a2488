/*
 * Maps billing purchase-flow outcomes onto SpecialOfferFragment. A failure shows an error dialog
 * that re-enables the layout, and a cancel re-enables it directly. Consume completion or failure
 * disposes the billing client. A success logs SKU and revenue with AppsFlyer, and a finished
 * purchase closes the screen.
 */
package app.premium.offers;

import java.util.HashMap;
import java.util.Map;

import app.analytics.AppsFlyerTracker;
import app.billing.BillingClient2;
import app.billing.BillingProvider;
import app.billing.ProductDetails;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

public class PurchaseCallback implements BillingClient2.PurchaseListener {
    public final SpecialOfferFragment fragment;

    public PurchaseCallback(SpecialOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPurchaseFailed(String error) {
        SpecialOfferFragment.showErrorDialog(fragment, error);
    }

    @Override
    public void onConsumeDone() {
        // Disposal after the consume step replaces the fragment's own disposal, which
        // onPurchaseDone switches off.
        fragment.billing.dispose(null);
    }

    @Override
    public void onConsumeFailed(String error) {
        fragment.billing.dispose(null);
    }

    @Override
    public void onPurchaseCancelled() {
        fragment.enableLayout();
    }

    @Override
    public void onPurchaseDone() {
        // Clearing the flag keeps SpecialOfferFragment.onDestroy from disposing billing, leaving
        // that to onConsumeDone or onConsumeFailed.
        fragment.disposeOnDestroy = false;
        AppsFlyerTracker.logEvent("PurchaseSuccess", null);

        fragment.closeCurrentView();
    }

    @Override
    public void onPurchaseSuccess(ProductDetails details) {
        //Log event and revenue
        PremiumMainAsyncService.RealPrice item = BillingProvider.getRealPrice(details);
        // Revenue value and currency come from the real price derived from the product details,
        // keyed with the product's SKU.
        Map<String, Object> afEventValues = new HashMap<>();
        afEventValues.put("af_content_id", details.getSku());
        afEventValues.put("af_revenue", item.getValue());
        afEventValues.put("af_currency", item.getCurrency());
        AppsFlyerTracker.logEvent("purchase_io", afEventValues);
    }
}
