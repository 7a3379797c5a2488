/*
 * Listens to a tutorial step dialog. showStep creates it for each step dialog it opens and stores
 * in it the handler, the step's data and the village screen, so the dialog can report back for
 * that step.
 */
package app.tutorial.ui;

import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;

import tutorial.TutorialStepDialog;
import app.village.ui.VillageFragment;

public class StepCallback implements TutorialStepDialog.TutorialStepListener {

    public final BaseTutorialStepHandler owner;

    public final TutorialData data;

    public final VillageFragment fragment;

    /**
     * All three references are final and fixed when showStep builds the dialog.
     */
    public StepCallback(BaseTutorialStepHandler handler, TutorialData tutorialData,
                        VillageFragment villageFragment) {
        owner = handler;
        data = tutorialData;
        fragment = villageFragment;
    }
}
