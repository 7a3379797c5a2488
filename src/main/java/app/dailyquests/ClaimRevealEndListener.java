/*
 * Ends the reverse counter animation by clearing the claiming flag and making all three
 * claim-screen buttons clickable again, so WheelClaimFragment.onClick accepts taps once more.
 */
package app.dailyquests;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ClaimRevealEndListener extends AnimatorListenerAdapter {

	public final WheelClaimFragment owner;

	public ClaimRevealEndListener(WheelClaimFragment owner) {
		this.owner = owner;
	}


	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		owner.claiming = false;
		owner.fyberButton.setClickable(true);
		owner.respinButton.setClickable(true);
		owner.claimButton.setClickable(true);
	}
}
