/*
 * Receives the inventory result for the offer's single SKU and writes its store price back into
 * the fragment. The price string goes to the fragment field and price view, and the derived real
 * price goes into the model so later purchase intentions carry it. Inventory errors show an error
 * dialog. Consume completion or failure clears the fragment's loading state.
 */
package app.premium.offer.dialog;

import java.util.Map;

import app.animation.flash.AppUtils;
import app.billing.BillingClient2;
import app.billing.BillingProvider;
import app.billing.ProductDetails;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;

public class PriceQueryListener
		extends BillingClient2.InventoryListener {
	public final SpecialOfferFragment owner;
	public final String sku;

	public PriceQueryListener(SpecialOfferFragment offerFragment, String sku) {
		owner = offerFragment;
		this.sku = sku;
	}

	@Override
	public void onInventoryLoaded(Map<String, ProductDetails> inventory) {
		ProductDetails details = inventory.get(sku);
		// If the SKU is missing from the result, the price that refreshContent took from the model
		// stays on screen.
		if (details != null) {
			owner.price = details.getPrice();
			owner.priceView.setText(owner.price);
			PremiumMainAsyncService.RealPrice realPrice = BillingProvider.getRealPrice(details);
			owner.model.setRealPrice(realPrice);
		}
	}

	@Override
	public void onInventoryError(String error) {
		ButtonDialog dialog = AppUtils.newErrorDialog(error);
		dialog.show(owner.getCallbackFragmentManager(), "error_dialog");
	}

	@Override
	public void onConsumeDone() {
		owner.loading = false;
		owner.updateLoadingState();
	}

	@Override
	public void onConsumeFailed(String error) {
		owner.loading = false;
		owner.updateLoadingState();
	}
}
