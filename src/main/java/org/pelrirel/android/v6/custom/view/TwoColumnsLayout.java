package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Vertical stack of horizontal rows holding two views each, side by side with equal width. An odd
 * last view takes a row of its own at full width.
 */
public class TwoColumnsLayout extends LinearLayout {

    public TwoColumnsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);
    }

    /**
     * Replaces the current rows with the given views; null or empty input leaves the layout
     * empty. A view that still has a parent is detached from it first.
     */
    public void setViews(List<? extends View> views) {
        removeAllViews();
        if (views == null || views.isEmpty()) {
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (i % 2 == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setGravity(Gravity.CENTER);
                row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                addView(row);
            }
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            params.gravity = Gravity.CENTER_VERTICAL;
            view.setLayoutParams(params);
            row.addView(view);
        }
    }
}
