/*
 * A RelativeLayout whose touch interception stops a tutorial dialog's pending scroll as soon as
 * any touch passes through, while still letting the children receive that touch.
 */
package org.pelrirel.android.v6.custom.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import tutorial.TutorialDialogBase;

public class TouchInterceptingRelativeLayout extends RelativeLayout {
	public TouchInterceptListener interceptListener;

	public TouchInterceptingRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TouchInterceptingRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (interceptListener != null) {
			// cancel the listener's pending callback and mark it as interrupted
			TutorialDialogBase dialog = (TutorialDialogBase) interceptListener;
			dialog.handler.removeCallbacks(dialog.scrollRunnable);
			dialog.scrollStopped = true;
			return false;
		}

		return super.onInterceptTouchEvent(ev);
	}

	public void setOnInterceptTouchEventListener(TouchInterceptListener listener) {
		interceptListener = listener;
	}

	/**
	 * Declares no methods; it only marks which objects may be registered as the listener.
	 */
	public interface TouchInterceptListener {
	}
}
