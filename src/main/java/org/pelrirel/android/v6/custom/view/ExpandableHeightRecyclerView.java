/*
 * A RecyclerView that can measure itself at its full content height, so that all rows are laid out
 * when it sits inside another scrolling container. Scroll bars are turned off and overscroll is
 * limited to content that scrolls.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ExpandableHeightRecyclerView extends RecyclerView {

    /**
     * While true, onMeasure ignores the parent's height limit. Change it through setExpanded
     * before the next measure pass.
     */
    public boolean expanded = true;

    public ExpandableHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    public ExpandableHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (expanded) {
            // MeasureSpec keeps the mode in the top two bits, so the size must fit in 30 bits.
            // Integer.MAX_VALUE >> 2 (536870911) is near that limit and lets every row be
            // measured.
            super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            ViewGroup.LayoutParams params = getLayoutParams();
            // The measured content height is written back into the layout params, so the parent
            // sizes this view to its full height.
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Focus is dropped before an adapter is set.
        setFocusable(false);
        super.setAdapter(adapter);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
