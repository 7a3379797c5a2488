/*
 * Inventory callback for GooglePlaySetupListener. It disposes the owner's billing client on
 * inventory error and after consuming finishes or fails. A successful inventory load does nothing,
 * so the client stays undisposed.
 */
package l.a.a.a.store;

import java.util.Map;

import app.billing.BillingClient2;
import app.billing.ProductDetails;

public class GooglePlayInventoryListener extends BillingClient2.InventoryListener {
    public final GooglePlaySetupListener owner;

    public GooglePlayInventoryListener(GooglePlaySetupListener owner) {
        this.owner = owner;
    }

    @Override
    public void onInventoryError(String error) {
        owner.billingClient.dispose(null);
    }

    @Override
    public void onInventoryLoaded(Map<String, ProductDetails> products) {

    }

    @Override
    public void onConsumeDone() {
        owner.billingClient.dispose(null);
    }

    @Override
    public void onConsumeFailed(String error) {
        owner.billingClient.dispose(null);
    }
}
