/*
 * Dismisses the dialog when the close icon is tapped, but only while the dialog is added. The
 * state-loss variant avoids failing after state is saved, and any IllegalStateException is
 * printed.
 */
package app.ui.dialog;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final ButtonDialog dialog;

    public DismissClickListener(ButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isAdded()) {
            try {
                dialog.dismissAllowingStateLoss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
}
