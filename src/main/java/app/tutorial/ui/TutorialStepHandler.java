/*
 * Shared logic for build tutorial steps, generic over the step type. The TutorialData and
 * VillageBuildingTutorialStep overrides cast to TD and forward to typed overloads, which choose
 * what to highlight from the step's state. Before the build starts, the building itself is
 * highlighted. After it starts, the queue's build-now button is highlighted unless instant build
 * was skipped. After it finishes, the building is highlighted again or nothing is shown.
 * instantBuildSkipped, set by skipStep, is the state these paths share, and subclasses decide
 * through allowsQueueing whether a finished build still gets a village highlight.
 */
package app.tutorial.ui;

import android.view.View;
import android.widget.LinearLayout;

import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import app.ui.helpers.LocaleHelper;
import app.tutorial2.TutorialHighlight;
import app.ui.listeners.ClickListenerSet;
import app.ui.listeners.ListenerHolder;
import app.ui.controller.ViewController;
import app.ui.list.AbstractView;
import app.ui.list.BaseMenuListFragment;
import app.build.screen.BaseBuildFragment;
import app.build.screen.BuildScreen;
import app.build.screen.TownHallHomeFragment;
import app.game.mobile.client.ui.view.commandcenter.CommandCenterFragment;
import app.village.ui.VillageFragment;

import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.VillageBuildingTutorialStep;

public abstract class TutorialStepHandler<TD extends BuildTutorialStep> extends AbstractItemTutorialHandler {
    /**
     * Set by skipStep, for example when build now is clicked. Once it is true, the build-now, town
     * hall and command center arrows stop showing, and the village view treats the step as if the
     * build had finished.
     */
    public boolean instantBuildSkipped;

    /**
     * Created lazily and reused, so the contains check keeps the same listener from being added
     * twice to the button's listener set.
     */
    private StepClickListener stepClickListener;

    public abstract boolean allowsQueueing();

    @Override
    public void showStep(VillageBuildingTutorialStep stepData, VillageFragment fragment, boolean setupItems) {
        // Data that is not a BuildTutorialStep throws ClassCastException here; the TD cast itself
        // is erased and unchecked.
        showStep((TD) (BuildTutorialStep) stepData, fragment, setupItems);
    }

    @Override
    public void showVillageStep(VillageBuildingTutorialStep stepData, VillageFragment fragment) {
        showVillageStep((TD) (BuildTutorialStep) stepData, fragment);
    }

    @Override
    public String getFilterName(int index) {
        return null;
    }

    @Override
    public String getStepKey() {
        return null;
    }

    @Override
    public TutorialHighlight[] getHighlights(VillageBuildingTutorialStep stepData, BuildScreen controller) {
        BuildTutorialStep step = (BuildTutorialStep) stepData;
        TutorialHighlight[] highlights = null;
        // A finished build removes the arrows and returns null, a started build points at the
        // build-now button in the queue, and an unstarted build highlights the building unless
        // skipped is set.
        boolean finished = step.isBuildFinished();
        if (finished) {
            dismissArrows();
        } else {
            Integer[] buildingTypes = {Integer.valueOf(step.getBuildingId())};
            boolean isBuildStarted = step.isBuildStarted();
            if (isBuildStarted) {
                boolean completeNow = !this.instantBuildSkipped;
                if (completeNow) {
                    highlights = new TutorialHighlight[1];
                    View queueContainer = controller.getView().findViewById(R.id.build_queue);
                    LinearLayout linearLayout = (LinearLayout) queueContainer.findViewById(R.id.first_row);
                    int childCount = linearLayout.getChildCount();
                    // A single pass, matching the one-element buildingTypes array; the slot stays
                    // null if no queue row matches.
                    for (int i = 0; i < 1; i++) {
                        int tag = buildingTypes[0].intValue();
                        int lastIndex = childCount - 1;
                        for (int childIndex = 0; childIndex < childCount; childIndex++) {
                            int queueItemIndex = childIndex;
                            // In right-to-left layouts the children are read from the end; for
                            // example, with 3 children, childIndex 0 reads child 2.
                            if (LocaleHelper.isRtl) {
                                queueItemIndex = lastIndex - childIndex;
                            }
                            View row = linearLayout.getChildAt(queueItemIndex);
                            // Each queue row's tag must be an Integer building id; the first row
                            // matching the step's building gets the arrow.
                            if (row != null && tag == ((Integer) row.getTag()).intValue()) {
                                View buildNow = row.findViewById(R.id.build_screen_queue_button_now);
                                // The button's LISTENER_KEY tag holds a ClickListenerSet; adding
                                // the step listener makes a click on build now also skip the step.
                                ListenerHolder listenerSet = (ClickListenerSet) buildNow.getTag(R.id.LISTENER_KEY);
                                if (this.stepClickListener == null) {
                                    this.stepClickListener = new StepClickListener(this);
                                }
                                StepClickListener clickListener = this.stepClickListener;
                                if (!listenerSet.listeners.contains(clickListener)) {
                                    listenerSet.listeners.add(clickListener);
                                }
                                highlights[i] = buildArrowInfo(buildNow, 2, 1, "instant_build", false);
                                break;
                            }
                        }
                    }
                }
            } else {
                // skipped comes from the parent handler; when it is set, no building is
                // highlighted and null is returned.
                boolean onVillage = !this.skipped;
                if (onVillage) {
                    highlights = buildHighlights(buildingTypes, controller);
                }
            }
        }
        return highlights;
    }

    @Override
    public boolean isStepDone(VillageBuildingTutorialStep stepData) {
        BuildTutorialStep step = (BuildTutorialStep) stepData;
        // The step counts as done as soon as the build has started, not only once it has finished.
        boolean isBuildStarted = step.isBuildStarted();
        return isBuildStarted;
    }

    @Override
    public void onStepShown(VillageBuildingTutorialStep stepData, VillageFragment fragment) {
        onStepShown((TD) (BuildTutorialStep) stepData, fragment);
    }

    public final TutorialHighlight[] buildRequirements(BaseMenuListFragment<? extends Serializable, ? extends ViewController> listController, TD stepData) {
        String buildingType = stepData.getBuildingPurpose();
        int tab = 0;
        // A null or "economic" purpose selects tab 0 of the list, and any other purpose selects
        // tab 1.
        if (buildingType != null && !"economic".equals(buildingType)) {
            tab = 1;
        }
        return getListItemArrows(listController, tab);
    }

    public void onStepShown(TD stepData, VillageFragment fragment) {
        showVillageStep(stepData, fragment);
    }

    public void skipStep() {
        this.instantBuildSkipped = true;
        dismissArrows();
    }

    public void showTownHallStep(TD stepData, TownHallHomeFragment controller) {
        boolean notSkipped = !this.instantBuildSkipped;
        if (notSkipped) {
            boolean finished = stepData.isBuildFinished();
            if (!finished) {
                TutorialHighlight[] highlights = buildRequirements(controller, stepData);
                showArrows(highlights, stepData, controller);
            }
        }
    }

    public void showStepFor(TD stepData, AbstractView<? extends Serializable, ? extends ViewController> controller) {
        super.showStepFor(stepData, controller);
        // The checks are independent, so a screen matching several types gets each treatment; the
        // base handler always runs first.
        boolean townHall = controller instanceof TownHallHomeFragment;
        if (townHall) {
            showTownHallStep(stepData, (TownHallHomeFragment) controller);
        }
        boolean build = controller instanceof BaseBuildFragment;
        if (build) {
            setupItems(stepData, (BaseBuildFragment) controller);
        }
        boolean commandCenter = controller instanceof CommandCenterFragment;
        if (commandCenter) {
            String key = stepData.getStepName();
            // Command center arrows apply only to the step named GarissonArmy, compared ignoring
            // case; getStepName must not return null here.
            boolean army = key.equalsIgnoreCase("GarissonArmy");
            if (army) {
                CommandCenterFragment commandCenterFragment = (CommandCenterFragment) controller;
                boolean notSkipped = !this.instantBuildSkipped;
                if (notSkipped) {
                    boolean finished = stepData.isBuildFinished();
                    if (!finished) {
                        TutorialHighlight[] highlights = buildRequirements(commandCenterFragment, stepData);
                        showArrows(highlights, stepData, commandCenterFragment);
                    }
                }
            }
        }
    }

    public void showStep(TD stepData, VillageFragment fragment, boolean foreignCity) {
        boolean finished = stepData.isBuildFinished();
        // A finished build with the flag false is handled here and never reaches the base
        // showStep; it gets a building highlight only if the subclass allows queueing.
        if (finished && !foreignCity) {
            boolean queueing = allowsQueueing();
            if (queueing) {
                int buildingId = stepData.getBuildingId();
                Integer[] buildingTypes = {Integer.valueOf(buildingId)};
                highlightBuildings(fragment, buildingTypes, stepData);
                return;
            }
            return;
        }
        super.showStep(stepData, fragment, foreignCity);
    }

    public void showVillageStep(TD stepData, VillageFragment fragment) {
        boolean finished = stepData.isBuildFinished();
        if (finished || this.instantBuildSkipped) {
            // State 3 calls showTutorial(0) on the village view instead of highlighting; other
            // states highlight the step's building.
            int statusCode = stepData.getState();
            boolean faulty = statusCode == 3;
            if (faulty) {
                fragment.villageView.showTutorial(0);
            } else {
                Integer[] buildingTypes = {Integer.valueOf(stepData.getBuildingId())};
                highlightBuildings(fragment, buildingTypes, stepData);
            }
        } else {
            // Before the build finishes, the step supplies its own list of building types to point
            // at.
            Integer[] arrowBuildingTypes = stepData.getVillageArrows();
            highlightBuildings(fragment, arrowBuildingTypes, stepData);
        }
    }

    @Override
    public void onStepShown(TutorialData stepData, VillageFragment fragment) {
        onStepShown((TD) (BuildTutorialStep) stepData, fragment);
    }

    @Override
    public void showStepFor(TutorialData stepData, AbstractView controller) {
        showStepFor((TD) (BuildTutorialStep) stepData, controller);
    }

    @Override
    public void showStep(TutorialData stepData, VillageFragment fragment, boolean foreignCity) {
        showStep((TD) (BuildTutorialStep) stepData, fragment, foreignCity);
    }
}
