/*
 * Treats a click as a cancellation and calls onCancelled on the grid's ItemGridListener, but only
 * when the grid view has one set.
 */
package imperial.items.grid.listeners;

import android.view.View;

import org.pelrirel.android.v6.custom.view.imperialitems.ExpandableHorizontalImperialItemGridView;

public class GridCallbackClickListener implements View.OnClickListener {

    public final ExpandableHorizontalImperialItemGridView gridView;

    public GridCallbackClickListener(ExpandableHorizontalImperialItemGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onClick(View v) {
        ExpandableHorizontalImperialItemGridView.ItemGridListener listener =
            gridView.itemGridListener;
        // With no listener attached, the click does nothing.
        if (listener != null) {
            listener.onCancelled();
        }
    }
}
