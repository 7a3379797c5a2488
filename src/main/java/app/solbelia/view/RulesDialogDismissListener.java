/*
 * Refreshes the invite view when the rules dialog is dismissed or cancelled, which resets the
 * rules button label.
 */
package app.solbelia.view;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class RulesDialogDismissListener implements ButtonDialog.DismissListener {

    public final SolbeliaInviteView view;

    public RulesDialogDismissListener(SolbeliaInviteView view) {
        this.view = view;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        view.refreshContent();
    }
}
