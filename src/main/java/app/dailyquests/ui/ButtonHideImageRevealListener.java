/*
 * When the button's hide animation ends, the button becomes invisible and the image pops in where
 * it was, scaling from 0 to 1 over 300 ms with overshoot.
 */
package app.dailyquests.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;

public class ButtonHideImageRevealListener extends AnimatorListenerAdapter {
	public final Button button;
	public final ImageView image;

	public ButtonHideImageRevealListener(DailyQuestsPrizesFragment fragmentDailyQuestsPrizes, Button btnFinish, ImageView ivFinished) {
		this.button = btnFinish;
		this.image = ivFinished;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		button.setVisibility(View.INVISIBLE);
		// Clearing the listener stops this reveal from firing again on the button's next
		// animation.
		button.animate().setListener(null).setInterpolator(null);
		image.setScaleX(0.0F);
		image.setScaleY(0.0F);
		image.setVisibility(View.VISIBLE);
		image.animate().scaleX(1.0F).scaleY(1.0F).setDuration(300).setInterpolator(new OvershootInterpolator())
				.withEndAction(new Runnable() {
					@Override
					public void run() {
						// Resets the image's animator so later animations don't inherit the
						// overshoot interpolator.
						image.animate().setListener(null).setInterpolator(null);
					}
				});
	}
}
