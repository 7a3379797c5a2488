/*
 * Item tutorial step for the military university. When that screen is shown, it highlights the
 * research entries whose ids the step lists, labelling them through getFilterName. The step counts
 * as done once a highlighted construct button has been clicked, since that sets skipped.
 */
package app.tutorial.ui;

import org.pelrirel.android.v6.mvc.entity.tutorial.steps.ResearchTutorialStep;

import app.build.screen.BuildScreen;
import app.build.screen.MilitaryUniversityFragment;
import app.tutorial2.TutorialHighlight;
import app.ui.list.AbstractView;

public class ResearchStepHandler extends AbstractItemTutorialHandler<ResearchTutorialStep> {

    @Override
    public void showStepFor(final ResearchTutorialStep step, final AbstractView abstractView) {
        super.showStepFor(step, abstractView);
        if (abstractView instanceof MilitaryUniversityFragment) {
            setupItems(step, (MilitaryUniversityFragment) abstractView);
        }
    }

    @Override
    public boolean isStepDone(final ResearchTutorialStep step) {
        return skipped;
    }

    @Override
    public String getFilterName(final int id) {
        String result = null;
        // Only ids 252 and 254 have a filter name; any other id returns null.
        switch (id) {
            case 252:
                result = "research_mele";
                break;
            case 254:
                result = "research_armor";
                break;
        }
        return result;
    }

    @Override
    public String getStepKey() {
        return null;
    }

    @Override
    public TutorialHighlight[] getHighlights(final ResearchTutorialStep step, final BuildScreen screen) {
        return buildHighlights(step.getResearchIds(), screen);
    }
}
