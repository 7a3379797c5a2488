/*
 * Keeps one app-wide FirebaseAnalytics instance, created on the first init call and left unchanged
 * by later calls.
 */
package app.ui.helpers;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Holder class for Firebase analytics.
 */
public final class AnalyticsHolder {
    public static FirebaseAnalytics analytics;

    public static final void init(Application application) {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(application);
        }
    }

}
