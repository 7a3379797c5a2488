// Stand-in for the carousel layout manager of com.mig35:carousellayoutmanager (a RecyclerView
// LayoutManager vendored by the app, not served by Maven Central). Written from the app's callers:
// it lays the items out in one row (or column), the item at the scroll position centred in the
// RecyclerView and at most maxVisibleItems items on either side of it. In circle mode the
// positions wrap around, so scrolling past the last item shows the first again.
package com.mig35.carousellayoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Marker for the object that tells the carousel its item size. The items here are measured
     * from their own layout, so the provider is only kept.
     */
    public interface ItemSizeProvider {
    }

    public static class LayoutHelper {
        /** How many items are laid out on each side of the centre item. */
        public int maxVisibleItems;
        /** Scroll distance in pixels from item 0 being centred. */
        public int scrollOffset;

        public LayoutHelper(int maxVisibleItems) {
            this.maxVisibleItems = maxVisibleItems;
        }
    }

    public final int orientation;
    public final boolean circleLayout;
    public final LayoutHelper layoutHelper = new LayoutHelper(2);
    public ItemSizeProvider itemSizeProvider;
    /** Adapter position of the item nearest the centre. */
    public int centerItemPosition;
    public int itemWidth;
    public int itemHeight;
    public int pendingScrollPosition = RecyclerView.NO_POSITION;

    /**
     * @param orientation  0 horizontal, 1 vertical
     * @param circleLayout whether positions wrap around
     */
    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        this.orientation = orientation;
        this.circleLayout = circleLayout;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == 0 && getChildCount() > 0;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == 1 && getChildCount() > 0;
    }

    /** Size in pixels of one scroll step, the item width (or height when vertical). */
    public int getScrollItemSize() {
        return orientation == 0 ? itemWidth : itemHeight;
    }

    /** Scroll position in items: 2.5 means halfway between items 2 and 3. */
    public float getCurrentPosition() {
        int size = getScrollItemSize();
        if (size == 0) {
            return 0;
        }
        return (float) layoutHelper.scrollOffset / size;
    }

    public void scrollToItem(int position) {
        scrollToPosition(position);
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0) {
            return;
        }
        pendingScrollPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int size = getScrollItemSize();
        if (size == 0 || getItemCount() == 0) {
            scrollToPosition(position);
            return;
        }
        int delta = position * size - layoutHelper.scrollOffset;
        if (circleLayout) {
            // The nearest of the wrapped copies of the target position.
            int total = getItemCount() * size;
            delta %= total;
            if (delta > total / 2) {
                delta -= total;
            } else if (delta < -total / 2) {
                delta += total;
            }
        }
        if (orientation == 0) {
            recyclerView.smoothScrollBy(delta, 0);
        } else {
            recyclerView.smoothScrollBy(0, delta);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == 0 ? scrollBy(dx, recycler, state) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == 1 ? scrollBy(dy, recycler, state) : 0;
    }

    private int scrollBy(int diff, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int size = getScrollItemSize();
        if (getChildCount() == 0 || diff == 0 || size == 0) {
            return 0;
        }
        int newOffset = layoutHelper.scrollOffset + diff;
        if (!circleLayout) {
            int max = (state.getItemCount() - 1) * size;
            newOffset = Math.max(0, Math.min(max, newOffset));
        }
        int consumed = newOffset - layoutHelper.scrollOffset;
        layoutHelper.scrollOffset = newOffset;
        fill(recycler, state);
        return consumed;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            centerItemPosition = 0;
            return;
        }
        if (itemWidth == 0 || itemHeight == 0) {
            View probe = recycler.getViewForPosition(0);
            addView(probe);
            measureChildWithMargins(probe, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(probe);
            itemHeight = getDecoratedMeasuredHeight(probe);
            removeAndRecycleView(probe, recycler);
        }
        int size = getScrollItemSize();
        if (pendingScrollPosition != RecyclerView.NO_POSITION) {
            layoutHelper.scrollOffset = Math.min(pendingScrollPosition, count - 1) * size;
            pendingScrollPosition = RecyclerView.NO_POSITION;
        } else if (!circleLayout) {
            layoutHelper.scrollOffset = Math.max(0, Math.min((count - 1) * size, layoutHelper.scrollOffset));
        }
        fill(recycler, state);
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int size = getScrollItemSize();
        if (count == 0 || size == 0) {
            return;
        }
        int offset = layoutHelper.scrollOffset;
        int center = Math.round((float) offset / size);
        centerItemPosition = circleLayout ? Math.floorMod(center, count) : Math.max(0, Math.min(count - 1, center));
        int first = center - layoutHelper.maxVisibleItems;
        int last = center + layoutHelper.maxVisibleItems;
        boolean[] placed = new boolean[count];
        for (int slot = first; slot <= last; slot++) {
            int position = circleLayout ? Math.floorMod(slot, count) : slot;
            if (position < 0 || position >= count || placed[position]) {
                continue;
            }
            placed[position] = true;
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            int shift = slot * size - offset;
            int left = (getWidth() - width) / 2 + (orientation == 0 ? shift : 0);
            int top = (getHeight() - height) / 2 + (orientation == 1 ? shift : 0);
            layoutDecoratedWithMargins(child, left, top, left + width, top + height);
        }
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }
}
