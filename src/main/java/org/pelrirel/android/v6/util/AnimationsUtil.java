/*
 * Static helpers that build property animations on views: a number counting up or down in a
 * TextView, a change of layout width, and a rotation shake that can be wrapped in a scale-up and
 * scale-down. The two counter helpers read the starting number from the view's text and pass it to
 * animateCounter. animateCounter drives a float ValueAnimator and writes each frame's value as
 * text.
 */
package org.pelrirel.android.v6.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.text.NumberFormat;
import java.text.ParseException;

public class AnimationsUtil {

	/**
	 * Each frame's float is truncated to a long, so animating from 0 to 2.9 shows only 0, 1 and 2.
	 * A null format prints the plain long. The start value is widened to float, so 16777217 starts
	 * at 16777216.
	 */
	public static void animateCounter(final TextView view, long from, float to,
			int duration, int delay, Interpolator interpolator,
			final NumberFormat format, Animator.AnimatorListener listener) {

		// A null view returns before any animator is made, so the listener is never called.
		if (view == null)
			return;

		ValueAnimator animator = ValueAnimator.ofFloat(from, to);
		animator.setDuration(duration);
		animator.setInterpolator(interpolator);
		animator.setStartDelay(delay);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				long animatedValue = ((Float) animation.getAnimatedValue())
						.longValue();
				String convertedText = format == null ? String
						.valueOf(animatedValue) : format.format(animatedValue);
				view.setText(convertedText);
			}
		});

		if (listener != null) {
			animator.addListener(listener);
		}
		
		animator.start();
	}

	/**
	 * Counts from the number the view already shows, with no end listener.
	 */
	public static void animateCounterFromText(TextView view, long to,
			int duration, int delay, Interpolator interpolator,
			final NumberFormat format) {
		animateCounterFromTextWithListener(view, to, duration, delay,
				interpolator, format, null);
	}

	public static void animateCounterFromTextWithListener(TextView view,
			long to, int duration, int delay, Interpolator interpolator,
			final NumberFormat format, Animator.AnimatorListener listener) {

		if (view == null)
			return;

		String from = view.getText().toString();
		long fromValue = 0;

		// Empty text starts the count at 0. Text the format cannot parse is logged and also starts
		// at 0. The format must not be null whenever the text is non-empty.
		if (from != null && from.length() > 0) {
			try {
				fromValue = format.parse(from).longValue();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		animateCounter(view, fromValue, to, duration, delay, interpolator,
				format, listener);
	}

	/**
	 * Animates in two legs over 300 ms in all: from the measured width to before, then on to
	 * after. Example: a measured width of 100, before 200 and after 50 give 100→200→50. The view
	 * must already have layout params.
	 */
	public static void animateViewWidth(final View view, int before, int after) {
		ValueAnimator animator = ValueAnimator.ofInt(view.getMeasuredWidth(),
				before, after);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int modifiedValue = (Integer) animation.getAnimatedValue();
				ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
				layoutParams.width = modifiedValue;
				view.setLayoutParams(layoutParams);
			}
		});
		animator.setDuration(300);
		animator.start();
	}

	/**
	 * Shake timing: 0→6° in 46 ms, then ten reversing 92 ms passes between 6° and -6° (repeat
	 * count 9), then 6°→0° in 46 ms. That is 1012 ms in total.
	 */
	public static Animator createShakeAndScaleAnimator(final View view,
			final boolean repeat, final float maxScale, int startDelay) {
		//shake right
		ObjectAnimator shakeStartAnim = ObjectAnimator.ofFloat(view, "rotation", 0f, 6f);
		shakeStartAnim.setDuration(46);

		//shake left
		ObjectAnimator shakeEndAnim = ObjectAnimator.ofFloat(view, "rotation", 6f, 0f);
		shakeEndAnim.setDuration(46);

		//shake left-right
		ObjectAnimator shakeAnim = ObjectAnimator.ofFloat(view, "rotation", 6f,
				-6f);
		shakeAnim.setDuration(92);
		shakeAnim.setRepeatCount(9);
		shakeAnim.setRepeatMode(ValueAnimator.REVERSE);
		shakeAnim.setInterpolator(new LinearInterpolator());

		AnimatorSet shakeSet = new AnimatorSet();
		shakeSet.playSequentially(shakeStartAnim, shakeAnim, shakeEndAnim);

		// A maxScale of 1 or less returns the bare shake, so startDelay and repeat take effect
		// only when scaling. The caller must start the returned animator.
		if (maxScale <= 1) {
			return shakeSet;
		} else {
			AnimatorSet scaleUpSet = new AnimatorSet();
			ObjectAnimator scaleUpXAnim = ObjectAnimator.ofFloat(view, "scaleX",
					1f, maxScale);
			scaleUpXAnim.setDuration(400);
			ObjectAnimator scaleUpYAnim = ObjectAnimator.ofFloat(view, "scaleY",
					1f, maxScale);
			scaleUpYAnim.setDuration(400);
			scaleUpSet.playTogether(scaleUpXAnim, scaleUpYAnim);

			AnimatorSet scaleDownSet = new AnimatorSet();
			ObjectAnimator scaleDown1XAnim = ObjectAnimator.ofFloat(view,
					"scaleX", maxScale, 1f);
			scaleDown1XAnim.setDuration(300);
			ObjectAnimator scaleDown1YAnim = ObjectAnimator.ofFloat(view,
					"scaleY", maxScale, 1f);
			scaleDown1YAnim.setDuration(300);
			scaleDownSet.playTogether(scaleDown1XAnim, scaleDown1YAnim);

			// The full run is 400 ms of growth, 1012 ms of shake and 300 ms of shrink, 1712 ms in
			// all after the start delay.
			AnimatorSet set = new AnimatorSet();
			set.setStartDelay(startDelay);
			set.playSequentially(scaleUpSet, shakeSet, scaleDownSet);
			// Repeating restarts the whole set from its end listener, and each restart waits
			// through startDelay again.
			if (repeat) {
				set.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						animation.start();
					}
				});
			}
			return set;
		}
	}

	public enum MoveToType {
		MATCH_CENTER, MATCH_BOTTOM_CENTER, MATCH_TOP_CENTER, MATCH_RIGHT_CENTER, MATCH_LEFT_CENTER, MATCH_TOP_LEFT, MATCH_TOP_RIGHT, MATCH_BOTTOM_LEFT, MATCH_BOTTOM_RIGHT
	}
}
