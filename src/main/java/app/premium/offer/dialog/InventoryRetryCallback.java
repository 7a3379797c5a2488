/*
 * Runs when the fragment's billing client still needs setup. Once setup succeeds, it runs the held
 * inventory query for the given SKUs with the held listener. If setup fails, it shows a "not
 * available" error dialog, and dismissing that dialog closes the offer view.
 */
package app.premium.offer.dialog;

import java.util.List;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.billing.BillingClient2;
import app.ui.dialog.ButtonDialog;

public class InventoryRetryCallback
		implements BillingClient2.SetupListener {

	public final SpecialOfferFragment owner;

	public final List<String> skus;

	public final BillingClient2.InventoryListener callback;

	public InventoryRetryCallback(SpecialOfferFragment offerFragment, List<String> skus,
	                       BillingClient2.InventoryListener inventoryListener) {
		owner = offerFragment;
		this.skus = skus;
		callback = inventoryListener;
	}

	@Override
	public void onSetupError(String error) {
		ButtonDialog dialog = AppUtils.newErrorResDialog(R.string.premium_buy_diamonds_not_available);
		dialog.dismissListeners.add(new RetryOnDismissListener(owner));
		dialog.show(owner.getCallbackFragmentManager(), "error_dialog");
	}

	@Override
	public void onSetupDone() {
		// The query can only run after setup completes, which is why the SKU list and listener are
		// kept as fields until this callback.
		owner.billingHelper.queryInventory(skus, true, callback);
	}
}
