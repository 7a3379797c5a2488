/*
 * Reacts to a click on a tutorial button in the attack screen. It hides that button through the
 * delegate and then shows a balloon on the attack fragment. The balloon text comes from the NPC
 * step's balloon map.
 */
package app.tutorial.ui;

import android.view.View;
import android.widget.ImageButton;

import org.pelrirel.android.v6.mvc.entity.tutorial.steps.NPCTutorialStep;

import app.attack.ui.AttackFragment;

public class AttackTutorialClickListener implements View.OnClickListener {

    public final AttackDelegate tutorial;

    public final ImageButton button;
    public final NPCTutorialStep step;

    public final AttackFragment host;

    public AttackTutorialClickListener(AttackDelegate handler, ImageButton button,
                                       NPCTutorialStep step, AttackFragment fragment) {
        this.tutorial = handler;
        this.button = button;
        this.step = step;
        this.host = fragment;
    }

    @Override
    public void onClick(View view) {
        // Hiding goes through setButtonVisibility, so the button's animation is stopped as well.
        tutorial.setButtonVisibility(button, View.GONE);
        // The balloon text is looked up under the attack_with_emperor key; if the step has no such
        // entry, a null message is passed on.
        String msg = step.getBalloons().get("attack_with_emperor");
        // A null OK listener means the balloon adds no click action of its own.
        tutorial.showBalloon(msg, host, null);
    }
}
