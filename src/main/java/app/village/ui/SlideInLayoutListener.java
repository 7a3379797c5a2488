/*
 * Slides the left footer panel once its badge icon has a width, animating the panel's left margin
 * from its current value to minus that width. As a global layout listener, it starts at most one
 * animation per instance and removes itself at the end of the same call. When the animation ends,
 * it asks the host to check its panel triggers.
 */
package app.village.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import app.ui.observer.ViewTreeObserverHelper;

public class SlideInLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VillageFragment host;

    /**
     * Keeps a second animation from starting if the callback fires again before it is removed.
     */
    public boolean animated;

    public final ViewTreeObserverHelper observer;

    public SlideInLayoutListener(VillageFragment host, ViewTreeObserverHelper observer) {
        this.host = host;
        this.observer = observer;
        this.animated = false;
    }

    @Override
    public void onGlobalLayout() {
        int currentMargin = -host.badgeIcon.getWidth();
        // A zero width means the badge has not been measured yet. No animation starts then, and
        // because the listener is removed below in every case, it does not retry.
        if (!animated && currentMargin != 0) {
            final ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) host.leftFooterPanel.getLayoutParams();

            // For example, a current left margin of 0 and a badge 40 px wide animate the margin
            // from 0 to -40, with decelerate easing, over the host's animation duration.
            ValueAnimator animator = ValueAnimator.ofInt(margins.leftMargin, currentMargin);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    margins.leftMargin = (Integer) valueAnimator.getAnimatedValue();
                    // Changing the params alone does not move the panel, so each frame requests a
                    // new layout.
                    host.leftFooterPanel.requestLayout();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    boolean tutorial = VillageFragment.inTutorialFlag;
                    host.checkPanelTriggers();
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
                : new ViewTreeObserverHelper(host.leftFooterPanel.getViewTreeObserver());

        // Removal happens on every call, so this listener handles only one layout pass.
        helper.viewTreeObserver.removeOnGlobalLayoutListener(this);
    }
}
