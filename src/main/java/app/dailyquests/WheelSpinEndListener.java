/*
 * Runs when the snap animation stops. It fixes the wheel matrix, starts the 250 ms settle
 * animation that eases the arrow's tilt to zero, and disables the wheel. After 1000 ms it reports
 * the landed reward index through invalidateHandler. If that handler is null, nothing is reported.
 */
package app.dailyquests;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;

import app.ui.helpers.AnimationEndAdapter;

import org.pelrirel.android.v6.mvcfork.view.dailyQuests.FRotaryWheelSelectorView;

public class WheelSpinEndListener extends AnimationEndAdapter {

	public final FRotaryWheelSelectorView wheel;

	public WheelSpinEndListener(FRotaryWheelSelectorView wheel) {
		this.wheel = wheel;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		wheel.updateWheelMatrix();

		if (wheel.settleAnimator == null) {
			wheel.settleAnimator = ValueAnimator.ofFloat(1, 0).setDuration(250);
		}
		wheel.settleAnimator.addUpdateListener(new WheelMatrixUpdateListener(wheel));
		wheel.settleAnimator.setInterpolator(new AccelerateInterpolator());
		wheel.settleAnimator.start();

		wheel.setEnabled(false);

		if (wheel.invalidateHandler != null) {
			wheel.invalidateHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Report the index of the reward the wheel stopped at (16 sectors of 22.5 degrees)
					if (wheel.listener != null && wheel.listener.get() != null) {
						// Example: a rewardAngle of 45 gives 45 / 22.5 = 2, so index 14 is
						// reported, and a rewardAngle of 0 gives 16.
						wheel.listener.get().onSpinFinished(16 - Math.round(wheel.rewardAngle / 22.5F));
					}
				}
			}, 1000);
		}
		wheel.invalidate();
	}
}
