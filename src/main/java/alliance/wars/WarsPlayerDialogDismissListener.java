/*
 * Passes the dismissal or cancellation of the alliance ranking dialog opened by TorteTixView back
 * to that view's onDialogDismissed.
 */
package alliance.wars;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class WarsPlayerDialogDismissListener implements ButtonDialog.DismissListener {

    public final TorteTixView warsView;

    public WarsPlayerDialogDismissListener(TorteTixView warsView) {
        this.warsView = warsView;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialogInterface) {
        warsView.onDialogDismissed();
    }
}
