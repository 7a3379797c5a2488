package app.dailyquests;

import android.animation.ValueAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import org.pelrirel.android.v6.mvcfork.view.dailyQuests.FRotaryWheelSelectorView;

/**
 * Starts the wheel spin on a fast fling; every other gesture is ignored.
 */
public class WheelFlingListener implements GestureDetector.OnGestureListener {

	public final FRotaryWheelSelectorView wheel;

	public WheelFlingListener(FRotaryWheelSelectorView wheel) {
		this.wheel = wheel;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		// Ignore
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Ignore
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Ignore
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// Ignore
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Needs more than 2000 pixels per second to the right or down; left or up flings have
		// negative velocity and never start a spin, nor does any fling during an animation.
		if (!wheel.isAnimating() && (velocityX > 2000 || velocityY > 2000)) {
			wheel.lastDirection = wheel.lastDirection;

			// The reward is not known yet
			wheel.rewardAngle = -1;

			// Tell the listener that the wheel has started to spin
			if (wheel.listener.get() != null) {
				wheel.listener.get().onSpinStarted();
			}

			wheel.spinDirection = wheel.lastDirection;

			// Bring the wheel into a whole-degree state in relation to the arrow up top
			wheel.updateArrowMatrix();
			wheel.rotation = Math.round(wheel.rotation = wheel.normalizeAngle(wheel.rotation));

			// Spin the wheel endlessly until the reward is known
			if (wheel.spinAnimator == null) {
				// Created once and reused by later spins.
				wheel.spinAnimator = ValueAnimator.ofInt(0, 360).setDuration(2000);
			}
			wheel.spinAnimator.setInterpolator(new DecelerateInterpolator());
			wheel.spinAnimator.setRepeatMode(ValueAnimator.RESTART);
			// Repeats until WheelSpinUpdateListener cancels it after the reward angle is set.
			wheel.spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
			wheel.spinAnimator.removeAllUpdateListeners();
			wheel.spinAnimator.addUpdateListener(new WheelSpinUpdateListener(wheel));

			wheel.spinAnimator.start();
		}
		// Always false, so the fling is never reported as consumed.
		return false;
	}
}
