package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ids.ResourceIds;

/**
 * A {@code FrameLayout} whose size can be limited to a maximum width and height.
 */
public class SizeLimitedFrameLayout extends FrameLayout {

    /**
     * Value -1 means there is no such limit.
     */
    public int maxHeightPx = -1;

    /**
     * Value -1 means there is no such limit.
     */
    public int maxWidthPx = -1;

    public SizeLimitedFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SizeLimitedFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Index 0 is the maximum height and index 1 the maximum width. A missing attribute gives
        // -1, which means no limit.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.idIds, defStyle, 0);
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
        // Only a positive limit applies, so 0 acts like -1. The limit is combined with the parent's
        // spec: the smaller size applies and an exact mode stays exact. For example, an exact 800
        // with a limit of 500 becomes exactly 500.
        if (maxHeightPx != -1 && maxHeightPx > 0) {
            heightMeasureSpec = limitSpec(heightMeasureSpec, maxHeightPx);
        }
        if (maxWidthPx != -1 && maxWidthPx > 0) {
            widthMeasureSpec = limitSpec(widthMeasureSpec, maxWidthPx);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static int limitSpec(int spec, int maxPx) {
        int mode = MeasureSpec.getMode(spec);
        if (mode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(maxPx, MeasureSpec.AT_MOST);
        }
        return MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(spec), maxPx), mode);
    }

    /**
     * Setters do not request a layout; the new limit applies on the next measure pass.
     */
    public void setMaxHeightPx(int maxHeightPx) {
        this.maxHeightPx = maxHeightPx;
    }

    public void setMaxWidthPx(int maxWidthPx) {
        this.maxWidthPx = maxWidthPx;
    }

}
