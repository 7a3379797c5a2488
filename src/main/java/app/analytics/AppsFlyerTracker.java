/*
 * Wraps the AppsFlyer SDK for this build: init configures the SDK with a conversion listener and
 * starts it, and logEvent and logTutorialStep send events through it. Every path first checks the
 * static enabled flag, so when the store lacks the AppsFlyer feature no call reaches the SDK. Both
 * init and logEvent use the AppsFlyerLib singleton with PelriRelV6App.instance as the context, so
 * that instance must exist before either runs.
 */
package app.analytics;

import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import app.animation.flash.AppUtils;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.config.ReleaseConfigurations;

public final class AppsFlyerTracker {
    /**
     * Computed once, when the class loads, from the store's support for AppsFlyer analytics;
     * because it is final, later configuration changes do not reach it.
     */
    public static final boolean enabled = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC
            .isFeatureSupported(ReleaseConfigurations.Feature.APPS_FLYER_ANALYTICS);

    public static void init() {
        if (!enabled) {
            return;
        }
        // The listener only logs attribution data. The one exception is a successful conversion,
        // which also saves a non-empty "pid" value as the campaign name.
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                for (String attrName : conversionData.keySet()) {
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
            }
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // The cast assumes "pid" holds a String. A missing key gives null, and the check
                // below skips both null and an empty string.
                String campaignName = (String) conversionData.get("pid");
                if (campaignName != null && !campaignName.isEmpty()) {
                    AppUtils.saveCampaignName(PelriRelV6App.instance, campaignName);
                }
                for (String attrName : conversionData.keySet())
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));

            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
            }
        };
        // The dev key is chosen by comparing the fixed store constant with KINGDOMS. The listener
        // and the app context are registered in the same call.
        AppsFlyerLib.getInstance().init(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(
                ReleaseConfigurations.Store.KINGDOMS) ? "YOUR_KINGDOMS_APPSFLYER_DEV_KEY" : "YOUR_POCKET_KINGDOMS_MBC_APPSFLYER_DEV_KEY",
                conversionDataListener, PelriRelV6App.instance);
        AppsFlyerLib.getInstance().setCollectIMEI(false);
        // The SDK counts launches less than 10 seconds apart as one session.
        AppsFlyerLib.getInstance().setMinTimeBetweenSessions(10);
        AppsFlyerLib.getInstance().anonymizeUser(false);
        // The settings above are applied before start so that they cover the first tracked
        // session; debug logging is switched off after it.
        AppsFlyerLib.getInstance().start(PelriRelV6App.instance);
        AppsFlyerLib.getInstance().setDebugLog(false);
    }

    /**
     * Install is sent without parameters, and data is ignored for it. Any other event gets data,
     * or a new empty map when data is null; a map passed in is modified in place when user fields
     * are added.
     */
    public static void logEvent(String event, Map<String, Object> data) {
        if (!enabled) {
            return;
        }
        if(event.equals("Install")){
            AppsFlyerLib.getInstance().logEvent(PelriRelV6App.instance, event, null);
        }else{
            Map<String, Object> eventData = data == null ? new HashMap<String, Object>() : data;
            // User ids are attached only when sessionId is positive. The same id is set as the
            // customer id, as a parameter, and as PlayerID in the SDK's additional data.
            if (UserSingleton.getInstance().sessionId > 0) {
                eventData.put("af_customer_user_id", UserSingleton.getInstance().sessionId);
                eventData.put("af_param_1", UserSingleton.getInstance().sessionId);
                HashMap<String, Object> usefulData = new HashMap<>();
                usefulData.put("PlayerID", UserSingleton.getInstance().sessionId);
                AppsFlyerLib.getInstance().setAdditionalData(usefulData);
            }
            AppsFlyerLib.getInstance().logEvent(PelriRelV6App.instance, event, eventData);
        }
        // This runs after the SDK call in both branches and does not confirm delivery.
        Log.d("AppsFlyerTracker", event + " event was successfully send to AppsFlyerTracker.");
    }

    /**
     * The event name is "Tut" plus the step, so step 3 is sent as "Tut3" with no data beyond the
     * user fields that logEvent adds.
     */
    public static void logTutorialStep(int step) {
        String event = "Tut" + step;
        logEvent(event, null);
    }
}
