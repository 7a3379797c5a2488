/*
 * Receives billing results for the diamond purchase screen and acts on its owner. A successful
 * purchase is logged with the product id, revenue and currency. A finished purchase logs an event
 * and closes the view, a failure shows an error dialog, and a cancel re-enables the layout. Each
 * consume outcome, success or failure, disposes the owner's billing helper.
 */
package app.premium.diamonds;

import java.util.HashMap;

import app.analytics.AppsFlyerTracker;
import app.billing.BillingClient2;
import app.billing.BillingProvider;
import app.billing.ProductDetails;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

public class PremiumPurchaseListener implements BillingClient2.PurchaseListener {

    public final PremiumBuyDiamondsFragment owner;

    public PremiumPurchaseListener(PremiumBuyDiamondsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPurchaseDone() {
        owner.disposeOnDestroy = false;
        AppsFlyerTracker.logEvent("PurchaseSuccess", null);
        owner.closeCurrentView();
    }

    @Override
    public void onPurchaseFailed(String msg) {
        PremiumBuyDiamondsFragment.showErrorDialog(owner, msg);
    }

    @Override
    public void onPurchaseCancelled() {
        owner.enableLayout();
    }

    @Override
    public void onPurchaseSuccess(ProductDetails pd) {
        // The real price derived from the product details supplies the revenue value and currency
        // reported alongside the SKU.
        PremiumMainAsyncService.RealPrice realPrice = BillingProvider.getRealPrice(pd);
        HashMap<String, Object> map = new HashMap<>();
        map.put("af_content_id", pd.getSku());
        map.put("af_revenue", realPrice.getValue());
        map.put("af_currency", realPrice.getCurrency());
        AppsFlyerTracker.logEvent("purchase_io", map);
    }

    @Override
    public void onConsumeDone() {
        owner.billingHelper.dispose(null);
    }

    @Override
    public void onConsumeFailed(String msg) {
        owner.billingHelper.dispose(null);
    }

}
