/*
 * When an animator ends, a true success flag starts the flip reveal. False or null instead shakes
 * the result group by one twentieth of its width and marks the result visible.
 */
package app.evderix.purchase;

import android.animation.Animator;

import app.ui.helpers.AnimationEndAdapter;

public class ResultAnimationEndListener extends AnimationEndAdapter {
	public final EvderixResultAnimation owner;

	public ResultAnimationEndListener(EvderixResultAnimation owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (owner.entity.getIsSuccessful() != null && owner.entity.getIsSuccessful()) {
			owner.playRevealAnimation();
		} else {
			EvderixResultAnimation.shakeView(owner.resultGroup, 300L, owner.resultGroup.getWidth() / 20f, false);
			owner.resultVisible = true;
		}
	}
}
