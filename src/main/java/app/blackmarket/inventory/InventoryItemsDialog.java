package app.blackmarket.inventory;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.ButtonDialog;

import java.util.ArrayList;
import java.util.Arrays;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;

/**
 * Grid of items with no listener. items must be set before the view is inflated; if it is
 * null (for example after the dialog is recreated), the grid is left empty.
 */
public class InventoryItemsDialog extends ButtonDialog {

    public ImperialItem[] items;

    @Override
    public void onViewInflated(View view) {
        applyContentPadding();

        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
        RecyclerView.LayoutManager lmg = new GridLayoutManager(getActivity(), 3);
        recycler.setLayoutManager(lmg);
        // No listener is passed, so item events from this grid go nowhere.
        ItemsAdapter itemsAdapter = new ItemsAdapter(null);
        recycler.setAdapter(itemsAdapter);

        ArrayList<ImperialItem> itemsArr = new ArrayList<ImperialItem>();
        if (items != null) {
            itemsArr.addAll(Arrays.asList(items));
        }
        itemsAdapter.items = itemsArr;
        itemsAdapter.notifyDataSetChanged();
    }
}
