/*
 * Runs on the main thread after a successful consume. It builds a purchase order from the
 * purchase's account id, original JSON and signature, and sends it through a
 * PremiumMainAsyncService together with the billing object's request code. It then looks up the
 * purchase listener registered under one of the purchase's SKUs in
 * GooglePlayBilling.purchaseListeners. If SkuDetails for that SKU are cached, the listener first
 * gets onPurchaseSuccess with them wrapped in ProductDetailsWrapper, and then it gets
 * onPurchaseDone.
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

import app.billing.BillingClient2.PurchaseListener;

// Runs after a purchase was consumed: sends it to the server and notifies the purchase listener
// registered for one of its SKUs.
@SuppressWarnings("ConstantConditions")
public final class PurchaseDoneTask implements Runnable {
    public final GooglePlayBilling billing;
    public final Purchase purchase;

    @Override
    public final void run() {
        PurchaseListener purchaseListener;
        GooglePlayBilling googlePlayBilling = this.billing;
        Purchase purchase = this.purchase;
        String accountId = null;
        PremiumMainAsyncService premiumService = AsyncServiceFactory.createAsyncService(PremiumMainAsyncService.class, null);
        int intention = googlePlayBilling.getRequestCode();
        // Account identifiers can be absent, and in that case the order is built with a null
        // account id.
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
        // The inner break only ends the key scan, so every SKU is still checked. If several SKUs
        // have listeners, the last match in getSkus order wins. With no match, both listener and
        // sku stay null.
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
        // This runs independently of the check above, so a matched listener gets onPurchaseDone
        // even when no details were cached and onPurchaseSuccess was skipped.
        PurchaseListener purchaseListener2 = (PurchaseListener) listener;
        if (purchaseListener2 != null) {
            purchaseListener2.onPurchaseDone();
        }
    }

    public PurchaseDoneTask(GooglePlayBilling googlePlayBilling, Purchase purchase) {
        this.billing = googlePlayBilling;
        this.purchase = purchase;
    }
}
