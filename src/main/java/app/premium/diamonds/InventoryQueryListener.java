/*
 * Billing setup callback. Once the billing client is ready, it queries the fragment's sku list
 * with the supplied inventory listener. If setup fails, it shows the fragment's not-available
 * dialog instead.
 */
package app.premium.diamonds;

import app.billing.BillingClient2;

public class InventoryQueryListener implements BillingClient2.SetupListener {

	public final PremiumBuyDiamondsFragment fragment;
	public final BillingClient2.InventoryListener listener;

	public InventoryQueryListener(PremiumBuyDiamondsFragment fragment, BillingClient2.InventoryListener listener) {
		this.fragment = fragment;
		this.listener = listener;
	}

	@Override
	public void onSetupError(String error) {
		fragment.showNotAvailableDialog();
	}

	@Override
	public void onSetupDone() {
		fragment.billingHelper.queryInventory(fragment.skuList, true, listener);
	}

}
