/*
 * A dialog dismiss listener that calls the splash activity's retry whenever its dialog is
 * dismissed or cancelled, rather than closing the activity.
 */
package app.receivers;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.activity.SplashActivity;

public class SplashRetryListener implements ButtonDialog.DismissListener {

    public final SplashActivity activity;

    public SplashRetryListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissOrCancel( DialogInterface dialog) {
        activity.retry();
    }
}
