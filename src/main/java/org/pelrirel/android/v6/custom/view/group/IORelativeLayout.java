/*
 * A RelativeLayout that reports keyboard show and hide events to a weakly held listener, by
 * comparing its laid-out height with the height offered in each measure pass. It takes touches
 * away from its children for multi-touch outside a top and bottom band, and for every event while
 * layout is disabled.
 */
package org.pelrirel.android.v6.custom.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

public class IORelativeLayout extends RelativeLayout {
	public WeakReference<KeyboardListener> keyboardListener;
	/**
	 * With these defaults topPoint > y holds for every y, so each multi-touch gesture is
	 * intercepted until setTopPoint is called.
	 */
	public int topPoint = Integer.MAX_VALUE;
	public int bottomPoint = -1;
	public boolean layoutEnabled = true;
	public boolean keyboardVisible;

	public IORelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IORelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public IORelativeLayout(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes every touch that reaches this layout, so no touch passes on to views behind it.
		return true;
	}

	@Override
	public void onDetachedFromWindow() {
		if (keyboardListener != null) {
			// Clearing the reference stops keyboard callbacks after detach. A new listener needs
			// another call to setOnKeyboardChanged.
			keyboardListener.clear();
		}

		super.onDetachedFromWindow();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// multi-touch outside the top/bottom bounds is taken by this layout
		if (ev.getPointerCount() > 1 && (topPoint > ev.getY() || bottomPoint < ev.getY())) {
			return true;
		}

		return !layoutEnabled;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Example: a layout at 1800 pixels that is offered 1000 fires onKeyboardShown; once it is
		// laid out at 1000 and offered 1800 again, it fires onKeyboardHidden.
		final int MIN_KEYBOARD_HEIGHT_PIX = View.MeasureSpec.getSize(heightMeasureSpec);
		boolean isKeyboardShown = false;

		if (getHeight() > MIN_KEYBOARD_HEIGHT_PIX && !keyboardVisible && keyboardListener != null && keyboardListener.get() != null) {
			keyboardVisible = true;
			// This flag stops the hide check below from undoing a show in the same pass. When the
			// two heights are equal, neither branch fires.
			isKeyboardShown = true;
			keyboardListener.get().onKeyboardShown();
		}

		if (getHeight() < MIN_KEYBOARD_HEIGHT_PIX && keyboardVisible && keyboardListener != null && !isKeyboardShown && keyboardListener.get() != null) {
			keyboardVisible = false;
			keyboardListener.get().onKeyboardHidden();
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setLayoutEnabled(boolean enabled) {
		layoutEnabled = enabled;
	}

	public void setOnKeyboardChanged(KeyboardListener listener) {
		keyboardListener = new WeakReference<>(listener);
	}

	public interface KeyboardListener {
		void onKeyboardHidden();

		void onKeyboardShown();
	}

	public void setTopPoint(int point) {
		topPoint = point;
	}

	public void setBottomPoint(int point) {
		bottomPoint = point;
	}
}
