/*
 * Forwards each frame's float value from a ValueAnimator to the owner's setItemsAlpha, so the four
 * item images and the arrow fade together.
 */
package app.evderix.purchase;

import android.animation.ValueAnimator;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	public final EvderixResultAnimation owner;

	public AlphaUpdateListener(EvderixResultAnimation owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float alpha = (float) animation.getAnimatedValue();
		owner.setItemsAlpha(alpha);
	}
}
