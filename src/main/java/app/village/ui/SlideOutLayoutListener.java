/*
 * Slides the right footer panel on its first layout pass, animating its right margin from the
 * current value to minus the corner icon's width, and then removes itself. Unlike the left-panel
 * listener, it triggers nothing when the animation ends.
 */
package app.village.ui;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import app.ui.observer.ViewTreeObserverHelper;

public class SlideOutLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VillageFragment host;

    /**
     * Prevents a second animation if the callback fires again before it is removed.
     */
    public boolean animated;

    public final ViewTreeObserverHelper observer;

    public SlideOutLayoutListener(VillageFragment host, ViewTreeObserverHelper observer) {
        this.host = host;
        this.observer = observer;
        this.animated = false;
    }

    @Override
    public void onGlobalLayout() {
        int currentMargin = -host.cornerIcon.getWidth();
        // With a zero icon width no animation starts, and the listener is still removed below, so
        // it does not retry.
        if (!animated && currentMargin != 0) {
            final ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) host.rightFooterPanel.getLayoutParams();

            // A 30 px corner icon and a current right margin of 0 give an animation from 0 to -30
            // over the host's animation duration, with decelerate easing.
            ValueAnimator animator = ValueAnimator.ofInt(margins.rightMargin, currentMargin);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    margins.rightMargin = (int) valueAnimator.getAnimatedValue();
                    // Each frame requests a layout so the new margin takes effect.
                    host.rightFooterPanel.requestLayout();
                }
            });

            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(host.animationDuration);
            animator.start();

            animated = true;
        }

        // A dead observer can no longer be used, so a fresh one is taken from the panel
        ViewTreeObserverHelper helper = observer.isAlive()
                ? observer
                : new ViewTreeObserverHelper(host.rightFooterPanel.getViewTreeObserver());

        // Runs on every call, so the listener handles exactly one layout pass.
        helper.viewTreeObserver.removeOnGlobalLayoutListener(this);
    }
}
