/*
 * Billing provider registered under the AMAZON store entry's payment provider id. Its setup,
 * inventory query and purchase methods have empty bodies, so the listeners passed to them are
 * never called.
 */
package store.amazon;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import app.billing.BillingClient2.ConsumeListener;
import app.billing.BillingClient2.InventoryListener;
import app.billing.BillingClient2.PurchaseListener;
import app.billing.BillingClient2.SetupListener;
import app.billing.BillingProvider;
import app.billing.ProductDetails;
import app.billing.PurchaseWrapper;

import org.pelrirel.android.v6.billing.amazon.AmazonPurchaseOrder;
import org.pelrirel.android.v6.config.ReleaseConfigurations;

// Billing for the Amazon store: it always counts as set up and its other operations do nothing.
public class AmazonBillingManager extends BillingProvider {
	public AmazonBillingManager() {
		super(ReleaseConfigurations.Store.AMAZON.getPaymentProviderId());
	}

	/**
	 * Returns true even though setUp performs no work.
	 */
	@Override
	public boolean isSetUp() {
		return true;
	}

	@Override
	public void setUp(Context context, SetupListener setupListener) {

	}

	@Override
	public void queryInventoryInternal(List skuList, boolean onlySubscriptions, final InventoryListener invListener) {

	}

	@Override
	public void purchaseInternal(final ProductDetails product, final String developerPayload, Activity activity, final int requestCode,
									boolean isSubscription, final PurchaseListener purchaseListener) {

	}


	@Override
	public void consumePurchaseOrder(PurchaseWrapper order, ConsumeListener listener, boolean alreadyConsumed) {
		// The cast throws ClassCastException for any PurchaseWrapper that is not an
		// AmazonPurchaseOrder. Otherwise the order and listener are left untouched, so no consume
		// callback ever follows.
		AmazonPurchaseOrder purchaseOrder = (AmazonPurchaseOrder) order;
	}
}
