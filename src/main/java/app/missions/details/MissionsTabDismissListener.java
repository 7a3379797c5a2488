package app.missions.details;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class MissionsTabDismissListener implements ButtonDialog.DismissListener {

    public final MissionsTabFragment owner;

    public MissionsTabDismissListener(MissionsTabFragment owner) {
        this.owner = owner;
    }

    /**
     * Passes every dismissal of the dialog to a reload of the owning missions tab.
     */
    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        MissionsTabFragment.reloadIfVisible(owner);
    }

}
