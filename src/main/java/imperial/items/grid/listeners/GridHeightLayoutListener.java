/*
 * Recomputes the grid's collapsed height after each global layout pass and pushes it to the
 * expandable layout.
 */
package imperial.items.grid.listeners;

import android.view.ViewTreeObserver;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.imperialitems.ExpandableHorizontalImperialItemGridView;

public class GridHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ExpandableHorizontalImperialItemGridView gridView;

    public GridHeightLayoutListener(ExpandableHorizontalImperialItemGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onGlobalLayout() {
        // The close position is the label height plus half the dimension, using integer division,
        // so a 48 px label and a 25 px dimension give 48 + 12 = 60.
        gridView.closePosition = gridView.labelView.getHeight() +
            (gridView.getResources().getDimensionPixelSize(R.dimen.drawable_height_profile_toggle_description) / 2);
        gridView.expandableLayout.setClosePosition(gridView.closePosition);
    }
}
