/*
 * Listens for an animation to finish and then asks the owning fragment's controller to load the
 * buy-diamonds content. It ignores animation start and repeat events.
 */
package app.login.ui;

import android.view.animation.Animation;

public class ControllerAnimationListener implements Animation.AnimationListener {
    public final BaseVillageInactiveFragment owner;

    public ControllerAnimationListener(BaseVillageInactiveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.controller.loadBuyDiamonds();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
