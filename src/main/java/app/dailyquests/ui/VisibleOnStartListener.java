/*
 * Makes the given view visible as soon as the animation it listens to starts, so a view that was
 * hidden beforehand shows for the whole run and not only after it ends.
 */
package app.dailyquests.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the collapsed header of a wheel tab as its fade-in starts.
 */
public class VisibleOnStartListener extends AnimatorListenerAdapter {

    public final AchievementsPresenter.WheelTabManager manager;
    public final View view;

    public VisibleOnStartListener(AchievementsPresenter.WheelTabManager manager, View view) {
        this.manager = manager;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.setVisibility(View.VISIBLE);
    }
}
