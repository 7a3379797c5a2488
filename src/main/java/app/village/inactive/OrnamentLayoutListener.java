/*
 * Global-layout listener that waits until the right ornament in the diamonds layout has a width.
 * It then animates the diamonds layout's right margin from its current value to minus that width,
 * decelerating, over the fragment's animDuration. It animates once, then unregisters through the
 * helper's observer as soon as the helper reports ready.
 */
package app.village.inactive;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import app.ui.observer.ViewTreeObserverHelper;

public class OrnamentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Set once the animation starts, so later layout passes only try to unregister.
     */
    public boolean animated;
    public final VillageInactiveFragment<?, ?> fragment;
    public final View ornamentView;
    public final ViewTreeObserverHelper tracker;

    public OrnamentLayoutListener(VillageInactiveFragment<?, ?> fragment, View ornamentView, ViewTreeObserverHelper tracker) {
        this.fragment = fragment;
        this.ornamentView = ornamentView;
        this.tracker = tracker;
        this.animated = false;
    }

    @Override
    public void onGlobalLayout() {
        // A width of 0 means the ornament is not laid out yet. Example: a 48 px ornament gives a
        // target right margin of -48.
        int ornamentWidth = -this.ornamentView.getWidth();
        if (!this.animated && ornamentWidth != 0) {
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.fragment.diamondLayout.getLayoutParams();
            ValueAnimator animator = ValueAnimator.ofInt(new int[]{params.rightMargin, ornamentWidth});
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    params.rightMargin = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                    OrnamentLayoutListener.this.fragment.diamondLayout.requestLayout();
                }
            });
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(this.fragment.animDuration);
            animator.start();
            this.animated = true;
        }
        // If the helper is not ready, the listener stays registered and tries again on the next
        // layout pass.
        if (this.animated && this.tracker.isReady()) {
            this.tracker.observer.removeOnGlobalLayoutListener(this);
        }
    }
}
