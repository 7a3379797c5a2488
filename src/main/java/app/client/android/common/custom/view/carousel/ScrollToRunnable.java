/*
 * Wraps a carousel jump as a Runnable: the layout manager and item position are captured up front,
 * and running it calls scrollToItem with them.
 */
package app.client.android.common.custom.view.carousel;

import com.mig35.carousellayoutmanager.CarouselLayoutManager;

public class ScrollToRunnable implements Runnable {
    public final CarouselLayoutManager manager;
    public final int position;

    public ScrollToRunnable(CarouselLayoutManager layoutManager, int i) {
        this.manager = layoutManager;
        this.position = i;
    }

    @Override
    public void run() {
        this.manager.scrollToItem(this.position);
    }
}
