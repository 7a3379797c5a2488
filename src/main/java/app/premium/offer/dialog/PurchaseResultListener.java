/*
 * Receives the outcome of a purchase started by PremiumOfferBaseDialog. Success logs analytics and
 * closes the dialog, and failure shows an error. Both consume results dispose the owner's billing
 * client.
 */
package app.premium.offer.dialog;

import java.util.HashMap;

import app.analytics.AppsFlyerTracker;
import app.animation.flash.AppUtils;
import app.billing.BillingClient2;
import app.billing.BillingProvider;
import app.billing.ProductDetails;
import app.ui.dialog.TransparentDialogFragment;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

public class PurchaseResultListener implements BillingClient2.PurchaseListener {

	public final PremiumOfferBaseDialog owner;

	public PurchaseResultListener(PremiumOfferBaseDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onPurchaseDone() {
		// Keeps the billing client alive past dismiss, so the pending consume callbacks can
		// dispose it.
		owner.disposeOnDestroy = false;
		AppsFlyerTracker.logEvent("PurchaseSuccess", null);
		owner.dismiss();
	}

	/**
	 * Cancelling changes nothing, and the offer dialog stays open.
	 */
	@Override
	public void onPurchaseCancelled() {

	}

	@Override
	public void onPurchaseFailed(String message) {
		TransparentDialogFragment errorDialog = AppUtils.newErrorDialog(message);
		// The loading indicator is hidden before the error is shown, so the dialog does not keep
		// spinning behind it.
		owner.setLoadingVisible(false);
		errorDialog.show(owner.getFragmentManager(), "error_dialog");
	}

	@Override
	public void onConsumeDone() {
		owner.billing.dispose(null);
	}

	@Override
	public void onConsumeFailed(String message) {
		owner.billing.dispose(null);
	}

	@Override
	public void onPurchaseSuccess(ProductDetails details) {
		// The revenue event carries the SKU, plus the store price split into a value and a
		// currency.
		PremiumMainAsyncService.RealPrice realPrice = BillingProvider.getRealPrice(details);

		HashMap<String, Object> data = new HashMap<>();
		String sku = details.getSku();
		data.put("af_content_id", sku);
		boolean trackingEnabled = AppsFlyerTracker.enabled;
		data.put("af_revenue", realPrice.getValue());
		data.put("af_currency", realPrice.getCurrency());

		AppsFlyerTracker.logEvent("purchase_io", data);
	}
}
