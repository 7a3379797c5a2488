// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk, not served by Maven Central): the
// attribution callbacks. The stand-in reaches no attribution server, so they are never called.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
