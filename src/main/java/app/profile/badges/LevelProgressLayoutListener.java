/*
 * Runs once the view tree has been laid out. It sets the close position of MilitaryProfileTab's
 * description container, expands the container and turns its arrow to 180 degrees, the same opened
 * look DropdownToggleCallback gives.
 */
package app.profile.badges;

import android.view.ViewTreeObserver;
import android.view.animation.AnticipateOvershootInterpolator;

public class LevelProgressLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MilitaryProfileTab dropdown;
    public final int closePosition;

    public LevelProgressLayoutListener(MilitaryProfileTab dropdownToggleCallback, int closePosition) {
        this.dropdown = dropdownToggleCallback;
        this.closePosition = closePosition;
    }

    @Override
    public void onGlobalLayout() {
        // The close position is set before expand() so that the later collapse uses this value.
        dropdown.mDescriptionContainer.setClosePosition(closePosition);
        dropdown.mDescriptionContainer.expand();
        dropdown.mDescriptionArrow.animate().setDuration(350)
                               .setInterpolator(new AnticipateOvershootInterpolator())
                               .rotation(180);
    }
}
