/*
 * Dismiss listener that calls onDialogDismissed on the recruit fragment when its dialog is closed
 * or cancelled.
 */
package app.barracks.disband;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;
import app.ui.list.AbstractView;

public final class RecruitUnitDismissListener implements ButtonDialog.DismissListener {
    public final BarracksRecruitUnitFragment fragment;

    @Override
    public final void onDismissOrCancel(DialogInterface dialogInterface) {
        AbstractView abstractView = this.fragment;
        abstractView.onDialogDismissed();
    }

    public RecruitUnitDismissListener(BarracksRecruitUnitFragment fragment) {
        this.fragment = fragment;
    }

}
