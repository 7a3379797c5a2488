/*
 * Runs when a rotation animation ends and starts a second rotation of the panel's chat arrow
 * toggle.
 */
package app.village.inactive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ArrowRotateEndListener extends AnimatorListenerAdapter
{
	public final VillageInactiveFragment panel;
	public final int expanded;
	
	public ArrowRotateEndListener(VillageInactiveFragment panel, int expanded) {
		this.panel = panel;
		this.expanded = expanded;
	}
	@Override
	public void onAnimationEnd(Animator animation) {
		// An expanded value of 0 ends at 180 degrees; any other value ends at 0.
		final int finishRotation = expanded == 0 ? 180 : 0;
		panel.chatArrowToggle.animate().rotation(finishRotation).start();
	}
}
