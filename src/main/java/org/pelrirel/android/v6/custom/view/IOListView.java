/*
 * Vertical list view with a bounce over-scroll handled by OverScrollHelper. init sets the
 * over-scroll mode, fading edge and bounce limit. overScrollBy then hands each over-scroll to the
 * helper, which can reach the base ListView behavior through superOverScrollBy.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import app.ui.toast.OverScrollHelper;

import net.drasato.pocketkingdom.R;

public class IOListView extends ListView implements OverScrollable {

    public OverScrollHelper bounceEffect;
    public int maxBouncing;

    @Override
    public OverScrollable.ScrollDirection getDirection() {
        return OverScrollable.ScrollDirection.VERTICAL;
    }

    @Override
    public boolean superOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Calls ListView's own overScrollBy, bypassing the override below that would send the call
        // back to bounceEffect.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public IOListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IOListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public boolean canOverScroll() {
        return true;
    }

    public final void init() {
        setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);
        // maxBouncing is the dp110 dimension in pixels and caps the bounce; turning
        // clip-to-padding off lets items draw into the padding.
        maxBouncing = getContext().getResources().getDimensionPixelSize(R.dimen.dp110);
        OverScrollHelper.applyGlowFilter(getResources());
        bounceEffect = new OverScrollHelper(this, maxBouncing);
        setClipToPadding(false);
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength(getResources().getDimensionPixelOffset(R.dimen.scroll_fading_edge_size));
    }

    @Override
    public int getMaxBouncing() {
        return maxBouncing;
    }
    
    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // bounceEffect is null until init assigns it, so any earlier call falls back to the
        // platform behavior.
        if (bounceEffect != null) {
            return bounceEffect.dispatchOverScroll(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, true);
        } else {
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
    }
}
