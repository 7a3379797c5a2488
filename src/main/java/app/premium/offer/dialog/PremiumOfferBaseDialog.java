/*
 * The base for paid offer dialogs. It creates a billing client in onCreate, queries the store
 * price of one SKU and shows it. A click starts the purchase, with PurchaseResultListener handling
 * the outcome. loadPrice must run before any click, because it sets the sku and payload the
 * purchase uses, and it sets up billing first when needed. The client is disposed in onDestroy
 * unless a finished purchase cleared disposeOnDestroy; in that case the listener's consume
 * callbacks dispose it.
 */
package app.premium.offer.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.animation.flash.AppUtils;
import app.billing.BillingClient2;
import app.billing.BillingProvider;
import app.billing.ProductDetails;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.TransparentDialogFragment;
import premium.callback.PremiumActelService;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.premium.IRealPriceProvider;

public abstract class PremiumOfferBaseDialog<E extends IRealPriceProvider, C extends PremiumActelService> extends BaseLoadingDialog<E, C> implements View.OnClickListener {

	public BillingClient2 billing;
	public String sku;
	public String developerPayload;
	/**
	 * The formatted store price. It is set only when the inventory answer contains the requested
	 * SKU.
	 */
	public String price;

	/**
	 * PurchaseResultListener clears this on success, so onDestroy leaves the client alive for the
	 * consume step.
	 */
	public boolean disposeOnDestroy = true;

	public abstract int getLayoutId();

	public abstract void sendIntentionId();

	@Override
	public Bundle createArguments() {
		Bundle bundle = new Bundle();
		// The subclass layout id and the dialog flags travel to the loading dialog base as
		// fragment arguments.
		bundle.putInt("layout_r_id", getLayoutId());
		bundle.putBoolean("no_frame", true);
		bundle.putBoolean("dont_dismiss_onpause", true);
		return bundle;
	}

	public final void loadPrice(String sku, String developerPayload, final TextView priceView) {
		this.sku = sku;
		this.developerPayload = developerPayload;
		// The loading indicator is hidden again by the error and consume callbacks below.
		setLoadingVisible(true);
		final List<String> skus = Arrays.asList(this.sku);

		BillingClient2.InventoryListener inventoryListener = new BillingClient2.InventoryListener() {
			@Override
			public void onInventoryLoaded(Map<String, ProductDetails> v) {
				// Only the requested SKU is read. If the store omits it, both the price text and
				// the controller's real price stay unset.
				ProductDetails productDetails = v.get(PremiumOfferBaseDialog.this.sku);

				if (productDetails != null) {
					price = productDetails.getPrice();
					int configurationId = ReleaseConfigurations.defaultIndex;
					priceView.setText(price);
					// The real price is stored on the controller so that sendIntentionId can
					// report it when the user buys.
					PremiumMainAsyncService.RealPrice realPrice = BillingProvider.getRealPrice(productDetails);
					controller.setRealPrice(realPrice);
				}
			}

			@Override
			public void onInventoryError(String message) {
				TransparentDialogFragment error = AppUtils.newErrorDialog(message);
				setLoadingVisible(false);
				error.show(getFragmentManager(), "error_dialog");
			}

			@Override
			public void onConsumeDone() {
				setLoadingVisible(false);
			}

			@Override
			public void onConsumeFailed(String message) {
				setLoadingVisible(false);
			}
		};
		// Setup is asynchronous, so the query runs from onSetupDone. A client that is already set
		// up queries at once.
		if (!billing.isSetUp()) {
			billing.setUp(getActivity(), new BillingClient2.SetupListener() {
				@Override
				public void onSetupDone() {
					billing.queryInventory(skus, true, inventoryListener);
				}

				@Override
				public void onSetupError(String message) {
					// Without billing nothing can be bought. The not-available error therefore
					// closes this offer too when it is dismissed.
					ButtonDialog errorDialog = AppUtils.newErrorResDialog(R.string.premium_buy_diamonds_not_available);
					PickerDismissListener dismissListener = new PickerDismissListener(PremiumOfferBaseDialog.this);
					errorDialog.dismissListeners.add(dismissListener);
					setLoadingVisible(false);
					errorDialog.show(getFragmentManager(), "error_dialog");
				}
			});
		} else {
			billing.queryInventory(skus, true, inventoryListener);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Activity results go to the billing client first. Only results it does not handle reach
		// the fragment's default handling.
		if (!billing.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		soundFx.playSound();
		// The intention is reported before the purchase flow starts, using the sku and payload
		// stored by loadPrice.
		sendIntentionId();
		// 25857 is the request code of the purchase flow
		billing.purchase(sku, developerPayload, getActivity(), 25857, true, new PurchaseResultListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int configurationId = ReleaseConfigurations.defaultIndex;
		ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
		int paymentProviderId = store.getPaymentProviderId();
		// The billing client type is chosen from the fixed store's payment provider id.
		billing = AppUtils.createPanelForType(paymentProviderId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This is skipped after a successful purchase, because the consume callbacks dispose the
		// client instead.
		if (billing != null && disposeOnDestroy) {
			billing.dispose(null);
		}
	}
}
