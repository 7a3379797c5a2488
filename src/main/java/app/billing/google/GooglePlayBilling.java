/*
 * Implements the app's billing interface over Google Play Billing. setUp builds the client and
 * connects; queryInventory asks for in-app product details and, optionally, existing purchases;
 * purchase launches a billing flow for a SKU whose details are already cached. Flow results arrive
 * in onPurchasesUpdated, which consumes purchased items, logs failures to analytics and notifies
 * listeners registered per SKU. Three static maps shared by all instances carry state between
 * these steps. setUp must run first, since the client-based calls do nothing or report failure
 * while billingClient is null.
 */
package app.billing.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.billing.BillingClient2;
import app.ui.helpers.AnalyticsHolder;

public class GooglePlayBilling implements BillingClient2, PurchasesUpdatedListener {

    /**
     * Keyed by SKU; purchase launches a flow only for SKUs found here, and with no entry it
     * returns silently.
     */
    public static final ConcurrentHashMap<String, SkuDetails> skuDetailsCache = new ConcurrentHashMap<>();
    /**
     * Keyed by SKU and filled by queryInventory's purchase query; a purchase covering several SKUs
     * is stored under each of them.
     */
    public static final ConcurrentHashMap<String, Purchase> purchaseCache = new ConcurrentHashMap<>();
    /**
     * One listener per SKU: a later purchase call for the same SKU replaces the earlier listener,
     * and no entry is removed in this class.
     */
    public static final ConcurrentHashMap<String, PurchaseListener> purchaseListeners = new ConcurrentHashMap<>();

    /**
     * Null before setUp and after dispose, so callers check it before each use.
     */
    public com.android.billingclient.api.BillingClient billingClient;
    /**
     * Set by setUp and read only by runOnMainThread to reach the main looper.
     */
    public Context context;

    // Posts the runnable to the main looper of the context given in setUp.
    public final void runOnMainThread(Runnable runnable) {
        Context context = this.context;
        // Without a context or looper the runnable is dropped rather than run on the current
        // thread.
        if (context != null) {
            Looper mainLooper = context.getMainLooper();
            if (mainLooper != null) {
                new Handler(mainLooper).post(runnable);
            }
        }
    }

    @Override
    public void setUp(Context context, SetupListener listener) {
        this.context = context;
        BillingClient.Builder billingClientBuilder = BillingClient.newBuilder(context);
        // This instance is the purchases-updated listener, so every billing flow result comes back
        // to onPurchasesUpdated. Pending purchases are enabled, which is why that method must
        // handle the PENDING state.
        billingClient = billingClientBuilder
                .setListener(this)
                .enablePendingPurchases()
                .build();
        // Connecting is asynchronous: setUp returns at once and the outcome reaches the listener
        // through ConnectionStateListener.
        billingClient.startConnection(new ConnectionStateListener(listener));
    }

    @Override
    public void dispose(DisposeListener listener) {
        if (billingClient != null) {
            billingClient.endConnection();
        }
        // The field is cleared even when it was already null, so isSetUp reports false afterwards
        // and a later setUp builds a fresh client.
        billingClient = null;
    }

    @Override
    public boolean isSetUp() {
        // Needs both a built client and a live connection; a client still connecting, or one that
        // lost its connection, gives false.
        return billingClient != null && billingClient.isReady();
    }

    public int getRequestCode() {
        return 4;
    }

    @Override
    public void purchase(String sku, String intentionId, Activity activity,
                         int requestCode, boolean forceUpdate, PurchaseListener listener) {
        if (sku == null) {
            return;
        }

        // Registered before the details lookup, so the listener stays mapped even when no flow is
        // launched.
        purchaseListeners.put(sku, listener);
        BillingFlowParams.Builder builder;
        final SkuDetails skuDetails = skuDetailsCache.get(sku);

        // Without cached details the method ends with no callback at all.
        if (skuDetails != null) {
            // intentionId is passed as the flow's account identifier.
            builder = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails(skuDetails)
                    .setObfuscatedAccountId(intentionId); // important to set
            // A null client gives a null result, which takes the failure path with a null
            // description.
            BillingResult responseCode = billingClient == null ? null : billingClient.launchBillingFlow(activity, builder.build());
            // OK here only means the flow was launched; the purchase outcome arrives later in
            // onPurchasesUpdated.
            boolean success = responseCode != null && responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK;
            if (!success) {
                String description = null;
                if (responseCode != null) {
                    description = responseCode.getDebugMessage();
                }
                listener.onPurchaseFailed(description);
            }
        }
    }

    @Override
    public void queryInventory(List<String> skuList, boolean includePurchases, InventoryListener listener) {
        if (skuList == null) {
            return;
        }

        // Only the INAPP type is requested, both here and in the purchase query below.
        final com.android.billingclient.api.SkuDetailsParams params = com.android.billingclient.api.SkuDetailsParams
                .newBuilder()
                .setSkusList(skuList)
                .setType(com.android.billingclient.api.BillingClient.SkuType.INAPP)
                .build();
        if (null != billingClient) {
            // Details arrive asynchronously in SkuDetailsHandler, which is given this instance and
            // the inventory listener.
            billingClient.querySkuDetailsAsync(params, new SkuDetailsHandler(this, listener));
        }

        // Both queries are asynchronous and started back to back, so neither waits for the other.
        if (!includePurchases) {
            return;
        }
        if (null != billingClient) {
            billingClient.queryPurchasesAsync(com.android.billingclient.api.BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchasesList) {
                    final GooglePlayBilling self = GooglePlayBilling.this;
                    // Each returned purchase is cached under every SKU it contains, and if
                    // PURCHASED a consume is requested once per such SKU.
                    for (final Purchase purchase : purchasesList) {
                        for (String sku : purchase.getSkus()) {
                            purchaseCache.put(sku, purchase);

                            Purchase purchase1 = purchaseCache.get(sku);
                            if (purchase1 == null) {
                                continue;
                            }
                            // PENDING and other states stay cached without being consumed.
                            if (purchase1.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                                continue;
                            }

                            final com.android.billingclient.api.ConsumeParams.Builder builder = com.android.billingclient.api.ConsumeParams.newBuilder();
                            final com.android.billingclient.api.ConsumeParams params = builder
                                    .setPurchaseToken(purchase1.getPurchaseToken())
                                    .build();
                            // The client is read again inside the callback because dispose may
                            // have cleared it after the query began.
                            BillingClient client = self.billingClient;
                            if (client == null) {
                                continue;
                            }

                            client.consumeAsync(params, new ConsumeResponseHandler(self, listener, purchase1));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Any code except OK takes the default branch: the reason is logged and every registered
        // listener is notified, not only the one for the SKU being bought.
        switch (billingResult.getResponseCode()) {
            default: {
                String reason;
                // Maps the response code to a fixed name for the analytics event; any code not
                // listed becomes UNKNOWN.
                switch (billingResult.getResponseCode()) {
                    case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE: {
                        reason = "ITEM_UNAVAILABLE";
                        break;
                    }
                    case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED: {
                        reason = "ITEM_ALREADY_OWNED";
                        break;
                    }
                    case BillingClient.BillingResponseCode.ITEM_NOT_OWNED: {
                        reason = "ITEM_NOT_OWNED";
                        break;
                    }
                    case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE: {
                        reason = "BILLING_UNAVAILABLE";
                        break;
                    }
                    case BillingClient.BillingResponseCode.SERVICE_TIMEOUT: {
                        reason = "SERVICE_TIMEOUT";
                        break;
                    }
                    case BillingClient.BillingResponseCode.USER_CANCELED: {
                        reason = "USER_CANCELED";
                        break;
                    }
                    case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE: {
                        reason = "SERVICE_UNAVAILABLE";
                        break;
                    }
                    case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED: {
                        reason = "SERVICE_DISCONNECTED";
                        break;
                    }
                    case 5: {
                        reason = "DEVELOPER_ERROR";
                        break;
                    }
                    case 6: {
                        reason = "ERROR";
                        break;
                    }
                    case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED: {
                        reason = "FEATURE_NOT_SUPPORTED";
                        break;
                    }
                    default: {
                        reason = "UNKNOWN";
                    }
                }


                Bundle bundle = new Bundle();
                bundle.putString("reason", reason);
                // Logging is skipped when AnalyticsHolder holds no instance.
                FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                if (analytics != null) {
                    analytics.logEvent("failed_purchase", bundle);
                }

                for (PurchaseListener listener : purchaseListeners.values()) {
                    // USER_CANCELED goes to onPurchaseCancelled; every other failure code goes to
                    // onPurchaseFailed with the same fixed message.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                        if (listener == null) {
                            continue;
                        }

                        listener.onPurchaseCancelled();
                    } else {
                        if (listener == null) {
                            continue;
                        }

                        listener.onPurchaseFailed("The purchase is processing");
                    }
                }

                break;
            }
            case BillingClient.BillingResponseCode.OK: {
                final GooglePlayBilling self = this;
                // An OK result with no purchase list ends without any callback.
                if (purchases == null) {
                    break;
                }

                for (final Purchase purchase : purchases) {
                    PurchaseListener listener = null;
                    final ConsumeParams.Builder builder = ConsumeParams.newBuilder();
                    final com.android.billingclient.api.ConsumeParams params = builder
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                    BillingClient client = self.billingClient;
                    // Only PURCHASED items are consumed, asynchronously through PurchaseConsumer,
                    // which receives this instance and the purchase.
                    if (client != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        client.consumeAsync(params, new PurchaseConsumer(this, purchase));
                    }

                    // The last registered listener matching one of the purchase's SKUs is used
                    for (String sku : purchase.getSkus()) {
                        // An exact key match is needed, so a purchase whose SKUs were never passed
                        // to purchase leaves listener null. Example: a purchase with SKUs a and b,
                        // where only b is registered, gets b's listener.
                        for (String key : purchaseListeners.keySet()) {
                            if (sku.equals(key)) {
                                listener = purchaseListeners.get(sku);
                            }
                        }
                    }
                    // PENDING is the only state reported to the listener here; a PURCHASED item
                    // gets no listener callback in this method.
                    final boolean isPending = purchase.getPurchaseState() == Purchase.PurchaseState.PENDING;
                    if (isPending) {
                        if (listener == null) {
                            continue;
                        }

                        listener.onPurchaseFailed("The purchase is pending");
                    }
                }

                break;
            }
        }
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Always false, since results for this class come through onPurchasesUpdated.
        return false;
    }
}
