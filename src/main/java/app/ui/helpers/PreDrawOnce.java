/*
 * Pre-draw listener that runs a wrapped listener once: on the first onPreDraw it unregisters
 * itself, then returns the wrapped listener's result, where false cancels that frame.
 */
package app.ui.helpers;

import android.view.View;
import android.view.ViewTreeObserver;

public class PreDrawOnce implements ViewTreeObserver.OnPreDrawListener {

	public final ViewTreeObserver obs;
	public final View v;
	public final ViewTreeObserver.OnPreDrawListener l;

	public PreDrawOnce(ViewTreeObserver obs, View v, ViewTreeObserver.OnPreDrawListener l) {
		super();
		this.obs = obs;
		this.v = v;
		this.l = l;
	}
	
	@Override
	public boolean onPreDraw() {
		// If obs has died since registration, removing from it would throw, so the view's current
		// observer is used instead.
		ViewTreeObserver currObs = obs.isAlive() ? obs : v.getViewTreeObserver();
		currObs.removeOnPreDrawListener(this);
		return l.onPreDraw();
	}

}
