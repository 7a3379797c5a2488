/*
 * Selects every holding with a positive id, or clears the selection when deselectAll is set. It
 * then redraws the list and forwards the click to the adapter's own listener, if one is set.
 */
package app.commandcenter.espionage;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.EspionageView;

public class SelectAllClickListener implements View.OnClickListener {
    public final EspionageView.HoldingsAdapter adapter;
    public final boolean deselectAll;

    public SelectAllClickListener(EspionageView.HoldingsAdapter adp, boolean b) {
        adapter = adp;
        deselectAll = b;
    }

    @Override
    public void onClick(View v) {
        for (HoldingItem h : adapter.items) {
            int id = h.getId();
            // Items with an id of 0 or less are never selected. If no item has a positive id, the
            // selection is not cleared either.
            if (id <= 0) continue;
            if (deselectAll) adapter.selectedIds.clear();
            else adapter.selectedIds.put(id, true);
        }
        adapter.notifyDataSetChanged();
        if (adapter.clickListener != null) adapter.clickListener.onClick(v);
    }
}
