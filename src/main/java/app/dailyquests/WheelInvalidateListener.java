/*
 * Redraws the wheel on every animation frame without changing its state.
 */
package app.dailyquests;

import android.animation.ValueAnimator;

import org.pelrirel.android.v6.mvcfork.view.dailyQuests.FRotaryWheelSelectorView;

public class WheelInvalidateListener implements ValueAnimator.AnimatorUpdateListener {

	public final FRotaryWheelSelectorView wheel;

	public WheelInvalidateListener(FRotaryWheelSelectorView wheel) {
		this.wheel = wheel;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		wheel.invalidate();
	}
}
