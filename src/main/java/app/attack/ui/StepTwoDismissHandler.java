/*
 * Dismiss listener for step-two dialogs; closing or cancelling re-enables the step-two view's root
 * so it takes input again.
 */
package app.attack.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class StepTwoDismissHandler implements ButtonDialog.DismissListener {
    public final AttackStep2View presenter;

    public StepTwoDismissHandler(AttackStep2View presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        presenter.enableRootView();
    }
}
