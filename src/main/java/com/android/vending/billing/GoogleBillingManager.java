/*
 * Adapts an IabHelper to the BillingProvider contract. setUp builds the helper from the
 * concatenated licence key parts, the bind intent action and the target package, then starts its
 * asynchronous setup, and isSetUp gates every later call on that setup having finished without a
 * dispose. Querying inventory reports the details of the requested products and then passes each
 * owned purchase through sendPurchase into requestPurchase. A successful purchase flow takes the
 * same sendPurchase path, and a consumed order is logged to analytics unless it is marked as
 * fraud. The mBillingHelper field is the shared state: dispose releases it and clears it, and
 * every other call then stops at isSetUp.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.analytics.AppsFlyerTracker;
import app.billing.BillingClient2;
import app.billing.BillingClient2.ConsumeListener;
import app.billing.BillingClient2.DisposeListener;
import app.billing.BillingClient2.InventoryListener;
import app.billing.BillingClient2.PurchaseListener;
import app.billing.BillingClient2.SetupListener;
import app.billing.ProductDetails;
import app.billing.BillingProvider;
import app.ui.helpers.AppUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.billing.google.GooglePurchaseOrder;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.config.ReleaseConfigurations.Store;
import org.pelrirel.android.v6.mvc.entity.wizzo.EventEntity;
import org.json.JSONObject;

import sdk.wappier.com.Wappier;

public class GoogleBillingManager extends BillingProvider<GooglePurchaseOrder> {
    private static boolean ENABLE_DEBUGGING = false;
    private static final String IAB_HELPER_INTENT_ACTION_GOOGLE = "com.android.vending.billing.InAppBillingService.BIND";
    private static final String IAB_HELPER_INTENT_PACKAGE_GOOGLE = "com.android.vending";
    /**
     * Number of micros in one currency unit; for example, 1990000 micros is 1.99.
     */
    public static final int MICROS = 1000000;
    private static final String TAG = AppUtils.getSimpleClassName(GoogleBillingManager.class);
    private final String iabHelperIntentAction;
    private final String iabIntentPackage;
    /**
     * Created in setUp and set to null in dispose, so a null value means no usable helper.
     */
    private IabHelper mBillingHelper;
    private String publicLicenceKeyPart1;
    private String publicLicenceKeyPart2;

    /**
     * Uses the provider id of the GOOGLE_PLAY store together with the default bind action, package
     * and key strings.
     */
    public GoogleBillingManager() {
        this(Store.GOOGLE_PLAY.getPaymentProviderId(), IAB_HELPER_INTENT_ACTION_GOOGLE, "com.android.vending", "YOUR_PUBLIC_LICENCE_KEY_PART_1", "YOUR_PUBLIC_LICENCE_KEY_PART_2");
    }

    /**
     * Runs only after a successful consume. Fraudulent orders and stores other than KINGDOMS log
     * nothing.
     */
    private void logConsumePurchase(GooglePurchaseOrder order, boolean fraudulent) {
        if (!fraudulent) {
            int currentFlavorIndex = ReleaseConfigurations.defaultIndex;
            Store store = Store.POCKET_KINGDOMS_MBC;
            if (store.equals(Store.KINGDOMS)) {
                HashMap<String, Object> analyticsAttributes = new HashMap<>();
                analyticsAttributes.put("price", order.getPrice());
                AppsFlyerTracker.logEvent("purchase", analyticsAttributes);
                // Converts micros to currency units, e.g. 4990000 / 1000000.0 = 4.99.
                double purchasePrice = ((double) order.getPriceInMicros()) / 1000000.0d;
                Purchase purchase = order.getPurchase();
                String currencyCode = order.getCurrencyCode();
                String orderId = purchase.getOrderId();
                String sku = purchase.getSku();
                String token = purchase.getToken();
                if (store.equals(Store.KINGDOMS)) {
                    Wappier.getInstance().trackPurchase(purchasePrice, currencyCode, orderId, sku, token, "EXTRA_CONTENT");
                    // Fire the pending first-purchase event once, if events are loaded
                    HashMap<String, EventEntity.Event> pendingEvents = app.animation.flash.AppUtils.eventsByName;
                    // The FIRST_PURCHASE event is removed from the shared map before it is sent,
                    // so later purchases do not send it again; it is sent only while dialogShowing
                    // is true.
                    if (pendingEvents != null && pendingEvents.containsKey("FIRST_PURCHASE") && app.animation.flash.AppUtils.dialogShowing) {
                        EventEntity.Event event = app.animation.flash.AppUtils.eventsByName.remove("FIRST_PURCHASE");
                        if (event != null) {
                            app.animation.flash.AppUtils.trackAction("FIRST_PURCHASE");
                            ArrayList<EventEntity.Event> events = new ArrayList<>();
                            events.add(event);
                            app.animation.flash.AppUtils.sendTrackedEvents(events);
                        }
                    }
                }
            } else if (store.equals(Store.GAME_OF_EMPERORS)) {
            }
        }
    }

    /**
     * Builds a GooglePurchaseOrder and hands it to requestPurchase. The micro price and currency
     * code stay 0 and "" unless the store is KINGDOMS or GAME_OF_EMPERORS and the details are
     * SkuDetails.
     */
    private void sendPurchase(Purchase purchase, ProductDetails sdetails, boolean consume, PurchaseListener listener) {
        long priceInMicros = 0;
        String currencyCode = "";
        int currentFlavorIndex = ReleaseConfigurations.defaultIndex;
        Store store = Store.POCKET_KINGDOMS_MBC;
        if ((store.equals(Store.KINGDOMS) || store.equals(Store.GAME_OF_EMPERORS)) && (sdetails instanceof SkuDetails)) {
            String json = ((SkuDetails) sdetails).mJson;
            try {
                JSONObject jsonObj = new JSONObject(json);
                if (jsonObj.has("price_amount_micros")) {
                    // For raw JSON such as
                    // {"price_amount_micros":4990000,"price_currency_code":"EUR"} this yields
                    // 4990000 and "EUR"; a key that is absent keeps its default.
                    priceInMicros = jsonObj.getLong("price_amount_micros");
                }
                if (jsonObj.has("price_currency_code")) {
                    currencyCode = jsonObj.getString("price_currency_code");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        requestPurchase(new GooglePurchaseOrder(purchase, sdetails.getPrice(), priceInMicros, currencyCode), consume, listener);
    }

    /**
     * Removes null entries from the list it receives, in place, and then sends each remaining
     * purchase with a listener that counts completions. The outer onConsumeDone fires once the
     * count reaches the list size.
     */
    private void sendPurchasesFromInventory(final Inventory inventory, List<Purchase> purchases, boolean consumePurchases, final InventoryListener onQueryInventoryFinishedListener) {
        if (purchases != null && purchases.size() > 0) {
            Iterator<Purchase> i = purchases.iterator();
            while (i.hasNext()) {
                if (i.next() == null) {
                    i.remove();
                }
            }
            if (purchases.size() > 0) {
                final List<Purchase> list = purchases;
                PurchaseListener listener = new PurchaseListener() {
                    // Read once when the listener is created, after null entries were removed, so
                    // it matches the number of purchases the loop below handles.
                    private volatile int numberOfPurchases = list.size();
                    private volatile int successfulConsumes = 0;

                    @Override
                    public void onConsumeDone() {
                        // Purchases that have no SKU details also land here, from the loop below.
                        // With 3 purchases, the outer listener fires on the third call, whether
                        // each call came from a real consume or a skipped purchase.
                        successfulConsumes++;
                        if (successfulConsumes >= numberOfPurchases) {
                            if (onQueryInventoryFinishedListener != null) {
                                onQueryInventoryFinishedListener.onConsumeDone();
                            }
                        }
                    }

                    @Override
                    public void onConsumeFailed(String message) {
                        if (onQueryInventoryFinishedListener != null) {
                            onQueryInventoryFinishedListener.onConsumeFailed("Failed to consume all purchases.");
                        }
                    }

                    @Override
                    public void onPurchaseCancelled() {
                    }

                    @Override
                    public void onPurchaseFailed(String message) {
                    }

                    @Override
                    public void onPurchaseSuccess(ProductDetails purchaseData) {
                    }

                    @Override
                    public void onPurchaseDone() {
                    }
                };
                for (Purchase purchase : purchases) {
                    SkuDetails skuDetails = inventory.getSkuDetails(purchase.getSku());
                    if (skuDetails != null) {
                        sendPurchase(purchase, skuDetails, consumePurchases, listener);
                    } else {
                        // A purchase whose SKU has no details cannot be priced, so it counts as
                        // done and the outer completion can still be reached.
                        listener.onConsumeDone();
                    }
                }
                return;
            }
        }
        // Reached when there is nothing to send: a null list, an empty list, or one that held only
        // nulls. The consume completion is reported only when consuming was requested.
        if (consumePurchases && onQueryInventoryFinishedListener != null) {
            onQueryInventoryFinishedListener.onConsumeDone();
        }
    }

    @Override
    public void consumeInventoryItem(String productId, InventoryListener listener) {
        consumeInventoryItems(Arrays.asList(new String[]{productId}), listener);
    }

    @Override
    public void consumeInventoryItems(List<String> productIds, InventoryListener listener) {
        // Consuming is a query with consumePurchases set to true. Owned purchases are consumed
        // through sendPurchasesFromInventory.
        queryInventory(productIds, true, listener);
    }

    @Override
    public void dispose(DisposeListener disposeListener) {
        // The base provider is disposed first, with no listener. The caller's listener is notified
        // at the end even when no helper existed.
        super.dispose(null);
        if (this.mBillingHelper != null) {
            this.mBillingHelper.dispose();
            this.mBillingHelper = null;
            Log.d(TAG, "dispose() called");
        }
        if (disposeListener != null) {
            disposeListener.onDisposed();
        }
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false when setup is incomplete, so the caller can handle the result itself.
        if (!isSetUp()) {
            return false;
        }
        return this.mBillingHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isSetUp() {
        // All four conditions are needed: base setup, a helper that exists, a helper not disposed,
        // and helper setup finished. Each false result is also logged as an error.
        if (super.isSetUp() && this.mBillingHelper != null && !this.mBillingHelper.mDisposed && this.mBillingHelper.mSetupDone) {
            return true;
        }
        Log.e(TAG, "The " + getClass().getSimpleName() + " is either not set up or is already disposed!");
        return false;
    }

    @Override
    public void purchaseInternal(final ProductDetails productDetails, String extraData, Activity activity, int requestCode, final boolean consumeItem, final PurchaseListener listener) {
        // When billing is not set up the call returns without invoking the listener.
        if (isSetUp()) {
            this.mBillingHelper.flagEndAsync();
            this.mBillingHelper.launchPurchaseFlow(activity, productDetails.getSku(), requestCode, new IabHelper.OnIabPurchaseFinishedListener() {
                @Override
                public void onIabPurchaseFinished(IabResult result, Purchase info) {
                    if (result.isSuccess()) {
                        Log.d(GoogleBillingManager.TAG, "Purchase finished successfully. Sending the purchase to server.");
                        // The product details passed in here are reused for pricing in
                        // sendPurchase; the ones carried in the result are not used.
                        GoogleBillingManager.this.sendPurchase(info, productDetails, consumeItem, listener);
                        return;
                    }
                    Log.e(GoogleBillingManager.TAG, "Error purchasing: " + result);
                    // With no listener a failure is only logged.
                    if (listener == null) {
                        return;
                    }
                    // -1005: the purchase flow was cancelled
                    if (result.getResponse() == -1005) {
                        listener.onPurchaseCancelled();
                    } else {
                        listener.onPurchaseFailed(result.getMessage());
                    }
                }
            }, extraData);
        }
    }

    @Override
    public void queryInventoryInternal(final List<String> productIds, final boolean consumePurchases, final InventoryListener listener) {
        if (isSetUp()) {
            // Passes true and the requested ids, so the query covers those products' details as
            // well as purchases. Nothing is reported to the listener when billing is not set up.
            this.mBillingHelper.queryInventoryAsync(true, productIds, new IabHelper.QueryInventoryFinishedListener() {
                @Override
                public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                    if (result.isSuccess()) {
                        Log.d(GoogleBillingManager.TAG, "Inventory queried successfully.");
                        HashMap<String, ProductDetails> productDetailsMap = new HashMap<>();
                        // Only requested, non-null ids that have details are put in the map, so
                        // ids that were not found are left out of it rather than mapped to null.
                        if (productIds != null) {
                            for (String productId : productIds) {
                                if (productId != null) {
                                    SkuDetails productDetails = inventory.getSkuDetails(productId);
                                    if (productDetails != null) {
                                        productDetailsMap.put(productId, productDetails);
                                    }
                                }
                            }
                        }
                        if (listener != null) {
                            listener.onInventoryLoaded(productDetailsMap);
                        }
                        // Every owned purchase in the inventory is forwarded, including ones for
                        // products that were not requested.
                        GoogleBillingManager.this.sendPurchasesFromInventory(inventory, inventory.getAllPurchases(), consumePurchases, listener);
                        return;
                    }
                    Log.e(GoogleBillingManager.TAG, "Error when trying to query. Result: " + result);
                    String message;
                    int moreInfoLink = ReleaseConfigurations.defaultIndex;
                    // The error text is picked from the provider id of the POCKET_KINGDOMS_MBC
                    // store constant, not from this instance's id: ids 9 and 24 get one
                    // login-status string, 25 gets another, and any other id gets the helper's
                    // message.
                    int paymentProvider = Store.POCKET_KINGDOMS_MBC.getPaymentProviderId();
                    if (paymentProvider == 9 || paymentProvider == 24) {
                        message = PelriRelV6App.instance.getString(R.string.cafe_bazaar_login_status_error);
                    } else if (paymentProvider != 25) {
                        message = result.getMessage();
                    } else {
                        message = PelriRelV6App.instance.getString(R.string.iranapps_login_status_error);
                    }
                    if (listener != null) {
                        listener.onInventoryError(message);
                    }
                }
            });
        }
    }

    @Override
    public void setUp(Context context, final SetupListener listener) {
        Context applicationContext = context.getApplicationContext();
        // The base setup gets the application context and no listener; this method alone reports
        // the outcome to the caller.
        super.setUp(applicationContext, null);
        // A helper that already finished setup is reused and success is reported at once. A
        // missing helper, or one still setting up, leads to a new helper replacing the field.
        if (this.mBillingHelper == null || !this.mBillingHelper.mSetupDone) {
            Log.d(TAG, "Starting google billing initialization.");
            if (applicationContext == null) {
                Log.e(TAG, "Provided context is null!");
                // With no application context the method returns without calling the listener.
                return;
            }
            this.mBillingHelper = new IabHelper(applicationContext, this.publicLicenceKeyPart1 + this.publicLicenceKeyPart2, this.iabHelperIntentAction, this.iabIntentPackage);
            this.mBillingHelper.enableDebugLogging(ENABLE_DEBUGGING);
            this.mBillingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(IabResult result) {
                    if (result.isSuccess()) {
                        Log.d(GoogleBillingManager.TAG, "Billing initialized successfully.");
                        if (listener != null) {
                            listener.onSetupDone();
                        }
                    } else {
                        Log.e(GoogleBillingManager.TAG, "Problem setting up In-app Billing: " + result);
                        // A failed setup also turns off automatic login for the whole app.
                        PelriRelV6App.isAutoLoginEnabled = false;
                        if (listener != null) {
                            listener.onSetupError(result.getMessage());
                        }
                    }
                }
            });
            return;
        }
        if (listener != null) {
            listener.onSetupDone();
        }
    }

    /**
     * Uses the default bind action and package, with the caller's provider id and key parts.
     */
    public GoogleBillingManager(int paymentProviderId, String publicLicenceKeyPart1, String publicLicenceKeyPart2) {
        this(paymentProviderId, IAB_HELPER_INTENT_ACTION_GOOGLE, "com.android.vending", publicLicenceKeyPart1, publicLicenceKeyPart2);
    }

    @Override
    public void consumePurchaseOrder(final GooglePurchaseOrder order, final ConsumeListener listener, final boolean isFraud) {
        // If billing is not set up, or the helper has an asynchronous operation running, the
        // consume is skipped and the listener is never called.
        if (isSetUp() && !this.mBillingHelper.mAsyncInProgress) {
            // With a null listener no completion callback is passed, so the consume also goes
            // unlogged in analytics.
            this.mBillingHelper.consumeAsync(order.getPurchase(), listener != null ? new IabHelper.OnConsumeFinishedListener() {
                @Override
                public void onConsumeFinished(Purchase purchase, IabResult result) {
                    if (result.isSuccess()) {
                        listener.onConsumeDone();
                        // Analytics are logged only after the listener has been told the consume
                        // succeeded.
                        GoogleBillingManager.this.logConsumePurchase(order, isFraud);
                        return;
                    }
                    listener.onConsumeFailed(result.getMessage());
                }
            } : null);
        }
    }

    /**
     * Stores the key parts separately; setUp joins them, part 1 first, when it builds the helper.
     */
    public GoogleBillingManager(int paymentProviderId, String iabHelperIntentAction, String iabIntentPackage, String publicLicenceKeyPart1, String publicLicenceKeyPart2) {
        super(paymentProviderId);
        this.publicLicenceKeyPart1 = publicLicenceKeyPart1;
        this.publicLicenceKeyPart2 = publicLicenceKeyPart2;
        this.iabHelperIntentAction = iabHelperIntentAction;
        this.iabIntentPackage = iabIntentPackage;
    }
}
