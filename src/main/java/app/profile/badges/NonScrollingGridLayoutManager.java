/*
 * Grid layout manager over RTLGridLayoutManager with the given span count that always refuses
 * vertical scrolling.
 */
package app.profile.badges;

import android.content.Context;

import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager;

public class NonScrollingGridLayoutManager extends RTLGridLayoutManager {
    public NonScrollingGridLayoutManager(BadgesMedalsFragment owner, Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
