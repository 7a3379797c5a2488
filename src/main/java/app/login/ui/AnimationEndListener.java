/*
 * Animation listener that, when the diamond icon's fade ends, asks the fragment's controller to
 * load the buy-diamonds screen. Its start and repeat callbacks do nothing.
 */
package app.login.ui;

import android.view.animation.Animation;

public class AnimationEndListener implements Animation.AnimationListener
{
    public final VillageFragment fragment;

    public AnimationEndListener(VillageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {

    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        fragment.controller.loadBuyDiamonds();
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }
}
