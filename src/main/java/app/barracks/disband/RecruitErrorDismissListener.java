/*
 * Dismiss listener for the recruit error dialog: whether the dialog is closed or cancelled, it
 * calls onDialogDismissed on the recruit fragment.
 */
package app.barracks.disband;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;
import app.ui.list.AbstractView;

public final class RecruitErrorDismissListener implements ButtonDialog.DismissListener {
    public final BarracksRecruitUnitFragment fragment;

    @Override
    public final void onDismissOrCancel(DialogInterface dialogInterface) {
        AbstractView abstractView = this.fragment;
        abstractView.onDialogDismissed();
    }

    public RecruitErrorDismissListener(BarracksRecruitUnitFragment fragment) {
        this.fragment = fragment;
    }
}
