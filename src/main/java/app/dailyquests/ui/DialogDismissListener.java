/*
 * Sends both dismissal and cancel of the info dialog to the presenter, so either way of closing it
 * leads to the same layout re-enable.
 */
package app.dailyquests.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

/**
 * Re-enables the wheel layout when the info dialog closes.
 */
public class DialogDismissListener implements ButtonDialog.DismissListener {

    public final AchievementsPresenter presenter;

    public DialogDismissListener(AchievementsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        presenter.enableLayout();
    }
}
