/*
 * Listener for the reward flash: when the player reports a loop start, it frees the owner's layer
 * and resets the result views.
 */
package app.evderix.purchase;

import app.animation.flash.FlaPlayer;

public class AnimationCallback implements FlaPlayer.FlaPlayerListener {

	public final EvderixResultAnimation owner;

	public AnimationCallback(EvderixResultAnimation owner) {
		this.owner = owner;
	}

	@Override
	public void onLoopStart() {
		owner.al.release();
		owner.resetUi();
	}

	@Override
	public void onEnd() {
	}
}
