/*
 * Button listener that closes its dialog on any button press; the fragment passed to the
 * constructor is not stored.
 */
package app.attack.ui;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

public class DismissOnResultListener implements ButtonDialog.ButtonListener {

    public DismissOnResultListener(AttackFragment presenter) {
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle bundle, int buttonId) {
        dialog.dismiss();
    }
}
