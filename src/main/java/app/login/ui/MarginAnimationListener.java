/*
 * Slides the owner's diamond layout by animating its right margin once a watched view has a
 * measured width. On each global layout pass it starts, at most once, a decelerating animation
 * from the current right margin to minus the view's width, lasting owner.sideAnimDuration. It
 * removes itself from the observer once the animation has started and the helper reports the
 * observer valid.
 */
package app.login.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import app.ui.observer.ViewTreeObserverHelper;

public class MarginAnimationListener implements ViewTreeObserver.OnGlobalLayoutListener{

    public final BaseVillageInactiveFragment owner;
    public final View view;
    public final ViewTreeObserverHelper viewHolder;
    public boolean animationStarted;

    public MarginAnimationListener(BaseVillageInactiveFragment owner, View view, ViewTreeObserverHelper viewHolder) {
        this.owner = owner;
        this.view = view;
        this.viewHolder = viewHolder;
        animationStarted = false;
    }

    @Override
    public void onGlobalLayout() {
        int width = view.getWidth();

        // A zero width means the view is not measured yet, so nothing starts and the listener
        // waits for a later pass. A width of 300 gives a target margin of -300.
        int leftMargin = width != 0 ? -width : width;
        if (!animationStarted && leftMargin != 0) {
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) owner.diamondLayout.getLayoutParams();
            ValueAnimator animator = ValueAnimator.ofInt(params.rightMargin, leftMargin);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame writes the margin and calls requestLayout, because changing the
                    // LayoutParams alone does not run layout again.
                    params.rightMargin = (int) animation.getAnimatedValue();
                    owner.diamondLayout.requestLayout();
                }
            });
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(owner.sideAnimDuration);
            animator.start();
            animationStarted = true;
        }
        // Removal waits for a valid observer, so the listener can fire again after starting, and
        // animationStarted keeps it from starting a second animation.
        if (animationStarted && viewHolder.isValid()) {
            viewHolder.observer.removeOnGlobalLayoutListener(this);
        }
    }
}
