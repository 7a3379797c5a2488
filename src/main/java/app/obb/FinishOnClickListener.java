/*
 * Dismisses a DownloadProgressDialog when its OK button is clicked. If the dialog has a
 * finishCallback, it also finishes that callback's activity; the callback must be a SplashListener
 * for the cast to succeed.
 */
package app.obb;

import android.app.Activity;
import android.view.View;

import app.receivers.SplashListener;

public class FinishOnClickListener implements View.OnClickListener {
    public final DownloadProgressDialog dialog;

    public FinishOnClickListener(DownloadProgressDialog downloadProgressDialog) {
        this.dialog = downloadProgressDialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        DownloadProgressDialog.FinishCallback finishCallback = this.dialog.finishCallback;
        if (finishCallback != null) {
            Activity activity = ((SplashListener) finishCallback).activity;
            activity.finish();
        }
    }
}
