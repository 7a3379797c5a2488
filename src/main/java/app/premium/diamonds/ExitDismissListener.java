/*
 * When its dialog is dismissed or cancelled, asks the vacation-mode fragment to detach its loader,
 * just as CloseDismissListener does.
 */
package app.premium.diamonds;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class ExitDismissListener implements ButtonDialog.DismissListener {

    public final VacationModeFragment fragment;

    public ExitDismissListener(VacationModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.detachLoader();
    }

}
