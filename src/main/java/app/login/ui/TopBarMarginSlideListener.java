/*
 * Registered as a global layout listener on the tree observer held by helper, it waits for
 * slideView to get a width, then animates diamondLayout's right margin to that negative width and
 * unregisters itself.
 */
package app.login.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import app.ui.observer.ViewTreeObserverHelper;

/**
 * Slides the top bar diamondLayout out by animating its right margin to minus slideView's width. This runs
 * once, on the first layout pass with a non-zero width.
 */
public class TopBarMarginSlideListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final BaseVillageInactiveFragment fragment;
    public final View slideView;
    public final ViewTreeObserverHelper helper;
    /**
     * Keeps later layout passes from starting a second animator while the listener is still
     * registered.
     */
    public boolean animationStarted;

    public TopBarMarginSlideListener(BaseVillageInactiveFragment fragment, View slideView, ViewTreeObserverHelper helper) {
        this.fragment = fragment;
        this.slideView = slideView;
        this.helper = helper;
        this.animationStarted = false;
    }

    @Override
    public void onGlobalLayout() {
        // A width of 120 gives a target margin of -120; a width of 0 means not yet measured, so
        // the pass is skipped.
        int rightEnded = -slideView.getWidth();
        if (!animationStarted && rightEnded != 0) {

            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fragment.diamondLayout.getLayoutParams();
            ValueAnimator animator = ValueAnimator.ofInt(layoutParams.rightMargin, rightEnded);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    layoutParams.rightMargin = (Integer) animation.getAnimatedValue();
                    // Changing the params in place does not re-lay out the view, so each frame
                    // asks for a layout.
                    fragment.diamondLayout.requestLayout();
                }
            });
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(fragment.sideAnimDuration);
            animator.start();
            animationStarted = true;
        }
        // If the observer is not ready, the listener stays registered and the next pass tries the
        // removal again.
        if (animationStarted && helper.isObserverReady()) {
            helper.treeObserver.removeOnGlobalLayoutListener(this);
        }
    }
}
