package org.pelrirel.android.v6.custom.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for a RecyclerView whose height wraps its items, e.g. a list inside a
 * scrolling page: the view measures itself from its items.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
