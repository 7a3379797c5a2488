/*
 * Handles a tap on one row of the SendSpiesView holdings list: it updates the adapter's shared
 * selection map and then passes the tap on to the adapter's own click listener.
 */
package app.commandcenter.espionage;

import android.view.View;

import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;

public class CastleSelectListener implements View.OnClickListener {

    public final SendSpiesView.HoldingsAdapter adapter;
    public final int position;
    public final int refreshHeader;

    public CastleSelectListener(SendSpiesView.HoldingsAdapter adapter, int position, int refreshHeader) {
        this.adapter = adapter;
        this.position = position;
        this.refreshHeader = refreshHeader;
    }

    @Override
    public void onClick(View v) {
        // When selectionChanged is set, the tap starts a fresh selection that holds only this
        // position and redraws every row; otherwise it toggles this position alone.
        if (adapter.selectionChanged) {
            adapter.selectedIds.clear();
            adapter.selectionChanged = false;
            adapter.selectedIds.put(position, true);
            adapter.notifyDataSetChanged();
        } else {
            boolean selected = adapter.selectedIds.get(position, false);
            adapter.selectedIds.put(position, !selected);
            v.setSelected(!selected);
            // A nonzero refreshHeader also redraws adapter row 0.
            if (refreshHeader != 0) {
                adapter.notifyItemChanged(0);
            }
        }
        if (adapter.clickListener != null) {
            adapter.clickListener.onClick(v);
        }
    }
}
