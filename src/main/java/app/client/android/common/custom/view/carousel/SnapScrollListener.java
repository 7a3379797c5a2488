/*
 * Snaps a carousel RecyclerView to the nearest whole item once scrolling stops. Dragging or
 * settling clears the flag, and the next idle state with the flag clear smooth-scrolls the rest of
 * the way along the carousel's axis.
 */
package app.client.android.common.custom.view.carousel;

import androidx.recyclerview.widget.RecyclerView;

import com.mig35.carousellayoutmanager.CarouselLayoutManager;

public class SnapScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Starts true, so an idle event before any drag or fling does nothing.
     */
    public boolean snapping = true;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        super.onScrollStateChanged(recyclerView, scrollState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof CarouselLayoutManager)) {
            this.snapping = true;
            return;
        }
        CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) layoutManager;
        // Once a drag or fling has settled, scroll to the nearest item
        if (!this.snapping && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            // Example: position 2.6 rounds to 3, and with item size 200 the target offset is 600,
            // so a scroll offset of 520 scrolls by 80.
            int k = Math.round(carouselLayoutManager.getCurrentPosition());
            int i = carouselLayoutManager.getScrollItemSize();
            if (carouselLayoutManager.orientation == 0) {
                k *= i;
                recyclerView.smoothScrollBy(k - carouselLayoutManager.layoutHelper.scrollOffset, 0);
            } else {
                k *= i;
                recyclerView.smoothScrollBy(0, k - carouselLayoutManager.layoutHelper.scrollOffset);
            }
            this.snapping = true;
        }
        if (1 == scrollState || 2 == scrollState) {
            this.snapping = false;
        }
    }
}
