package app.tutorial.ui;

import android.content.DialogInterface;

import app.ui.list.AbstractView;

/**
 * Dismissing the dialog deactivates beginner protection for this page, the same as the click in
 * BeginnerProtectionDeclineClickListener.
 */
public class StepDismissListener implements DialogInterface.OnDismissListener {
    public final BeginnerProtectionTutorialHandler presenter;
    public final AbstractView page;

    public StepDismissListener(BeginnerProtectionTutorialHandler presenter, AbstractView page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        BeginnerProtectionTutorialHandler.deactivateBeginnerProtection(presenter, page);
    }
}
