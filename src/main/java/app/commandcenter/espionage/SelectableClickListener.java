/*
 * Toggles one row's selection in the adapter, keyed by its position, and mirrors the new state on
 * the clicked view.
 */
package app.commandcenter.espionage;

import android.view.View;

import org.pelrirel.android.v6.mvc.view.commandcenter.spy.EspionageView;

public class SelectableClickListener implements View.OnClickListener {
    public final EspionageView.HoldingsAdapter adapter;
    public final int position, refreshFlag;

    public SelectableClickListener(EspionageView.HoldingsAdapter adp, int pos, int refresh) {
        adapter = adp;
        position = pos;
        refreshFlag = refresh;
    }

    @Override
    public void onClick(View v) {
        boolean isSelected = adapter.selectedIds.get(position, false);
        adapter.selectedIds.put(position, !isSelected);
        v.setSelected(!isSelected);
        // A non-zero refreshFlag also redraws row 0. The adapter's own click listener, if any,
        // runs last.
        if (refreshFlag != 0) adapter.notifyItemChanged(0);
        if (adapter.clickListener != null) adapter.clickListener.onClick(v);
    }
}
