/*
 * Routes clicks from views with Integer tags for a BaseVillageInactiveFragment. It ignores other
 * tags and disables the owner's layout. Tag -1 then fades the diamond icon in over 300 ms, and any
 * other tag goes to onSideElementClicked.
 */
package app.login.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;

import app.ui.list.AbstractView;

public class DiamondClickListener extends AbstractView.ViewClickListener {
    private final BaseVillageInactiveFragment owner;
    public DiamondClickListener(BaseVillageInactiveFragment owner) {
        // owner.super() binds the inner ViewClickListener superclass to the owner.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void handleClick(View v) {
        if (!(v.getTag() instanceof Integer)) {
            return;
        }
        int clickTag = (Integer) v.getTag();

        owner.disableLayout();
        if (clickTag == -1) {
            AlphaAnimation fadeOutAnimation = new AlphaAnimation(0.2f, 1f);
            fadeOutAnimation.setDuration(300);
            fadeOutAnimation.setAnimationListener(new ControllerAnimationListener(owner));
            owner.diamondIcon.startAnimation(fadeOutAnimation);
        } else {
            owner.onSideElementClicked(clickTag);
        }
    }
}
