/*
 * Build-step handler that disallows queueing and fills the build item list only when the screen
 * shows building category 4; for other categories setupItems does nothing. With queueing off,
 * showStep returns without any highlight once the build is finished.
 */
package app.tutorial.ui;

import app.build.screen.BuildScreen;

import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.VillageBuildingTutorialStep;

public class OneTimeBuildStepHandler extends TutorialStepHandler {
    @Override
    public void setupItems(VillageBuildingTutorialStep stepData, BuildScreen buildScreen) {
        BuildTutorialStep step = (BuildTutorialStep) stepData;
        boolean shouldShow = 4 == buildScreen.getBuildingCategory();

        if (shouldShow) {
            super.setupItems(step, buildScreen);
        }
    }

    @Override
    public boolean allowsQueueing() {
        return false;
    }
}
