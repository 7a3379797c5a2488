package app.dailyquests;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import org.pelrirel.android.v6.mvcfork.view.dailyQuests.FRotaryWheelSelectorView;

/**
 * Endless spin step: advances rotation each frame and switches to the landing animation once the
 * reward is known.
 */
public class WheelSpinUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	public final FRotaryWheelSelectorView wheel;

	public WheelSpinUpdateListener(FRotaryWheelSelectorView wheel) {
		this.wheel = wheel;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		int angle = (int) animation.getAnimatedValue();
		// Adds the animated value, so each frame's step grows as the value rises toward 360 within
		// a cycle.
		wheel.rotation += angle * wheel.lastDirection * -1;
		wheel.rotation = wheel.normalizeAngle(wheel.rotation);

		wheel.updateWheelMatrix();
		wheel.updateArrowMatrix();

		// Near the top and with a known reward: stop the endless spin and let the wheel land on the reward
		if ((wheel.rotation < 10 || wheel.rotation > 350) && wheel.rewardAngle != -1) {
			animation.cancel();

			// Angle left to the reward in the spin direction
			final int sumAngle = (wheel.lastDirection < 0) ? wheel.rewardAngle : 360 - wheel.rewardAngle;
			wheel.updateArrowMatrix();

			// Three more full turns before landing
			if (wheel.snapAnimator == null) {
				wheel.snapAnimator = ValueAnimator.ofInt(0, 1080 + sumAngle);
			} else {
				wheel.snapAnimator.setIntValues(0, 1080 + sumAngle);
				wheel.snapAnimator.removeAllListeners();
				wheel.snapAnimator.removeAllUpdateListeners();
			}

			wheel.spinDirection = wheel.lastDirection;
			wheel.snapAnimator.setDuration(6000);
			wheel.snapAnimator.setInterpolator(new DecelerateInterpolator());
			wheel.snapAnimator.addListener(new WheelSpinEndListener(wheel));
			wheel.snapAnimator.addUpdateListener(new WheelAngleUpdateListener(wheel));

			wheel.snapAnimator.start();
		}

		wheel.invalidate();
	}
}
