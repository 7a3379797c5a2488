/*
 * GridView that, while expanded, measures itself at full content height instead of the height its
 * parent offers, then stores that height in its layout params. Both constructors set a transparent
 * selector and turn off the scroll bars.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

public class ExpandableHeightGridView extends GridView {
    public boolean expanded = true;

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelector(android.R.color.transparent);
        setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defaultValue) {
        super(context, attrs, defaultValue);
        setSelector(android.R.color.transparent);
        setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // Very large height hint without the two mode bits
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            // With an AT_MOST spec this large, the grid reports the height of all its rows.
            super.onMeasure(widthMeasureSpec, expandSpec);

            ViewGroup.LayoutParams params = getLayoutParams();
            // Pins the measured height in the layout params, which must already be set at this
            // point.
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        setFocusable(false);
        super.setAdapter(adapter);
    }
}
