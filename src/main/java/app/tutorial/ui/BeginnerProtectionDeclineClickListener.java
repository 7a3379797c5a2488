/*
 * Click listener for declining beginner protection. It hands everything to the handler's static
 * deactivateBeginnerProtection with the stored handler and page, the same path the dialog's
 * dismiss listener takes.
 */
package app.tutorial.ui;

import android.view.View;

import app.ui.list.AbstractView;

public class BeginnerProtectionDeclineClickListener implements View.OnClickListener {
    public final BeginnerProtectionTutorialHandler presenter;
    public final AbstractView page;

    public BeginnerProtectionDeclineClickListener(BeginnerProtectionTutorialHandler presenter, AbstractView page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onClick(final View v) {
        BeginnerProtectionTutorialHandler.deactivateBeginnerProtection(presenter, page);
    }
}
