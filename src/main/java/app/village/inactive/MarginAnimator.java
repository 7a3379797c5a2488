/*
 * Applies each frame of an int animation to the chat group's left margin and asks for a new
 * layout.
 */
package app.village.inactive;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

public class MarginAnimator implements ValueAnimator.AnimatorUpdateListener
{
	public final VillageInactiveFragment panel;
	public final LinearLayout.LayoutParams params;
	
	public MarginAnimator(VillageInactiveFragment panel, LinearLayout.LayoutParams params) {
		this.panel = panel;
		this.params = params;
	}
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The cast assumes an int-valued animator; a float value throws ClassCastException here.
		params.leftMargin = (int) animation.getAnimatedValue();
		panel.chatGroup.requestLayout();
	}
}
