package app.map.search.details;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Rotates the chat arrow after the chat group has slid to its target margin.
 */
public class ArrowRotationAnimatorListener extends AnimatorListenerAdapter {

	public final GlobalMapFragment fragment;
	public final int targetMargin;

	public ArrowRotationAnimatorListener(GlobalMapFragment fragment, int targetMargin) {
		this.fragment = fragment;
		this.targetMargin = targetMargin;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// A zero target means the chat ended up shown, so the arrow turns to 180 degrees; any
		// other target turns it back to 0.
		int degrees = targetMargin == 0 ? 180 : 0;
		fragment.chatArrowToggle.animate().rotation(degrees).start();
	}
}
