/*
 * Main-thread follow-up that ConsumeResponseHandler posts after a successful consume. It first
 * tells the inventory listener onConsumeDone, then repeats the work of PurchaseDoneTask. It sends
 * a purchase order made of the account id, original JSON and signature, with the billing request
 * code, through PremiumMainAsyncService. It then finds the purchase listener registered for one of
 * the purchase's SKUs, calls onPurchaseSuccess when SkuDetails for that SKU are cached, and then
 * calls onPurchaseDone.
 */
package app.billing.google;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Iterator;

import org.pelrirel.android.v6.billing.google.GooglePlayBillingPurchase;
import org.pelrirel.android.v6.billing.google.GooglePlayBillingPurchaseOrder;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;

import app.billing.BillingClient2.InventoryListener;
import app.billing.BillingClient2.PurchaseListener;

// Runs after a purchase was consumed: notifies the inventory listener, sends the purchase to the server
// and notifies the purchase listener registered for one of its SKUs.
@SuppressWarnings("ConstantConditions")
public final class PurchaseSuccessTask implements Runnable {
    public final InventoryListener inventoryListener;
    public final GooglePlayBilling billing;
    public final Purchase purchase;

    @Override
    public final void run() {
        PurchaseListener purchaseListener;
        InventoryListener inventoryListener = this.inventoryListener;
        GooglePlayBilling googlePlayBilling = this.billing;
        Purchase purchase = this.purchase;
        // The inventory listener is notified before the order is sent to the server, and a null
        // listener is skipped without stopping the remaining steps.
        if (inventoryListener != null) {
            inventoryListener.onConsumeDone();
        }
        String accountId = null;
        PremiumMainAsyncService premiumService = AsyncServiceFactory.createAsyncService(PremiumMainAsyncService.class, null);
        // The intention comes from the request code the billing object holds when the task runs,
        // not when the task was created.
        int intention = googlePlayBilling.getRequestCode();
        AccountIdentifiers identifiers = purchase.getAccountIdentifiers();
        if (identifiers != null) {
            accountId = identifiers.getObfuscatedAccountId();
        }
        String purchaseData = purchase.getOriginalJson();
        String signature = purchase.getSignature();
        premiumService.sendPurchaseWithIntention(intention, new GooglePlayBillingPurchaseOrder(accountId, new GooglePlayBillingPurchase(purchaseData, signature)));
        ArrayList<String> skus = purchase.getSkus();
        Object listener = null;
        String sku = null;
        // Example: with SKUs [a, b] and listeners registered for both, listener and sku end up
        // taken from b, because the outer loop keeps going after each match. With no registered
        // SKU, both stay null.
        for (String sk : skus) {
            Iterable keys = GooglePlayBilling.purchaseListeners.keySet();
            Iterator it = keys.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (sk.equals((String) it.next())) {
                        listener = GooglePlayBilling.purchaseListeners.get(sk);
                        sku = sk;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        SkuDetails skuDetails = GooglePlayBilling.skuDetailsCache.get(sku);
        if (skuDetails != null && (purchaseListener = (PurchaseListener) listener) != null) {
            purchaseListener.onPurchaseSuccess(new ProductDetailsWrapper(skuDetails));
        }
        // This check is separate from the one above, so a listener whose SKU has no cached details
        // still receives onPurchaseDone.
        PurchaseListener purchaseListener2 = (PurchaseListener) listener;
        if (purchaseListener2 != null) {
            purchaseListener2.onPurchaseDone();
        }
    }

    public PurchaseSuccessTask(InventoryListener inventoryListener, GooglePlayBilling googlePlayBilling, Purchase purchase) {
        this.inventoryListener = inventoryListener;
        this.billing = googlePlayBilling;
        this.purchase = purchase;
    }
}
