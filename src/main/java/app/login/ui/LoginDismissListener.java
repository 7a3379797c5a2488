package app.login.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class LoginDismissListener implements ButtonDialog.DismissListener {
    public final EndRealmFragment3 fragment;

    public LoginDismissListener(EndRealmFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss2(DialogInterface dialog) {
        fragment.enableLayout();
    }
}
