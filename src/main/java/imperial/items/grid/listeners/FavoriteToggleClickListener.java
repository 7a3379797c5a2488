/*
 * Toggles an item's checked state in the horizontal item grid on click. The check icon's
 * visibility serves as the current state, and the change is mirrored in the grid view's shared
 * checkedItems set, which is created on first use.
 */
package imperial.items.grid.listeners;

import android.view.View;

import java.util.HashSet;

import org.pelrirel.android.v6.custom.view.imperialitems.ExpandableHorizontalImperialItemGridView;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class FavoriteToggleClickListener implements View.OnClickListener {

    public final ExpandableHorizontalImperialItemGridView.ItemAdapter itemAdapter;
    public final ExpandableHorizontalImperialItemGridView.ItemAdapter.ItemViewHolder viewHolder;
    public final ImperialItem item;

    public FavoriteToggleClickListener(ExpandableHorizontalImperialItemGridView.ItemAdapter itemAdapter, ExpandableHorizontalImperialItemGridView.ItemAdapter.ItemViewHolder viewHolder, ImperialItem item) {
        this.itemAdapter = itemAdapter;
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Any visibility other than VISIBLE, whether INVISIBLE or GONE, counts as unchecked, so
        // this click checks the item.
        boolean isChecked = viewHolder.checkedIcon.getVisibility() != View.VISIBLE;
        ExpandableHorizontalImperialItemGridView gridView = itemAdapter.gridView;
        // The set is created lazily here, and because it is a HashSet, adding an item twice or
        // removing an absent one changes nothing.
        if (gridView.checkedItems == null) {
            gridView.checkedItems = new HashSet<>();
        }
        if (isChecked) {
            gridView.checkedItems.add(item);
        } else {
            gridView.checkedItems.remove(item);
        }
        int visibility = (isChecked ? View.VISIBLE : View.INVISIBLE);
        viewHolder.checkedIcon.setVisibility(visibility);
    }
}
