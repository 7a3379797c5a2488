/*
 * Item tutorial step for the university. On the university screen it highlights the research
 * entries the step lists and shows a question-mark button whose balloon is stored under the
 * university key. It then selects list position 2. On the village screen it instead highlights
 * buildings from the step's village arrows.
 */
package app.tutorial.ui;

import org.pelrirel.android.v6.mvc.entity.tutorial.steps.ResearchTutorialStep;

import app.build.screen.BuildScreen;
import app.build.screen.UniversityFragment;
import app.tutorial2.TutorialHighlight;
import app.ui.list.AbstractView;
import app.village.ui.VillageFragment;

public class UniversityStepHandler extends AbstractItemTutorialHandler<ResearchTutorialStep> {
    @Override
    public void showStepFor(final ResearchTutorialStep step, final AbstractView abstractView) {
        super.showStepFor(step, abstractView);
        if (abstractView instanceof UniversityFragment) {
            BuildScreen screen = (UniversityFragment) abstractView;
            setupItems(step, screen);
            showSkipButton(step, screen);
            // The highlights are built before this selection changes the visible rows. Until the
            // step is skipped, the scroll listener installed by setupItems recomputes them when
            // the list moves.
            screen.itemsList.setSelection(2);
        }
    }

    @Override
    public boolean isStepDone(final ResearchTutorialStep step) {
        return skipped;
    }

    @Override
    public String getFilterName(final int id) {
        String result = null;
        // Only ids 213 and 215 have filter names; any other id yields null.
        switch (id) {
            case 213:
                result = "architecture";
                break;
            case 215:
                result = "medicine";
                break;
        }
        return result;
    }

    @Override
    public String getStepKey() {
        return "university";
    }

    @Override
    public void onStepShown(ResearchTutorialStep step, VillageFragment villageFragment) {
        highlightBuildings(villageFragment, step.getVillageArrows(), step);
    }

    @Override
    public TutorialHighlight[] getHighlights(ResearchTutorialStep step, BuildScreen screen) {
        return buildHighlights(step.getResearchIds(), screen);
    }
}
