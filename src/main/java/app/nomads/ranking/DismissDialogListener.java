/*
 * A shared, stateless button listener that dismisses any ButtonDialog it is attached to, whatever
 * button or bundle it receives.
 */
package app.nomads.ranking;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

public final class DismissDialogListener implements ButtonDialog.ButtonListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onButtonClick(ButtonDialog dialog, Bundle bundle, int button) {
        int zeroIndex = NomadsScheduleFragment.ZERO_INDEX;
        dialog.dismiss();
    }
}
