/*
 * Runnable that hands an already built map of product details to the inventory listener's
 * onInventoryLoaded. SkuDetailsHandler builds that map and posts this runnable through
 * runOnMainThread, so the callback runs on the main thread.
 */
package app.billing.google;

import java.util.Map;

import app.billing.BillingClient2.InventoryListener;

// Delivers the loaded product details to the inventory listener.
public final class ProductDetailsNotifier implements Runnable {
    public final InventoryListener listener;
    public final Map productDetails;

    @Override
    public final void run() {
        InventoryListener inventoryListener = this.listener;
        Map map = this.productDetails;
        // A null listener means the map is silently discarded.
        if (inventoryListener != null) {
            inventoryListener.onInventoryLoaded(map);
        }
    }

    public ProductDetailsNotifier(InventoryListener inventoryListener, Map map) {
        this.listener = inventoryListener;
        this.productDetails = map;
    }
}
