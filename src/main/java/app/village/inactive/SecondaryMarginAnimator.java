/*
 * Applies each frame of an int animation to the fragment's chat group left margin and asks for a
 * new layout.
 */
package app.village.inactive;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

public class SecondaryMarginAnimator implements ValueAnimator.AnimatorUpdateListener
{
	public final VillageFragment fragment;
	public final LinearLayout.LayoutParams params;
	
	public SecondaryMarginAnimator(VillageFragment fragment, LinearLayout.LayoutParams params) {
		this.fragment = fragment;
		this.params = params;
	}
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The cast assumes an int-valued animator; a float value throws ClassCastException here.
		params.leftMargin = (int) animation.getAnimatedValue();
		fragment.chatGroup.requestLayout();
	}
}
