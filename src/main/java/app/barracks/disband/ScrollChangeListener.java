/*
 * Hides the trainings screen's navigation arrows whenever its scroll view moves, whatever the old
 * and new positions are.
 */
package app.barracks.disband;

import androidx.core.widget.NestedScrollView;

public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    public final BarracksTrainingsFragment owner;

    public ScrollChangeListener(BarracksTrainingsFragment barracksTrainingsFragment) {
        this.owner = barracksTrainingsFragment;
    }

    @Override // androidx.core.widget.NestedScrollView.OnScrollChangeListener
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        BarracksTrainingsFragment barracksTrainingsFragment = this.owner;
        barracksTrainingsFragment.navHelper.dismissArrows();
    }
}
