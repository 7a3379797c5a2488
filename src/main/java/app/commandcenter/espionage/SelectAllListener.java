/*
 * Selects or clears every holding in the adapter with one tap, then redraws the list and forwards
 * the tap to the adapter's click listener.
 */
package app.commandcenter.espionage;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;

public class SelectAllListener implements View.OnClickListener {

    public final SendSpiesView.HoldingsAdapter adapter;
    public final boolean clearSelection;

    public SelectAllListener(SendSpiesView.HoldingsAdapter adapter, boolean clearSelection) {
        this.adapter = adapter;
        this.clearSelection = clearSelection;
    }

    @Override
    public void onClick(View v) {
        // Resetting selectionChanged makes a later row tap toggle that row instead of starting a
        // fresh selection.
        adapter.selectionChanged = false;
        for (HoldingItem item : adapter.items) {
            int id = item.getId();
            if (id > 0) {
                // In clear mode the whole map is emptied at the first item with a positive id, so
                // if no item has one, the selection stays as it was; in select mode, items with an
                // id of 0 or below are skipped.
                if (clearSelection) {
                    adapter.selectedIds.clear();
                } else {
                    adapter.selectedIds.put(id, true);
                }
            }
        }
        adapter.notifyDataSetChanged();
        if (adapter.clickListener != null) {
            adapter.clickListener.onClick(v);
        }
    }
}
