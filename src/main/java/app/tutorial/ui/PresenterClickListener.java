/*
 * Forwards a click to the mission details screen's own onClick, then runs the current tutorial
 * step through that screen's controller, so the tutorial advances after the screen has handled the
 * click.
 */
package app.tutorial.ui;

import android.view.View;

import app.missions.details.MissionDetailsFragment;

public class PresenterClickListener implements View.OnClickListener {
    public final AttackDelegate presenter;
    public final MissionDetailsFragment delegate;

    public PresenterClickListener(AttackDelegate attackPresenter, MissionDetailsFragment attackDelegate) {
        this.presenter = attackPresenter;
        this.delegate = attackDelegate;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.delegate.onClick(v);
        this.delegate.controller.runCurrentStep();
    }
}
