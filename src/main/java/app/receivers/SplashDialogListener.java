/*
 * Handles the buttons of the splash screen's download dialog. Accepting or declining drives either
 * a direct download task or the download service, depending on the activity's download source. The
 * dialog is dismissed whichever button is pressed.
 */
package app.receivers;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import app.obb.ObbConfig;

import org.pelrirel.android.v6.activity.SplashActivity;

public class SplashDialogListener implements ButtonDialog.ButtonListener {

    public final SplashActivity activity;

    public SplashDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick( ButtonDialog dialog,  Bundle extras, int which) {
        switch (which) {
            // 111 accepts the download
            case 111:
                // Source 2 downloads directly: the task fetches the file named by
                // ObbConfig.obbName from the fixed base URL, and any open cellular confirmation
                // dialog is closed.
                if (activity.downloadSource == 2) {
                    activity.getDownloadTask()
                            .execute(new StringBuilder("https://downloads.example/")
                                    .append(ObbConfig.obbName).toString());

                    ButtonDialog confirmDialog = (ButtonDialog) activity.getSupportFragmentManager().findFragmentByTag("cellular_confirmation_dialog");
                    if (confirmDialog != null) {
                        confirmDialog.dismiss();
                    }
                } else if (activity.downloadService != null) {
                    activity.downloadService.setDownloadFlags(1);
                    activity.downloadService.requestContinueDownload();
                }
                break;
            // 112 declines it
            case 112:
                // Declining a direct download closes the splash activity; through the service,
                // flag 0 is set and the download is paused.
                if (activity.downloadSource == 2) {
                    activity.finish();
                } else if (activity.downloadService != null) {
                    activity.downloadService.setDownloadFlags(0);
                    activity.downloadService.requestPauseDownload();
                }
                break;
        }
        // This runs after the switch, so any code other than 111 or 112 just closes the dialog.
        dialog.dismiss();
    }
}
