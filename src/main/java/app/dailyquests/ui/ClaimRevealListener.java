/*
 * Chains three steps after the reward counter animation ends. First the play icon shrinks away
 * with anticipation, then the checked icon grows in with overshoot, and 400 ms later the callback
 * claims the multiplied reward. Each step starts from the previous step's end listener, so the
 * order is fixed and the claim comes only after both icon animations finish.
 */
package app.dailyquests.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;

public class ClaimRevealListener extends AnimatorListenerAdapter {
	public final FortuneWheelClaimFragment fragment;

	public ClaimRevealListener(FortuneWheelClaimFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		fragment.adPlayIcon.animate().scaleX(0.0F).scaleY(0.0F).setDuration(300).setInterpolator(new AnticipateInterpolator())
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						// Setting scale 0 before making the icon visible avoids a frame drawn at
						// full size before it grows.
						fragment.adCheckedIcon.setScaleX(0.0F);
						fragment.adCheckedIcon.setScaleY(0.0F);
						fragment.adCheckedIcon.setVisibility(View.VISIBLE);
						fragment.adCheckedIcon.animate().scaleX(1f).scaleY(1f).setInterpolator(new OvershootInterpolator()).setDuration(300).setListener(new AnimatorListenerAdapter() {
							@Override
							public void onAnimationEnd(Animator animation) {
								super.onAnimationEnd(animation);
								// The no-argument Handler posts to the looper of the thread
								// running this end callback.
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										// The callback is read through the weak reference when the
										// delay ends. If it has been cleared, the claim is
										// skipped.
										FortuneWheelClaimFragment.ClaimCallback callback = fragment.getCallback();
										if (callback != null) {
											callback.claimReward(true);
										}
									}
								}, 400);
							}
						});
					}
				});
	}
}
