/*
 * Starts a prepared smooth scroll on the quests fragment's list when run. recyclerView and its
 * layout manager are read at run time, not at construction, so both must be set by then.
 */
package app.quests.ui;

import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollRunnable implements Runnable {
    public final QuestsFragment fragment;
    public final RecyclerView.SmoothScroller scroller;

    public SmoothScrollRunnable(QuestsFragment fragment, RecyclerView.SmoothScroller smoothScroller) {
        this.fragment = fragment;
        this.scroller = smoothScroller;
    }

    @Override
    public void run() {
        this.fragment.recyclerView.getLayoutManager().startSmoothScroll(this.scroller);
    }
}
