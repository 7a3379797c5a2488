/*
 * Pages the tree view's item strip left or right by as many items as are fully visible, using the
 * layout manager's first and last fully visible positions and clamping to the ends of the
 * adapter's item array.
 */
package app.cydario.ui;

import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.view.technologyTree.tree.CydaRioView;

public class CydaRioPagerClickListener implements View.OnClickListener {

    public final CydaRioView view;

    public CydaRioPagerClickListener(CydaRioView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.pagerLayoutManager != null && view.pagerView != null) {
            int startPosition = view.pagerLayoutManager.findFirstCompletelyVisibleItemPosition();
            int endPosition = view.pagerLayoutManager.findLastCompletelyVisibleItemPosition();
            // pagerAdapter.items must be non-null here, as its length is read without a check.
            int lastItemIndex = view.pagerAdapter.items.length - 1;
            // With items 3 to 5 fully visible the step is 3: left scrolls to 0, and with ten items
            // right scrolls to 8, within the last index 9.
            int setupCount = endPosition - startPosition + 1; // count of visible items
            switch (v.getId()) {
                case R.id.btn_pager_left:
                    if (startPosition > 0) {
                        startPosition -= setupCount; // go to previous items
                        if (startPosition < 0) {
                            startPosition = 0;
                        }
                        view.pagerView.smoothScrollToPosition(startPosition);
                    }
                    break;
                case R.id.btn_pager_right:
                    if (endPosition < lastItemIndex) {
                        endPosition += setupCount; // go to next items
                        if (endPosition > lastItemIndex) {
                            endPosition = lastItemIndex;
                        }
                        view.pagerView.smoothScrollToPosition(endPosition);
                    }
                    break;
            }
        }
    }
}
