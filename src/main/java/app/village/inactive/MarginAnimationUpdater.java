/*
 * Animator update listener that writes each animated integer into the left or the right margin of
 * the given layout params, then requests a layout of the target view.
 */
package app.village.inactive;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class MarginAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup.MarginLayoutParams params;
    public final View view;
    public final boolean useLeft;

    public MarginAnimationUpdater(VillageInactiveFragment<?, ?> fragment, boolean isLeft, ViewGroup.MarginLayoutParams layoutParams, View targetView) {
        this.useLeft = isLeft;
        this.params = layoutParams;
        this.view = targetView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (useLeft) {
            params.leftMargin = (int) animation.getAnimatedValue();
        } else {
            params.rightMargin = (int) animation.getAnimatedValue();
        }
        // Changing the params alone shows nothing; requestLayout makes the parent apply the new
        // margin.
        view.requestLayout();
    }
}
