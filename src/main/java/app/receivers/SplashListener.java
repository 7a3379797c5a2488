/*
 * A download progress finish callback that only holds the splash activity reference and adds no
 * methods.
 */
package app.receivers;

import app.obb.DownloadProgressDialog;

import org.pelrirel.android.v6.activity.SplashActivity;

public class SplashListener implements DownloadProgressDialog.FinishCallback {

    public final SplashActivity activity;

    public SplashListener(SplashActivity activity) {
        this.activity = activity;
    }
}
