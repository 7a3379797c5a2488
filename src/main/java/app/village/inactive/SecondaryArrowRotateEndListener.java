/*
 * Runs when a rotation animation ends and starts a second rotation of the fragment's chat arrow
 * toggle.
 */
package app.village.inactive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class SecondaryArrowRotateEndListener extends AnimatorListenerAdapter
{
	public final VillageFragment fragment;
	public final int expanded;
	
	public SecondaryArrowRotateEndListener(VillageFragment fragment, int expanded) {
		this.fragment = fragment;
		this.expanded = expanded;
	}
	@Override
	public void onAnimationEnd(Animator animation) {
		// An expanded value of 0 ends at 180 degrees; any other value ends at 0.
		final int finishRotation = expanded == 0 ? 180 : 0;
		fragment.chatArrowToggle.animate().rotation(finishRotation).start();
	}
}
