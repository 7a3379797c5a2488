/*
 * Drives the snap animation set up in WheelSpinUpdateListener. It sets the wheel's rotation
 * outright from the animated value instead of adding to it, negated by lastDirection. For example,
 * 90 with direction 1 gives -90. It then rebuilds both matrices and redraws.
 */
package app.dailyquests;

import android.animation.ValueAnimator;

import org.pelrirel.android.v6.mvcfork.view.dailyQuests.FRotaryWheelSelectorView;

public class WheelAngleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	public final FRotaryWheelSelectorView wheel;

	public WheelAngleUpdateListener(FRotaryWheelSelectorView wheel) {
		this.wheel = wheel;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		int angle = (int) animation.getAnimatedValue();
		wheel.rotation = angle * wheel.lastDirection * -1;
		wheel.updateWheelMatrix();
		wheel.updateArrowMatrix();
		wheel.invalidate();
	}
}
