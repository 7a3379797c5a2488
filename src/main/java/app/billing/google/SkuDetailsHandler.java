/*
 * Receives the answer to a SKU details query. On code 0 (OK), each returned SkuDetails is stored
 * by its SKU in the shared static GooglePlayBilling.skuDetailsCache, which the purchase tasks
 * later read. Each one is also wrapped in a ProductDetailsWrapper and put into a fresh map keyed
 * by SKU, and that map goes to a ProductDetailsNotifier posted on the main thread. Any other
 * response code ends the call with no listener callback.
 */
package app.billing.google;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.billing.BillingClient2.InventoryListener;

// Handles the result of a SKU details query.
// On success the details are cached and passed, wrapped, to the inventory listener on the main thread.
@SuppressWarnings("ConstantConditions")
public final class SkuDetailsHandler implements SkuDetailsResponseListener {
    public final GooglePlayBilling billing;
    public final InventoryListener listener;

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List list) {
        GooglePlayBilling billing = this.billing;
        InventoryListener listener = this.listener;
        if (billingResult.getResponseCode() == 0) {
            HashMap productDetails = new HashMap();
            // A null list still produces a notification, carrying an empty map. A repeated SKU
            // overwrites the earlier entry in both the cache and the map.
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    SkuDetails skuDetails = (SkuDetails) it.next();
                    Map skuDetailsCache = GooglePlayBilling.skuDetailsCache;
                    String sku = skuDetails.getSku();
                    skuDetailsCache.put(sku, skuDetails);
                    String sku2 = skuDetails.getSku();
                    productDetails.put(sku2, new ProductDetailsWrapper(skuDetails));
                }
            }
            billing.runOnMainThread(new ProductDetailsNotifier(listener, productDetails));
        }
    }

    public SkuDetailsHandler(GooglePlayBilling googlePlayBilling, InventoryListener inventoryListener) {
        this.billing = googlePlayBilling;
        this.listener = inventoryListener;
    }
}
