/*
 * Redraws the emperor-skill tutorial arrows on the level-up screen whenever the list's scroll
 * state changes. Arrows are dismissed on every state change and rebuilt only when scrolling stops.
 * If no skill has been chosen yet, the level-up radio buttons are highlighted; otherwise an arrow
 * points at the choose button.
 */
package app.tutorial.ui;

import android.view.View;
import android.widget.AbsListView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;

import app.meldenor.profile3.LevelUpFragment;
import app.tutorial2.TutorialHighlight;

public class BuildScrollListener implements AbsListView.OnScrollListener {
    public final EmperorSkillTutorialHandler presenter;
    public final LevelUpFragment screen;
    public final BuildTutorialStep step;

    public BuildScrollListener(EmperorSkillTutorialHandler presenter, LevelUpFragment screen, BuildTutorialStep step) {
        this.presenter = presenter;
        this.screen = screen;
        this.step = step;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        presenter.dismissArrows();
        // While the list is being dragged or flung, no arrows are shown; they return only at the
        // idle state.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (screen.selectedSkillButton == null) {
                presenter.highlightLevelUpRadios(step, screen);
            } else {
                View buildButton = screen.getView().findViewById(R.id.level_up_choose_button);
                TutorialHighlight info = presenter.createArrow(buildButton, 0);
                presenter.showArrowDialog(info, 5, screen, step);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
