package app.config;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;

import app.receivers.SplashCallback;

import org.pelrirel.android.v6.activity.SplashActivity;

/**
 * Works through the splash screen's config requests one at a time, then lets the splash go on to
 * login. No remote config is fetched: the only requests are the code's own defaults, and those
 * are already in place, so the list of default requests is empty and loading ends at once.
 */
public class ConfigService {

    /**
     * Marker type with no members. The splash hands in a SplashCallback, which holds the activity
     * to report to.
     */
    public interface ConfigCallback {
    }

    public static final Collection<Runnable> defaultRequests = Collections.emptyList();

    public boolean requesting;
    public ArrayDeque<Runnable> pendingRequests;

    /**
     * Runs the next pending request; with none left loading is done and the splash opens
     * login, at once while it is resumed, otherwise when it next resumes.
     */
    public void processNext(ConfigCallback callback) {
        Runnable request = pendingRequests != null ? pendingRequests.poll() : null;
        if (request != null) {
            request.run();
            processNext(callback);
            return;
        }
        requesting = false;
        if (callback instanceof SplashCallback) {
            SplashActivity activity = ((SplashCallback) callback).activity;
            if (activity.resumed) {
                activity.launchLogin();
            } else {
                activity.goToLogin = true;
            }
        }
    }
}
