/*
 * When the step is shown on the village screen, it immediately runs the village controller's
 * current step, whatever the step data holds.
 */
package app.tutorial.ui;

import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;

import app.village.ui.VillageFragment;

public class CloseControllerStep extends BaseTutorialStepHandler<TutorialData> {

    @Override
    public void onStepShown(final TutorialData stepData, final VillageFragment fragment) {
        fragment.controller.runCurrentStep();
    }
}
