/*
 * Re-enables the mass espionage fragment's root view when the dialog it is attached to is
 * dismissed or cancelled. MassEspionageBaseFragment attaches it to the unit info dialog it opens.
 */
package app.commandcenter.espionage;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class MassEspionageDismissListener implements ButtonDialog.DismissListener {
    public final MassEspionageBaseFragment fragment;

    public MassEspionageDismissListener(MassEspionageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.enableRootView();
    }
}
