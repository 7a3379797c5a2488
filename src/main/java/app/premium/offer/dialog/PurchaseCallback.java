/*
 * Handles the outcome of the purchase started by the fragment's buy button. On success it logs a
 * revenue event with the SKU and real price. When the purchase is done it logs success, hands
 * billing disposal away from onDestroy, and closes the view. On failure it shows an error dialog
 * that re-enables the layout when dismissed. On cancellation it re-enables the layout directly.
 * Both consume results dispose the billing client.
 */
package app.premium.offer.dialog;

import java.util.HashMap;

import app.animation.flash.AppUtils;
import app.analytics.AppsFlyerTracker;
import app.billing.BillingClient2;
import app.billing.BillingProvider;
import app.billing.ProductDetails;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

public class PurchaseCallback
		implements BillingClient2.PurchaseListener {

	public final SpecialOfferFragment fragment;

	public PurchaseCallback(SpecialOfferFragment offerFragment) {
		fragment = offerFragment;
	}

	@Override
	public void onPurchaseSuccess(ProductDetails details) {
		PremiumMainAsyncService.RealPrice realPrice = BillingProvider.getRealPrice(details);

		HashMap<String, Object> eventValues = new HashMap<String, Object>();
		eventValues.put("af_content_id", details.getSku());
		eventValues.put("af_revenue", realPrice.getValue());
		eventValues.put("af_currency", realPrice.getCurrency());
		AppsFlyerTracker.logEvent("purchase_io", eventValues);
	}

	@Override
	public void onPurchaseDone() {
		// With this flag cleared, the fragment's onDestroy skips disposal and leaves it to the
		// consume callbacks below.
		fragment.disposeOnDestroy = false;
		AppsFlyerTracker.logEvent("PurchaseSuccess", null);

		fragment.closeCurrentView();
	}

	@Override
	public void onPurchaseFailed(String error) {
		ButtonDialog dialog = AppUtils.newErrorDialog(error);
		dialog.dismissListeners.add(new ErrorDismissListener(fragment));
		dialog.show(fragment.getCallbackFragmentManager(), "error_dialog");
	}

	@Override
	public void onPurchaseCancelled() {
		fragment.enableLayout();
	}

	@Override
	public void onConsumeDone() {
		fragment.billingHelper.dispose(null);
	}

	@Override
	public void onConsumeFailed(String error) {
		fragment.billingHelper.dispose(null);
	}
}
