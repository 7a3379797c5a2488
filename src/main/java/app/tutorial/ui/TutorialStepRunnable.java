/*
 * Delays one attack tutorial step until the runnable is run. It stores the delegate, the NPC step
 * and the screen, and run passes them to AttackDelegate.handleStep.
 */
package app.tutorial.ui;

import org.pelrirel.android.v6.mvc.entity.tutorial.steps.NPCTutorialStep;

import app.ui.list.AbstractView;

public class TutorialStepRunnable implements Runnable {

    public final AttackDelegate tutorial;

    public final NPCTutorialStep step;

    public final AbstractView fragment;

    public TutorialStepRunnable(AttackDelegate handler, NPCTutorialStep step, AbstractView fragment) {
        this.tutorial = handler;
        this.step = step;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The static handleStep receives the stored delegate explicitly, together with the step
        // and the fragment.
        AttackDelegate.handleStep(tutorial, step, fragment);
    }
}
