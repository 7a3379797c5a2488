/*
 * On click, removes the owner's tutorial arrows, records the skip in its skipped2 flag and then
 * closes the barracks trainings screen.
 */
package app.tutorial.ui;

import android.view.View;

import app.barracks.disband.BarracksTrainingsFragment;

public class ControllerClickListener implements View.OnClickListener {
    public final AttackDelegate owner;
    public final BarracksTrainingsFragment screen;

    public ControllerClickListener(AttackDelegate owner, BarracksTrainingsFragment controller) {
        this.owner = owner;
        this.screen = controller;
    }

    @Override
    public void onClick(View v) {
        this.owner.dismissArrows();
        this.owner.skipped2 = true;
        this.screen.closeCurrentView();
    }
}
