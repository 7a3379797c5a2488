// Stand-in for the in-app billing v3 helper IabHelper (com.android.vending.billing; not served by
// Maven Central). The real helper binds to the store's billing service (the given intent action
// and package). No store billing service exists here, so setup answers "billing unavailable" and
// every later request fails: nothing is bought, no purchase is listed.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.List;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int IABHELPER_ERROR_BASE = -1000;
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    public boolean mDebugLog = false;
    public boolean mSetupDone = false;
    public boolean mDisposed = false;
    public boolean mAsyncInProgress = false;

    final Context mContext;
    final String mSignatureBase64;
    final String mIntentAction;
    final String mIntentPackage;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public IabHelper(Context ctx, String base64PublicKey, String intentAction, String intentPackage) {
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
        mIntentAction = intentAction;
        mIntentPackage = intentPackage;
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    /**
     * In this stub this always reports billing unavailable and never sets mSetupDone, whereas the
     * real helper binds to the store's service and can report success.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        Intent serviceIntent = new Intent(mIntentAction);
        serviceIntent.setPackage(mIntentPackage);
        boolean hasService = !mContext.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty();
        if (mDebugLog) {
            Log.d("IabHelper", "Billing service " + mIntentAction + " present: " + hasService);
        }
        // Even where a service answers the intent, this stand-in cannot speak its protocol.
        if (listener != null) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    public void dispose() {
        mSetupDone = false;
        mDisposed = true;
    }

    /**
     * Always false here; the real helper returns true and finishes the purchase when the request
     * code is its own.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void flagEndAsync() {
        mAsyncInProgress = false;
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        launchPurchaseFlow(act, sku, requestCode, listener);
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        if (listener != null) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."), null);
        }
    }

    /**
     * Answers at once on the calling thread with a null inventory, whereas the real helper runs
     * the query on a background thread.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
        if (listener != null) {
            listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."), null);
        }
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        if (listener != null) {
            listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }
}
