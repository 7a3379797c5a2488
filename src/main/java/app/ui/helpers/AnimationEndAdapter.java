package app.ui.helpers;

import android.animation.Animator;

/**
 * Animator listener whose callbacks all do nothing, leaving subclasses to implement only the
 * ones they need, usually onAnimationEnd.
 */
public abstract class AnimationEndAdapter implements Animator.AnimatorListener {

	@Override
	public void onAnimationStart(Animator animation) {
		// do nothing on start
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// do nothing on end
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		// do nothing on cancel
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		// do nothing on repeat
	}

}
