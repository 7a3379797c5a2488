// Stand-in for the in-app billing v3 helper (not served by Maven Central): one purchase as the
// store reports it (its JSON and signature).
package com.android.vending.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    String mItemType;
    String mOrderId;
    String mPackageName;
    String mSku;
    int mPurchaseState;
    String mDeveloperPayload;
    String mToken;
    String mOriginalJson;
    String mSignature;

    /**
     * Unlike the helper's Purchase, purchaseTime is not read here, and the package name and
     * developer payload have no getters.
     */
    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        mItemType = itemType;
        mOriginalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(mOriginalJson);
        mOrderId = o.optString("orderId");
        mPackageName = o.optString("packageName");
        mSku = o.optString("productId");
        mPurchaseState = o.optInt("purchaseState");
        mDeveloperPayload = o.optString("developerPayload");
        mToken = o.optString("token", o.optString("purchaseToken"));
        mSignature = signature;
    }

    public String getItemType() {
        return mItemType;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getSku() {
        return mSku;
    }

    public int getPurchaseState() {
        return mPurchaseState;
    }

    public String getToken() {
        return mToken;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSignature() {
        return mSignature;
    }
}
