package app.ui.list;

import android.view.animation.Animation;

import app.ui.helpers.AnimationListenerAdapter;

/**
 * Runs a callback once an animation ends and detaches itself from that animation.
 */
public class AnimationEndListener extends AnimationListenerAdapter {
	/**
	 * Callback reference
	 */
	public final AnimationManager.AnimationCallback callback;

	/**
	 * @param callback
	 *          Callback reference
	 */
	public AnimationEndListener(AnimationManager animationManager,
			AnimationManager.AnimationCallback callback) {
		// The manager argument is not stored; only the callback is kept.
		this.callback = callback;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation != null) {
			// Detaching first means a later run of the same animation will not call this callback
			// again.
			animation.setAnimationListener(null);
		}
		callback.onEnd();
	}
}
