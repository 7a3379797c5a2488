/*
 * Applies each animated integer value as the chat group's left margin.
 */
package app.login.ui;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

public class MarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseVillageFragment host;
    public final LinearLayout.LayoutParams params;

    public MarginAnimatorListener(BaseVillageFragment fragment, LinearLayout.LayoutParams params) {
        this.host = fragment;
        this.params = params;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Integer values, as from ValueAnimator.ofInt, or this cast
        // fails; the params object is changed in place, so a layout pass is requested each frame.
        this.params.leftMargin = (Integer) animator.getAnimatedValue();
        this.host.chatGroup.requestLayout();
    }
}
