/*
 * Sets the trainings fragment's maxExpandedHeight to twice the reported intrinsic height, e.g. 120
 * gives 240, and ignores the width.
 */
package app.barracks.disband;

import app.ui.helpers.ViewHolders;

public final class SliderChangeListener implements ViewHolders.SizeCallback {
    public final BarracksTrainingsFragment owner;

    public SliderChangeListener(BarracksTrainingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSizeReady(int intrinsicWidth, int intrinsicHeight) {
        BarracksTrainingsFragment owner = this.owner;
        owner.maxExpandedHeight = (int) (intrinsicHeight * 2.0f);
    }
}
