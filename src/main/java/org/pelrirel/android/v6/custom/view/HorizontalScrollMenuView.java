/*
 * Keeps left and right arrow views in step with the horizontal scroll position. After the first
 * global layout it records maxScrollX as the child's width minus its own width, then refreshes the
 * arrows on each scroll change. Both arrows must be set through the setters; until then
 * updateArrows does nothing.
 */
package org.pelrirel.android.v6.custom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

public class HorizontalScrollMenuView extends HorizontalScrollView {

    public int maxScrollX;

    public View leftArrow;
    public View rightArrow;

    @SuppressLint("NewApi")
    public HorizontalScrollMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so maxScrollX is measured only once; later size
                // changes must go through setMenuMaxScrollX.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Requires a child at first layout; with an 800px child in a 300px view,
                // maxScrollX is 500.
                maxScrollX = getChildAt(0).getMeasuredWidth() - getMeasuredWidth();
                updateArrows();
            }
        });
    }

    // Hides each arrow when the scroll position is within 10px of its end.
    public final void updateArrows() {
        if (leftArrow != null && rightArrow != null) {
            if (getScrollX() <= 10) {
                leftArrow.setVisibility(View.INVISIBLE);
            } else {
                leftArrow.setVisibility(View.VISIBLE);
            }

            // With maxScrollX 500, a scroll of 495 hides the right arrow and 489 shows it; content
            // narrower than the view gives a negative maximum, which keeps the right arrow hidden.
            if (getScrollX() >= maxScrollX - 10) {
                rightArrow.setVisibility(View.INVISIBLE);
            } else {
                rightArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        updateArrows();
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setMenuLeftArrow(View leftArrow) {
        this.leftArrow = leftArrow;
    }

    public void setMenuRightArrow(View rightArrow) {
        this.rightArrow = rightArrow;
    }

    /**
     * Replaces the value measured after the first layout.
     */
    public void setMenuMaxScrollX(int maxScrollX) {
        this.maxScrollX = maxScrollX;
    }
}
