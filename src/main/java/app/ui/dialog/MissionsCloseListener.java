/*
 * Button listener for the missions dialog that dismisses it when the reported button id is the
 * close button and ignores any other id. MissionsDialogFragment installs it in onCreateView.
 */
package app.ui.dialog;

import android.os.Bundle;

import net.drasato.pocketkingdom.R;

public class MissionsCloseListener implements ButtonDialog.ButtonListener {

    public final MissionsDialogFragment dialog;


    public MissionsCloseListener(MissionsDialogFragment
                                  missionsDialogFragment) {
        this.dialog = missionsDialogFragment;
    }

    @Override
    public void onButtonClick(ButtonDialog buttonDialog,
                              Bundle bundle, int buttonId) {
        if (buttonId == R.id.missions_close) {
            dialog.dismiss();
        }
    }
}
