/*
 * Purchase-flow callbacks for the compact diamond fragment. A cancelled purchase restores the
 * layout and detaches the loader, a failed one shows an error dialog, and either consume outcome
 * disposes the billing helper. onPurchaseSuccess logs a revenue event with the product id, value
 * and currency. onPurchaseDone logs a success event, clears disposeOnDestroy and runs
 * BuyDiamondsRunnable on the UI thread.
 */
package app.premium.diamonds;

import android.app.Activity;

import java.util.HashMap;

import app.analytics.AppsFlyerTracker;
import app.billing.BillingClient2;
import app.billing.BillingProvider;
import app.billing.ProductDetails;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

public class PurchaseCallbacks implements BillingClient2.PurchaseListener {

    public final PremiumBuyDiamondsCompactFragment fragment;

    public PurchaseCallbacks(PremiumBuyDiamondsCompactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConsumeDone() {
        fragment.billingHelper.dispose(null);
    }

    @Override
    public void onConsumeFailed(String error) {
        fragment.billingHelper.dispose(null);
    }

    @Override
    public void onPurchaseCancelled() {
        fragment.enableLayout();
        fragment.detachLoader();
    }

    @Override
    public void onPurchaseDone() {
        fragment.disposeOnDestroy = false;
        AppsFlyerTracker.logEvent("PurchaseSuccess", null);
        Activity activity = fragment.getActivity();
        // The fragment may have been detached by the time billing reports back; getActivity then
        // returns null and the runnable is skipped.
        if (activity != null) {
            activity.runOnUiThread(new BuyDiamondsRunnable(this));
        }
    }

    @Override
    public void onPurchaseFailed(String error) {
        PremiumBuyDiamondsCompactFragment.showErrorDialog(fragment, error);
    }

    @Override
    public void onPurchaseSuccess(ProductDetails pd) {
        PremiumMainAsyncService.RealPrice price = BillingProvider.getRealPrice(pd);
        HashMap<String, Object> eventValues = new HashMap<>();
        eventValues.put("af_content_id", pd.getSku());
        boolean enabled = AppsFlyerTracker.enabled;
        eventValues.put("af_revenue", price.getValue());
        eventValues.put("af_currency", price.getCurrency());
        AppsFlyerTracker.logEvent("purchase_io", eventValues);
    }

}
