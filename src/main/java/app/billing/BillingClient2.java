/*
 * Billing contract: setUp must finish before inventory queries and purchases, results come back
 * through the listener types declared here, and handleActivityResult lets the purchase activity's
 * result be routed back to the client.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.Map;

public interface BillingClient2 {

    void setUp(Context context, SetupListener listener);

    boolean isSetUp();

    void dispose(DisposeListener listener);

    void queryInventory(List<String> skus, boolean querySkuDetails, InventoryListener listener);

    void purchase(String sku, String additionalData,
                  Activity activity, int requestCode,
                  boolean consume, PurchaseListener listener);

    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * An abstract class rather than an interface, so callers that never consume items implement
     * only the two inventory callbacks; the consume callbacks default to doing nothing.
     */
    abstract class InventoryListener implements ConsumeListener {
        public abstract void onInventoryLoaded(Map<String, ProductDetails> inventory);

        public abstract void onInventoryError(String errorMessage);

        @Override
        public void onConsumeDone() {

        }

        @Override
        public void onConsumeFailed(String errorMessage) {

        }
    }

    /**
     * Extends ConsumeListener because purchase takes a consume flag and consumption results reach
     * the same listener.
     */
    interface PurchaseListener extends ConsumeListener {
        void onPurchaseSuccess(ProductDetails product);

        void onPurchaseFailed(String errorMessage);

        void onPurchaseDone();

        void onPurchaseCancelled();
    }

    interface SetupListener {
        void onSetupDone();

        void onSetupError(String errorMessage);
    }

    interface DisposeListener {
        void onDisposed();
    }

    interface ConsumeListener {
        void onConsumeDone();

        void onConsumeFailed(String errorMessage);
    }

}
