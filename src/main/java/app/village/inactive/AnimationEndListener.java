/*
 * Animation listener that, when the animation ends, calls the fragment controller's
 * loadBuyDiamonds. ButtonClickHandler attaches it to the diamond icon fade.
 */
package app.village.inactive;

import android.view.animation.Animation;

public class AnimationEndListener implements Animation.AnimationListener {
    public final VillageInactiveFragment<?, ?> fragment;

    public AnimationEndListener(VillageInactiveFragment<?, ?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.controller.loadBuyDiamonds();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
