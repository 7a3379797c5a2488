/*
 * Vertical ScrollView that hands its over-scroll handling to an OverScrollHelper, built with a
 * bounce limit from R.dimen.dp70, and reports every scroll change to an optional ScrollListener.
 * Both constructors run initView to set the over-scroll mode, create the helper and turn on a
 * vertical fading edge. superOverScrollBy gives access to the platform overScrollBy, which the
 * overridden overScrollBy otherwise replaces.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import app.ui.toast.OverScrollHelper;

import net.drasato.pocketkingdom.R;

public class CustomScrollView extends ScrollView implements
		OverScrollable {

	public interface ScrollListener {
		void onScrolled(View view);
	}

	public int maxBouncing;
	public OverScrollHelper overScrollHelper;
	public ScrollListener listener;

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	@Override
	public boolean superOverScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
				isTouchEvent);
	}

	public final void initView() {
		setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);

		maxBouncing = getContext().getResources().getDimensionPixelSize(
				R.dimen.dp70);

		OverScrollHelper.applyGlowFilter(getResources());
		overScrollHelper = new OverScrollHelper(this, maxBouncing);

		setVerticalFadingEdgeEnabled(true);
		int fadingLength = getResources().getDimensionPixelOffset(R.dimen.scroll_fading_edge_size);
		setClipToPadding(false);
		setFadingEdgeLength(fadingLength);
	}

	@Override
	public void onScreenStateChanged(int screenState) {
		super.onScreenStateChanged(screenState);
	}

	/**
	 * Only View.FOCUS_DOWN scrolls to the bottom; any other value scrolls to the top.
	 * smoothScrollBy takes a distance, so the current offset is subtracted from the target.
	 * Example: a height of 500 with 20 + 20 padding leaves 460 visible. A child 1200 high gives a
	 * bottom target of 740, so from scrollY 300 the view scrolls by 440. A child shorter than the
	 * view gives a target of 0.
	 */
	public void scrollToEdge(int which) {
		boolean bottom = which == View.FOCUS_DOWN;
		int padding = getPaddingBottom() + getPaddingTop();

		int scrollViewHeight = getHeight() - padding;

		int position;
		if (bottom) {
			// Scrolling to the bottom needs a child at index 0.
			int childViewHeight = getChildAt(0).getHeight();
			position = Math.max(0, childViewHeight - scrollViewHeight)
					- getScrollY();
		} else {
			position = 0 - getScrollY();
		}

		smoothScrollBy(0, position);
	}

	@Override
	public boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

		// overScrollHelper is only assigned in initView, after the ScrollView constructor has run,
		// so any call before that uses the platform method.
		return null != overScrollHelper ? overScrollHelper.dispatchOverScroll(
				deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
				maxOverScrollX, maxOverScrollY, isTouchEvent, true) : super
				.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
						scrollRangeY, maxOverScrollX, maxOverScrollY,
						isTouchEvent);
	}

	@Override
	public ScrollDirection getDirection() {
		return ScrollDirection.VERTICAL;
	}

	@Override
	public int getMaxBouncing() {
		return maxBouncing;
	}

	@Override
	public boolean isHorizontalScrollEnabled() {
		return false;
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			listener.onScrolled(this);
		}
	}

	public void setListener(ScrollListener listener) {
		this.listener = listener;
	}
}
