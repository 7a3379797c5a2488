/*
 * Fans activity lifecycle events out to every ActivityLifecycleListener held in a static map keyed
 * by an integer mode. The static initializer registers a NoAdProvider under defaultMode, so with
 * nothing else added each dispatch reaches just that one listener. Iteration follows HashMap
 * order, not key order.
 */
package app.activity.lifecycle;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.pelrirel.android.v6.config.ReleaseConfigurations;

public class LifecycleDispatcher {

    /**
     * Keyed by mode, so putting a second listener under an existing key replaces the first.
     */
    public static Map<Integer, ActivityLifecycleListener> listeners = new HashMap();

    public static int defaultMode = 4;

    static {
        int configuration = ReleaseConfigurations.defaultIndex;
        ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS);
        listeners.put(defaultMode, new NoAdProvider());
    }

    public static void dispatchResumed(Activity activity) {
        // Listeners run one after another on the calling thread; an exception from one stops the
        // rest from being notified.
        for (Map.Entry<Integer, ActivityLifecycleListener> entry : listeners.entrySet()) {
            entry.getValue().onActivityResumed(activity);
        }
    }

    public static void dispatchPaused(Activity activity) {
        for (Map.Entry<Integer, ActivityLifecycleListener> entry : listeners.entrySet()) {
            entry.getValue().onActivityPaused(activity);
        }
    }

    public static void dispatchStopped(Activity activity) {
        for (Map.Entry<Integer, ActivityLifecycleListener> entry : listeners.entrySet()) {
            entry.getValue().onActivityStopped(activity);
        }
    }

    public static void dispatchDestroyed(Activity activity) {
        for (Map.Entry<Integer, ActivityLifecycleListener> entry : listeners.entrySet()) {
            entry.getValue().onActivityDestroyed(activity);
        }
    }

    public static void dispatchFragmentHost(FragmentHost fragmentHost) {
        for (Map.Entry<Integer, ActivityLifecycleListener> entry : listeners.entrySet()) {
            entry.getValue().onFragmentHostReady(fragmentHost);
        }
    }
}
