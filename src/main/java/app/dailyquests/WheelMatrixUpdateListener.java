/*
 * Tilts the wheel's arrow by percentage times 45 degrees about its top centre.
 * WheelSpinEndListener drives it from 1 to 0. The matrix is reset each frame so rotations do not
 * pile up. Example: 0.5 with spinDirection -1 gives -22.5 degrees.
 */
package app.dailyquests;

import android.animation.ValueAnimator;

import org.pelrirel.android.v6.mvcfork.view.dailyQuests.FRotaryWheelSelectorView;

public class WheelMatrixUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	public final FRotaryWheelSelectorView wheel;

	public WheelMatrixUpdateListener(FRotaryWheelSelectorView wheel) {
		this.wheel = wheel;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		final float percentage = (float) animation.getAnimatedValue();

		wheel.arrowMatrix.reset();
		wheel.arrowMatrix.setTranslate(wheel.arrowLeft, wheel.arrowTop);

		// Tilt the arrow in the spin direction, easing back to upright
		wheel.arrowMatrix.postRotate(percentage * 45.0F * wheel.spinDirection, wheel.centerX, wheel.arrowTop);

		wheel.invalidate();
	}
}
