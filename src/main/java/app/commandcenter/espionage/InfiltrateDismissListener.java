/*
 * Re-enables the espionage tab fragment's root view when the dialog this listener is attached to
 * closes. Dismissing and cancelling are handled the same way.
 */
package app.commandcenter.espionage;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class InfiltrateDismissListener implements ButtonDialog.DismissListener {
    public final EspionageAllTabFragment fragment;

    public InfiltrateDismissListener(EspionageAllTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.enableRootView();
    }
}
