/*
 * A ViewPager whose paging gestures can be switched off entirely, or ignored only for touches
 * whose raw screen Y lies strictly inside the current on-screen bounds of one chosen view. Both
 * touch handlers refresh those bounds on each event before deciding whether to hand it to the
 * standard pager handling.
 */
package org.pelrirel.android.v6.custom.view.viewPager;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;

public class IOViewPager extends ViewPager {
    public boolean pagingEnabled;
    /**
     * Held weakly so the pager does not keep the chosen view alive; once it is collected, the last
     * computed rectangle stays in use.
     */
    public WeakReference<View> disabledViewRef;
    public Rect disabledRect;

    public IOViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagingEnabled = true;
    }

    // Refreshes the on-screen bounds of the view whose vertical band ignores paging gestures.
    private Rect getDisAbledRect() {
        if (disabledViewRef != null && disabledViewRef.get() != null) {
            if (disabledRect == null) {
                disabledRect = new Rect();
            }
            // When the view has no visible part, the bounds are emptied, so top equals bottom and
            // no Y can fall strictly between them.
            if (!disabledViewRef.get().getGlobalVisibleRect(disabledRect)) {
                disabledRect.setEmpty();
            }
        }

        return disabledRect;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Rect disAbledRect = getDisAbledRect();
        // Only raw Y is tested, so the band spans the full screen width; with top 200 and bottom
        // 500, a touch at Y 300 is refused while Y 200 or 500 still pages.
        if (disAbledRect == null || (!(ev.getRawY() > disabledRect.top) || !(ev.getRawY() < disabledRect.bottom))) {
            return pagingEnabled ? super.onInterceptTouchEvent(ev) : false;
        }

        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect disAbledRect = getDisAbledRect();
        if (disAbledRect == null || (!(event.getRawY() > disabledRect.top) || !(event.getRawY() < disabledRect.bottom))) {
            return pagingEnabled ? super.onTouchEvent(event) : false;
        }

        return false;
    }

    public void setDisabledView(View v) {
        disabledViewRef = new WeakReference<View>(v);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
