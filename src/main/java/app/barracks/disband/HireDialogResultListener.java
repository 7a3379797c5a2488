/*
 * Dialog button listener that runs hireUnits on the recruit fragment only when the button id is
 * 111; every other id is ignored.
 */
package app.barracks.disband;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

public final class HireDialogResultListener implements ButtonDialog.ButtonListener {
    public final BarracksRecruitUnitFragment fragment;
    @Override
    public final void onButtonClick(ButtonDialog buttonDialog, Bundle bundle, int i) {
        BarracksRecruitUnitFragment barracksRecruitUnitFragment = this.fragment;
        if (i == 111) {
            barracksRecruitUnitFragment.hireUnits();
        }
    }

    public HireDialogResultListener(BarracksRecruitUnitFragment fragment) {
        this.fragment = fragment;
    }
}
