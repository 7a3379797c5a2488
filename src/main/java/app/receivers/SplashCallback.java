/*
 * A config service callback that only keeps a reference to the splash activity and declares no
 * methods of its own.
 */
package app.receivers;

import app.config.ConfigService;

import org.pelrirel.android.v6.activity.SplashActivity;

public class SplashCallback implements ConfigService.ConfigCallback {

    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }
}
