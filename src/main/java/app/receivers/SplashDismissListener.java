/*
 * Closes the splash activity whenever its dialog is dismissed or cancelled, so leaving that dialog
 * by any means ends the splash screen.
 */
package app.receivers;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.activity.SplashActivity;

public class SplashDismissListener implements ButtonDialog.DismissListener {

    public final SplashActivity activity;

    public SplashDismissListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissOrCancel( DialogInterface dialog) {
        activity.finish();
    }
}
