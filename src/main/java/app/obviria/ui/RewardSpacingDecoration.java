/*
 * Sets horizontal insets for the reward grid of CydeNexV6Fragment. It reads each item's span size
 * from the grid's own span lookup. spacing is a third of the recycler width.
 */
package app.obviria.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RewardSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public RewardSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // RecyclerView clears outRect before calling each decoration, so any side not set here
        // stays 0; the last item and span-2 items get no inset.
        int count = parent.getAdapter().getItemCount();
        int position = parent.getChildAdapterPosition(view);

        final GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
        if (lm != null) {
            if (position == count - 1) {
                outRect.left = outRect.right = 0;
            } else {
                int size = lm.getSpanSizeLookup().getSpanSize(position);

                // Of two half-row items, the first one gets its spacing on the right
                if (size == 3 && position == count - 3) {
                    outRect.right = spacing / 2;
                    return;
                }

                // With a width of 900, spacing is 300. The second half-row item gets 150 on its
                // left, and a leftover span-6 item gets 300 on each side, which leaves 300 for its
                // content, the width of one span-2 cell.
                if (size == 3) {
                    outRect.left = spacing / 2;
                } else if (size == 6) {
                    outRect.left = outRect.right = spacing;
                }
            }
        }
    }

}
