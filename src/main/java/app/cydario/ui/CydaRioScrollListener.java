/*
 * Keeps the pager's left and right arrows in step with the scroll position: once scrolling settles
 * or stops, an arrow is hidden when the first or last item is fully visible and shown otherwise.
 */
package app.cydario.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.pelrirel.android.v6.mvc.view.technologyTree.tree.CydaRioView;

public class CydaRioScrollListener extends RecyclerView.OnScrollListener {
    public final CydaRioView view;

    public CydaRioScrollListener(CydaRioView view) {
        super();
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (view.pagerAdapter != null && view.pagerLayoutManager != null) {
                int startPosition = view.pagerLayoutManager.findFirstCompletelyVisibleItemPosition();
                int endPosition = view.pagerLayoutManager.findLastCompletelyVisibleItemPosition();
                int lastItemIndex = view.pagerAdapter.items.length - 1;
                if (startPosition == 0) {
                    // INVISIBLE rather than GONE keeps the arrow's space, so the strip does not
                    // shift when it hides.
                    view.pagerLeftButton.setVisibility(View.INVISIBLE);
                } else {
                    view.pagerLeftButton.setVisibility(View.VISIBLE);
                }
                if (endPosition == lastItemIndex) {
                    view.pagerRightButton.setVisibility(View.INVISIBLE);
                } else {
                    view.pagerRightButton.setVisibility(View.VISIBLE);
                }
            } else {
                // Without an adapter or layout manager the ends cannot be checked, so both arrows
                // stay visible.
                view.pagerLeftButton.setVisibility(View.VISIBLE);
                view.pagerRightButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only delegates; the arrows change solely on scroll state changes.
        super.onScrolled(recyclerView, dx, dy);
    }
}
