/*
 * Acts only on dialog button 2: it reads "userId" from the bundle, asks the fragment's controller
 * to invite that user, then dismisses the dialog. Other buttons do nothing.
 */
package app.ui.tribune;

import android.os.Bundle;

import app.messages.TribuneActions;
import app.ui.dialog.ButtonDialog;

public class InviteResultListener implements ButtonDialog.ButtonListener {
    public final TribuneBaseFragment fragment;

    public InviteResultListener(TribuneBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle bundle, int whichButton) {
        if (whichButton == 2) {
            int userId = bundle.getInt("userId");
            ((TribuneActions) fragment.controller).invite(userId);
            dialog.dismiss();
        }
    }
}
