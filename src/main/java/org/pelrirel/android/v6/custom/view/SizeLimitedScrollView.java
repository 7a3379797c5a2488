/*
 * Caps a CustomScrollView's measured size at pixel limits taken from styled attributes or set
 * later through the setters. onMeasure applies the limits before the base class measures. A
 * missing attribute leaves -1, which means no limit.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.ids.ResourceIds;

/**
 * A scroll view whose size can be limited to a maximum width and height.
 */
public class SizeLimitedScrollView extends CustomScrollView {

    /**
     * Value -1 means there is no such limit.
     */
    public int maxHeightPx = -1;

    /**
     * Value -1 means there is no such limit.
     */
    public int maxWidthPx = -1;

    public SizeLimitedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SizeLimitedScrollView(Context context, AttributeSet attrs, int defStyle) {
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
        // A positive limit discards the parent's spec in favour of AT_MOST of the limit, so an
        // exact 800 with a limit of 500 becomes at most 500. Zero or a negative value leaves the
        // spec untouched.
        if (maxHeightPx > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST);
        }
        if (maxWidthPx > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidthPx, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The change applies at the next measure pass, since no layout is requested here.
     */
    public void setMaxHeightPx(int maxHeightPx) {
        this.maxHeightPx = maxHeightPx;
    }

    public void setMaxWidthPx(int maxWidthPx) {
        this.maxWidthPx = maxWidthPx;
    }

}
