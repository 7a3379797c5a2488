// Stand-in for the Wappier loyalty/analytics SDK (sdk.wappier.com, not served by Maven Central).
// No Wappier server is reachable here: the session never gets a user id (mUUID stays null) and
// tracked actions and purchases go nowhere.
package sdk.wappier.com;

import android.content.Context;

public class Wappier {
    /** The user id the Wappier server hands out at session start; none is ever received here. */
    public static String mUUID;

    private static Wappier instance;
    private String campaign;
    private boolean resumed;

    public static synchronized Wappier getInstance() {
        if (instance == null) {
            instance = new Wappier();
        }
        return instance;
    }

    public void startSession(Context context) {
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void trackAction(String actionName) {
    }

    public void trackPurchase(double price, String currencyCode, String orderId, String sku, String token, String extraContent) {
    }
}
