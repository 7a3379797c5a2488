// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk, not served by Maven Central).
// Settings are kept and events are accepted, but nothing is sent anywhere. The install id is made
// on this device once and kept in the app's preferences.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private String devKey;
    private AppsFlyerConversionListener conversionListener;
    private String customerUserId;
    private boolean collectImei = true;
    private int minTimeBetweenSessions;
    private boolean anonymized;
    private boolean debugLog;
    private final Map<String, Object> additionalData = new HashMap<>();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String key, AppsFlyerConversionListener conversionDataListener, Context context) {
        devKey = key;
        conversionListener = conversionDataListener;
        return this;
    }

    /**
     * Empty in this stub, unlike the SDK's start, which reports the launch; as a result, the
     * listener passed to init is never called.
     */
    public void start(Context context) {
    }

    public void setCollectIMEI(boolean isCollect) {
        collectImei = isCollect;
    }

    public void setMinTimeBetweenSessions(int seconds) {
        minTimeBetweenSessions = seconds;
    }

    public void anonymizeUser(boolean shouldAnonymize) {
        anonymized = shouldAnonymize;
    }

    public void setDebugLog(boolean shouldEnable) {
        debugLog = shouldEnable;
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public void setAdditionalData(HashMap<String, Object> customData) {
        additionalData.clear();
        if (customData != null) {
            additionalData.putAll(customData);
        }
    }

    /**
     * Events are dropped here, whereas the SDK sends them on.
     */
    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }

    public synchronized String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        String uid = prefs.getString("AF_INSTALLATION", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(new SecureRandom().nextLong());
            prefs.edit().putString("AF_INSTALLATION", uid).apply();
        }
        return uid;
    }
}
