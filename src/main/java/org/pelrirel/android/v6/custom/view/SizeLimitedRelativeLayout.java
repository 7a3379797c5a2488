/*
 * Caps a RelativeLayout's measured size at pixel limits read from styled attributes or set later
 * through the setters. onMeasure applies the limits by replacing the parent's spec for each
 * limited dimension. A missing attribute leaves -1, which means no limit.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.ids.ResourceIds;

/**
 * A {@code RelativeLayout} whose size can be limited to a maximum width and height.
 */
public class SizeLimitedRelativeLayout extends RelativeLayout {

    /**
     * Value -1 means there is no such limit.
     */
    public int maxHeightPx = -1;

    /**
     * Value -1 means there is no such limit.
     */
    public int maxWidthPx = -1;

    public SizeLimitedRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SizeLimitedRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.idIds, defStyle, 0);
        // Index 0 of the styled attribute array holds the height and index 1 holds the width.
        maxHeightPx = a.getDimensionPixelSize(0, -1);
        maxWidthPx = a.getDimensionPixelSize(1, -1);
        a.recycle();
    }

    public int getMaxHeightPx() {
        return maxHeightPx;
    }

    public int getMaxWidthPx() {
        return maxWidthPx;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive limit replaces the parent's size and mode with AT_MOST of the limit; for
        // example, an exact 300 with a limit of 500 becomes at most 500. Zero or a negative value
        // means no limit.
        if (maxHeightPx > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST);
        }
        if (maxWidthPx > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidthPx, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The new value takes effect at the next measure pass, because the setter does not request a
     * layout itself.
     */
    public void setMaxHeightPx(int maxHeightPx) {
        this.maxHeightPx = maxHeightPx;
    }

    public void setMaxWidthPx(int maxWidthPx) {
        this.maxWidthPx = maxWidthPx;
    }

}
