package app.dailyquests.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

/**
 * Re-enables the wheel layout when a chest dialog of the spin points tab closes.
 */
public class DialogDismissHandler implements ButtonDialog.DismissListener {

    public final AchievementsPresenter.SpinPointsTab tab;

    public DialogDismissHandler(AchievementsPresenter.SpinPointsTab tab) {
        this.tab = tab;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        tab.fragment.enableLayout();
    }
}
