/*
 * Sets horizontal gaps for grid items according to the span size the GridLayoutManager's lookup
 * gives each position; top and bottom offsets are left untouched.
 */
package app.specialoffers.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemCount = parent.getAdapter().getItemCount();
        int position = parent.getChildAdapterPosition(view);
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        int span = manager.getSpanSizeLookup().getSpanSize(position);
        // With spacing 90, a span-3 item gets 45 on the right if it is the last item and 45 on the
        // left otherwise. A span-6 item gets 90 on both sides, and any other span gets no gap.
        // Halving uses integer division, so a spacing of 91 also gives 45.
        if (span == 3 && position == itemCount - 1) {
            outRect.right = spacing / 2;
        } else if (span == 3) {
            outRect.left = spacing / 2;
        } else if (span == 6) {
            outRect.right = spacing;
            outRect.left = spacing;
        }
    }
}
