/*
 * Forwards a click to the personal missions fragment's own click handling and then closes that
 * fragment's current view, so the click is handled before the view goes away.
 */
package app.tutorial.ui;

import android.view.View;

import app.missions.details.PersonalMissionsFragment;

public class ActionWrapperClickListener implements View.OnClickListener {
    public final AttackDelegate owner;
    public final PersonalMissionsFragment clickAction;

    public ActionWrapperClickListener(AttackDelegate owner, PersonalMissionsFragment clickAction) {
        this.owner = owner;
        this.clickAction = clickAction;
    }

    @Override
    public void onClick(View v) {
        this.clickAction.onClick(v);
        this.clickAction.closeCurrentView();
    }
}
