/*
 * Drives a scroll view from an integer animator. Each frame sets the vertical scroll to the
 * animated value, so the animator's start and end values are absolute scroll positions.
 */
package app.profile.badges;

import android.animation.ValueAnimator;

import org.pelrirel.android.v6.custom.view.CustomScrollView;

public class ScrollAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final CustomScrollView scrollView;

    public ScrollAnimatorListener(BadgesMedalsFragment fragment, CustomScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int val = (Integer)animation.getAnimatedValue();
        scrollView.setScrollY(val);
    }
}
