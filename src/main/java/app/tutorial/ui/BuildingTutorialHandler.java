/*
 * Handles build tutorial steps, allowing queueing and adding a skip path. A shared static flag
 * records that a finished build was seen on the village screen; once it is set, reward requests
 * show the reward dialog, and before that they fall back to showing the step. The build list shows
 * items and a skip button only for building category 3, and skipping closes the build screen
 * stored by setupItems.
 */
package app.tutorial.ui;

import java.io.Serializable;

import app.ui.controller.ViewController;
import app.ui.list.AbstractView;
import app.build.screen.BuildScreen;
import app.meldenor.relatives.FamilyTreeFragment;
import app.village.ui.VillageFragment;

import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.VillageBuildingTutorialStep;

public class BuildingTutorialHandler extends TutorialStepHandler {

    /**
     * Static, so it is shared by every instance; volatile makes writes visible across threads. It
     * is set when the village screen shows a finished build.
     */
    public static volatile boolean isBuildTutorialActive = false;

    @Override
    public void showRewardDialog(TutorialData stepData, AbstractView view) {
        BuildTutorialStep step = (BuildTutorialStep) stepData;
        if (isBuildTutorialActive) {
            super.showRewardDialog(step, view);
        } else {
            showStepFor(step, view);
        }
    }

    @Override
    public void highlightBuildings(VillageFragment fragment, Integer[] buildingTypes, VillageBuildingTutorialStep stepData) {
        BuildTutorialStep step = (BuildTutorialStep) stepData;
        // For building 12, a first highlighted type of 12 is replaced by 0 in the caller's own
        // array before highlighting.
        if (step.getBuildingId() == 12) {
            if (buildingTypes[0] == 12) {
                buildingTypes[0] = 0;
            }
        }
        super.highlightBuildings(fragment, buildingTypes, step);
    }

    @Override
    public boolean allowsQueueing() {
        return true;
    }


    @Override
    public void setupItems(VillageBuildingTutorialStep stepData, BuildScreen buildScreen) {
        BuildTutorialStep step = (BuildTutorialStep) stepData;
        this.controller = buildScreen;
        boolean shouldShow = 3 == buildScreen.getBuildingCategory();
        if (shouldShow) {
            super.setupItems(step, buildScreen);
            showSkipButton(step, buildScreen);
        }
        // The list selection moves to position 5 for every category, not only category 3.
        buildScreen.itemsList.setSelection(5);
    }

    public AbstractView<? extends Serializable, ? extends ViewController> controller;

    @Override
    public void skipStep() {
        // Stops getHighlights from pointing at the build-now button, then closes the screen stored
        // by setupItems; controller is null until setupItems has run.
        instantBuildSkipped = true;
        dismissArrows();
        controller.closeCurrentView();
    }

    @Override
    public void showStepFor(BuildTutorialStep stepData, AbstractView view) {
        super.showStepFor(stepData, view);
        // Once the village screen shows a finished build, the handler is marked active and the
        // reward dialog is shown right after the base step.
        boolean village = view instanceof VillageFragment;
        if (village && stepData.isBuildFinished()) {
            isBuildTutorialActive = true;
            if (isBuildTutorialActive) {
                super.showRewardDialog(stepData, view);
            } else {
                showStepFor(stepData, view);
            }
        }
    }

    @Override
    public String getStepKey() {
        String key;
        // The key depends on the screen last stored by setupItems.
        boolean isEmperor = controller instanceof FamilyTreeFragment;
        if (isEmperor) {
            key = "emperor";
        } else {
            key = "buildings";
        }
        return key;
    }

    @Override
    public void showStepFor(TutorialData stepData, AbstractView view) {
        showStepFor((BuildTutorialStep) stepData, view);
    }
}
