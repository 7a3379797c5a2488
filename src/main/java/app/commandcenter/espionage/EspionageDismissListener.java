/*
 * Re-enables the espionage view's root view when its button dialog closes, whether it was
 * dismissed or cancelled.
 */
package app.commandcenter.espionage;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.view.commandcenter.spy.EspionageView;

public class EspionageDismissListener implements ButtonDialog.DismissListener {
    public final EspionageView view;

    public EspionageDismissListener(EspionageView v) {
        view = v;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        view.enableRootView();
    }
}
