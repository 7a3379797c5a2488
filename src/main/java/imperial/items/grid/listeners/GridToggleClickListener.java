package imperial.items.grid.listeners;

import android.view.View;

import org.pelrirel.android.v6.custom.view.imperialitems.ExpandableHorizontalImperialItemGridView;

public class GridToggleClickListener implements View.OnClickListener {

    public final ExpandableHorizontalImperialItemGridView gridView;

    public GridToggleClickListener(ExpandableHorizontalImperialItemGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onClick(View v) {
        // Every click toggles the expandable layout; the clicked view itself is
        // unused.
        gridView.expandableLayout.toggle();
    }
}
