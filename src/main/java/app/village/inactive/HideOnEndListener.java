/*
 * Fades out and removes a view when an animation ends: the view's alpha drops to 0 and it becomes
 * GONE.
 */
package app.village.inactive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.lang.ref.WeakReference;

public class HideOnEndListener extends AnimatorListenerAdapter
{
	public final WeakReference<View> viewRef;
	@SuppressWarnings("unused")
	public HideOnEndListener(VillageFragment panel, WeakReference<View> viewRef) {
		this.viewRef = viewRef;
	}
	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		// Clears every listener on the animator, not only this one, so later runs of the same
		// animator start without them.
		animation.removeAllListeners();
		final View buildingSidebar = viewRef.get();
		// The view is held weakly and may already be collected, so the step is skipped then.
		if (buildingSidebar != null) {
			buildingSidebar.setAlpha(0);
			buildingSidebar.setVisibility(View.GONE);
		}
	}
}
