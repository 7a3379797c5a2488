/*
 * Button listener for the rules dialog that ignores every press; its constructor takes the invite
 * view but keeps no reference to it.
 */
package app.solbelia.view;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

public class NoOpDialogResultListener implements ButtonDialog.ButtonListener {

    public NoOpDialogResultListener(SolbeliaInviteView view) {
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle args, int buttonResId) {
    }

}
