/*
 * Global layout listener that animates view v to targetWidth over duration through
 * AnimationsUtil.animateViewWidth. It never removes itself, so it fires on every layout pass while
 * registered.
 */
package app.ui.helpers;

import android.view.View;
import android.view.ViewTreeObserver;

import org.pelrirel.android.v6.util.AnimationsUtil;

public class ViewLayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener{

	public final View v;
	public final int duration;
	public final int targetWidth;

	public ViewLayoutCallback(View v, int duration, int targetWidth) {
		super();
		this.v = v;
		this.duration = duration;
		this.targetWidth = targetWidth;
	}
	
	@Override
	public void onGlobalLayout() {
		AnimationsUtil.animateViewWidth(v, duration, targetWidth);
	}

}
