/*
 * Handles the purchase that the buy button in WarChildFragment.onClick starts. A successful
 * purchase logs a revenue event built from the product's real price. Completion closes the screen
 * and stops onDestroy from disposing the billing helper. A failure shows an error dialog whose
 * dismissal re-enables the layout. A cancellation re-enables both the layout and the root view.
 * Consume results dispose the billing helper directly.
 */
package l.a.a.a.r.c.warchild;

import java.util.HashMap;
import java.util.Map;

import app.analytics.AppsFlyerTracker;
import app.billing.BillingClient2;
import app.billing.BillingProvider;
import app.billing.ProductDetails;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

public class PurchaseListener implements BillingClient2.PurchaseListener {
    public final WarChildFragment fragment;

    public PurchaseListener(WarChildFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onPurchaseSuccess(ProductDetails product) {
        PremiumMainAsyncService.RealPrice realPrice = BillingProvider.getRealPrice(product);
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("af_content_id", product.getSku());
        // Revenue and currency come from the same getRealPrice conversion that InventoryCallback
        // stores on the model.
        parameters.put("af_revenue", realPrice.getValue());
        parameters.put("af_currency", realPrice.getCurrency());
        AppsFlyerTracker.logEvent("purchase_io", parameters);
    }

    @Override
    public void onPurchaseDone() {
        // Clearing this flag makes onDestroy skip billingHelper.dispose when closeCurrentView
        // tears the fragment down. The consume callbacks below dispose the helper instead.
        fragment.disposeOnDestroy = false;
        AppsFlyerTracker.logEvent("PurchaseSuccess", null);
        fragment.closeCurrentView();
    }

    @Override
    public void onPurchaseFailed(String message) {
        WarChildFragment.showErrorDialog(fragment, message);
    }

    @Override
    public void onPurchaseCancelled() {
        fragment.enableLayout();
        fragment.enableRootView();
    }

    @Override
    public void onConsumeFailed(String message) {
        fragment.billingHelper.dispose(null);
    }

    @Override
    public void onConsumeDone() {
        fragment.billingHelper.dispose(null);
    }
}
