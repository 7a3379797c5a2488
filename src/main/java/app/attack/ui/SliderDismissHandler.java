package app.attack.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class SliderDismissHandler implements ButtonDialog.DismissListener {
    public final AttackFragment presenter;

    public SliderDismissHandler(AttackFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        // Closes the fragment through the base dismissView once the dialog closes.
        AttackFragment.callSuperDismissView(presenter);
    }
}
