package app.village.ui;

import android.view.animation.Animation;

import app.callbacks.GameMenuController;
import app.ui.helpers.AnimationListenerAdapter;

/**
 * Opens the buy diamonds screen when the animation ends. The fragment's controller must be a
 * GameMenuController, or the cast throws.
 */
public class AnimationEndListener extends AnimationListenerAdapter {

    public final VillageFragment fragment;

    public AnimationEndListener(VillageFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ((GameMenuController) fragment.controller).loadBuyDiamonds();
    }
}
