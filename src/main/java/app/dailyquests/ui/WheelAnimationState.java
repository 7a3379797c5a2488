package app.dailyquests.ui;

import android.view.View;
import android.view.animation.Animation;

import ui.animation.FrameAnimationDrawable;

/**
 * State of one run of the wheel's hint arrow animation. FrameAnimationDrawable reads it on every
 * frame: stopped is set at the last frame, and when the animation wraps back to frame 0 the arrow
 * is hidden, the drawable stopped and listener told that the animation ended.
 */
public class WheelAnimationState implements FrameAnimationDrawable.FrameEndListener {

    public final AchievementsPresenter presenter;
    public final FrameAnimationDrawable drawable;
    public final View imageView;
    public final Animation.AnimationListener listener;
    public boolean stopped;

    public WheelAnimationState(AchievementsPresenter presenter, FrameAnimationDrawable drawable,
                               View imageView, Animation.AnimationListener listener) {
        this.presenter = presenter;
        this.drawable = drawable;
        this.imageView = imageView;
        this.listener = listener;
    }
}
