/*
 * A horizontal scroll view that sends over-scroll handling through an OverScrollHelper and reports
 * each scroll position change to up to two optional listeners. The constructor turns on
 * over-scroll and fading edges, then builds the helper with this view and a 30dp limit.
 * overScrollBy forwards to the helper whenever the helper exists. The OverScrollable methods
 * expose the direction, the bouncing flag, the limit and the base over-scroll logic.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import app.ui.toast.OverScrollHelper;

import net.drasato.pocketkingdom.R;

public class CustomHorizontalScrollView extends HorizontalScrollView implements OverScrollable {
    public int maxBouncing;
    public OnScrollChangedListener onScrollChangedListener;
    public OnScrollChangedListener onScrollChangedListenerFreeOfTutorial;
    public OverScrollHelper overScrollHelper;

    @Override
    public ScrollDirection getDirection() {
        return ScrollDirection.HORIZONTAL;
    }

    @Override
    public boolean isBouncingEnabled() {
        return false;
    }

    @Override
    public boolean superOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // This calls the superclass directly and so never goes back into the helper. Because
        // overScrollBy is overridden, this method is the only way for outside code to reach the
        // base implementation.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public int getMaxBouncing() {
        return maxBouncing;
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // OVER_SCROLL_ALWAYS allows over-scroll even when the content is narrower than the view.
        setOverScrollMode(HorizontalScrollView.OVER_SCROLL_ALWAYS);

        // For example, 30dp at density 2 is 60 px, which is stored in maxBouncing and also passed
        // to the helper.
        maxBouncing = getContext().getResources().getDimensionPixelSize(R.dimen.dp30);
        OverScrollHelper.applyGlowFilter(getResources());
        overScrollHelper = new OverScrollHelper(this, maxBouncing);
        setHorizontalFadingEdgeEnabled(true);
        setFadingEdgeLength(getResources().getDimensionPixelOffset(R.dimen.scroll_fading_edge_size));
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (overScrollHelper != null) {
            return overScrollHelper.dispatchOverScroll(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, true);
        } else {
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first. Then the main listener is called, then the tutorial-free one,
        // and both receive the same new and old offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if(onScrollChangedListener != null) {
            onScrollChangedListener.onScrollPositionChanged(l,t,oldl,oldt);
        }
        if(onScrollChangedListenerFreeOfTutorial != null){
            onScrollChangedListenerFreeOfTutorial.onScrollPositionChanged(l,t,oldl,oldt);
        }
    }


    /**
     * Passing null removes the listener, because onScrollChanged skips a null listener.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChanged) {
        this.onScrollChangedListener = onScrollChanged;
    }

    public void setOnScrollChangedListenerFreeOfTutorial(OnScrollChangedListener onScrollChanged) {
        this.onScrollChangedListenerFreeOfTutorial = onScrollChanged;
    }

    public interface OnScrollChangedListener {
        void onScrollPositionChanged(int l, int t, int oldl, int oldt);
    }
}
