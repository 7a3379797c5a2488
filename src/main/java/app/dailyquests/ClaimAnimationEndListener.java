/*
 * Runs when the reward-doubling counter animation of WheelClaimFragment ends, waiting 700 ms on
 * the fragment's handler before acting. If the wheel callback reports ready, it unlocks the claim
 * screen at once. Otherwise it animates the amount from twice the reward back to the reward, and
 * ClaimRevealEndListener unlocks the screen once that finishes.
 */
package app.dailyquests;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.AccelerateInterpolator;

import java.text.NumberFormat;

import org.pelrirel.android.v6.util.AnimationsUtil;
import org.pelrirel.android.v6.util.NumberUtils;

public class ClaimAnimationEndListener extends AnimatorListenerAdapter {

	public final WheelClaimFragment owner;

	public ClaimAnimationEndListener(WheelClaimFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		// The handler is null once onDestroyView has run, so no delayed work is scheduled for a
		// view that is gone.
		if (owner.handler == null) {
			return;
		}
		owner.handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// If ready, just re-enable the buttons; otherwise count the amount back down first
				if (owner.getCallback().isWheelReady()) {
					owner.claiming = false;
					owner.fyberButton.setClickable(true);
					owner.respinButton.setClickable(true);
					owner.claimButton.setClickable(true);
				} else {
					// The counter's endpoints are swapped compared with
					// WheelClaimFragment.onClick, so the amount returns to the plain reward.
					final long value = owner.rewardAmount;
					final NumberFormat formatter = NumberUtils.compactFormat;
					AnimationsUtil.animateCounter(owner.claimAmount, 2L * value, value, 450, 0, new AccelerateInterpolator(), formatter, new ClaimRevealEndListener(owner));
				}
			}
		}, 700);
	}
}
