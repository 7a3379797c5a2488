/*
 * Calls resetState on the owning recruit/upgrade view whenever the dialog this listener is
 * attached to is dismissed or cancelled, whichever dialog it is.
 */
package app.barracks.disband;

import android.content.DialogInterface;

import org.pelrirel.android.v6.mvc.view.barracks.BaseRecruitUpgradeView;

import app.ui.dialog.ButtonDialog;

public final class RecruitDismissListener implements ButtonDialog.DismissListener {
    public final BaseRecruitUpgradeView owner;

    public RecruitDismissListener(BaseRecruitUpgradeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismissOrCancel(DialogInterface dialog) {
        owner.resetState();
    }
}
