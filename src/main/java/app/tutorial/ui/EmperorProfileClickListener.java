/*
 * Reacts to scrolling of a custom scroll view on the family-tree screen. Each scroll dismisses the
 * existing arrows and shows a new arrow labelled emperor_profile at the stored anchor view, so the
 * pointer follows the anchor as the content moves.
 */
package app.tutorial.ui;

import android.view.View;

import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;

import app.meldenor.relatives.FamilyTreeFragment;
import app.tutorial2.TutorialHighlight;

public class EmperorProfileClickListener implements CustomScrollView.ScrollListener {
    public final EmperorSkillTutorialHandler presenter;
    public final View anchor;
    public final FamilyTreeFragment screen;
    public final BuildTutorialStep step;

    public EmperorProfileClickListener(EmperorSkillTutorialHandler presenter, View anchor, FamilyTreeFragment screen, BuildTutorialStep step) {
        this.presenter = presenter;
        this.anchor = anchor;
        this.screen = screen;
        this.step = step;
    }

    @Override
    public void onScrolled(View scrollView) {
        presenter.dismissArrows();
        TutorialHighlight arrow = presenter.createArrowWithText(anchor, 0, "emperor_profile");
        presenter.showArrowDialog(arrow, 1, screen, step);
    }
}
