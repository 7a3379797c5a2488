/*
 * Makes a view VISIBLE as soon as an animation starts, so a fade-in is seen from its first frame.
 */
package app.village.inactive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.lang.ref.WeakReference;

public class ShowOnStartListener extends AnimatorListenerAdapter
{
	public final WeakReference<View> viewRef;
	@SuppressWarnings("unused")
	public ShowOnStartListener(VillageFragment panel, WeakReference<View> viewRef) {
		this.viewRef = viewRef;
	}
	@Override
	public void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
		// Removes only this listener, so it acts once; other listeners on the animator stay
		// attached.
		animation.removeListener(this);
		final View buildingSidebar = viewRef.get();
		// The view is held weakly and may already be collected, so nothing happens then.
		if (buildingSidebar != null) {
			buildingSidebar.setVisibility(View.VISIBLE);
		}
	}
}
