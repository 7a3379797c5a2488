package app.ui.helpers;

import android.view.animation.Animation;

/**
 * Start and repeat are no-ops, leaving subclasses to implement only onAnimationEnd.
 */
public abstract class AnimationListenerAdapter implements Animation.AnimationListener{	

	@Override
	public void onAnimationRepeat(Animation animation) {
		// do nothing on repeat
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// do nothing on start
	}

}
