/*
 * A GridLayoutManager that takes its right-to-left decision from the shared LocaleHelper.isRtl
 * flag instead of the RecyclerView's own layout direction. The constructors only pass their
 * arguments through.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.helpers.LocaleHelper;

public class RTLGridLayoutManager extends GridLayoutManager {

    public RTLGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The flag is read on each call, so a change takes effect the next time the layout asks.
     */
    @Override
    public boolean isLayoutRTL() {
        return LocaleHelper.isRtl;
    }

    public RTLGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public RTLGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
