package app.dailyquests.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import ui.animation.FrameAnimationDrawable;

/**
 * Runs when the right hint arrow has played: plays the left arrow the same way, and tells the
 * given listener when that one ends.
 */
public class ShowAnimationListener implements Animation.AnimationListener {

    public final AchievementsPresenter presenter;
    public final Animation.AnimationListener listener;

    public ShowAnimationListener(AchievementsPresenter presenter, Animation.AnimationListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ImageView arrow = presenter.leftArrow;
        FrameAnimationDrawable drawable = presenter.leftArrowDrawable;
        if (arrow == null || drawable == null) {
            return;
        }
        drawable.stop();
        drawable.selectDrawable(0);
        drawable.listener = new WheelAnimationState(presenter, drawable, arrow, listener);
        arrow.setVisibility(View.VISIBLE);
        drawable.start();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
