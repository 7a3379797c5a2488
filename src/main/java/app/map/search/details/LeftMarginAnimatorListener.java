/*
 * Copies each animated integer into the shared left margin and requests a layout of the chat
 * group, because changing the params alone does not move the view on screen.
 */
package app.map.search.details;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

/**
 * Applies the animated left margin to the chat group.
 */
public class LeftMarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

	public final GlobalMapFragment fragment;
	public final LinearLayout.LayoutParams params;

	public LeftMarginAnimatorListener(GlobalMapFragment fragment, LinearLayout.LayoutParams params) {
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		// The animator is built with ofInt, so the value is an Integer.
		params.leftMargin = (int) valueAnimator.getAnimatedValue();
		fragment.chatGroup.requestLayout();
	}
}
