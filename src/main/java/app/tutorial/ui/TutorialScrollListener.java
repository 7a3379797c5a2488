/*
 * Keeps item-tutorial arrows aligned with a moving build list by recomputing them on every
 * onScroll callback, which fires repeatedly while the list moves. Once the owner is skipped,
 * nothing is redrawn. Scroll state changes are ignored.
 */
package app.tutorial.ui;

import android.widget.AbsListView;

import app.build.screen.BuildScreen;

import org.pelrirel.android.v6.mvc.entity.tutorial.steps.VillageBuildingTutorialStep;

public class TutorialScrollListener implements AbsListView.OnScrollListener {
    public final AbstractItemTutorialHandler owner;
    public final VillageBuildingTutorialStep step;
    public final BuildScreen screen;

    public TutorialScrollListener(final AbstractItemTutorialHandler owner, VillageBuildingTutorialStep step, BuildScreen screen) {
        this.owner = owner;
        this.step = step;
        this.screen = screen;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.owner.skipped) {
            return;
        }
        // Dismissing first makes each callback replace the arrows instead of stacking new ones on
        // top.
        owner.dismissArrows();
        owner.showArrows(owner.getHighlights(step, screen), step, screen);
    }
}
