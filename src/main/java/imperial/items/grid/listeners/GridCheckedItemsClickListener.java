/*
 * Reports the grid's current selection on click by passing the result of getCheckedItems to the
 * grid listener's onItemsChosen, when a listener is set.
 */
package imperial.items.grid.listeners;

import android.view.View;

import org.pelrirel.android.v6.custom.view.imperialitems.ExpandableHorizontalImperialItemGridView;

public class GridCheckedItemsClickListener implements View.OnClickListener {

    public final ExpandableHorizontalImperialItemGridView gridView;

    public GridCheckedItemsClickListener(ExpandableHorizontalImperialItemGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onClick(View v) {
        ExpandableHorizontalImperialItemGridView.ItemGridListener gridListener =
            gridView.itemGridListener;
        if (gridListener != null) {
            // The selection is read at click time, so it includes every toggle made before this
            // click.
            gridListener.onItemsChosen(gridView.getCheckedItems());
        }
    }
}
