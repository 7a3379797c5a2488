/*
 * Toggles the selection of every unit row under one province header, up to the next province, so
 * both its garrison and field sections change together. The click inverts the all-selected flag
 * captured at bind time. Selecting stores full counts for non-spy units in the adapter's
 * per-position counts. Clearing stores zero for every unit. The single-row highlight is cleared,
 * all rows are rebound, and the fragment's footer is updated.
 */
package app.commandcenter.telvidex2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.pelrirel.android.v6.util.Unit;

public class ArmyGroupSelectStopListener implements View.OnClickListener {

    public final TelviDexAdapter adapter;
    public final int position;
    public final boolean selectAll;

    public ArmyGroupSelectStopListener(TelviDexAdapter adapter, int position, boolean selectAll) {
        this.adapter = adapter;
        this.position = position;
        this.selectAll = selectAll;
    }

    @Override
    public void onClick(View v) {
        // True means the province was fully selected when bound, so this click clears it.
        boolean selectAll = !this.selectAll;
        int startingPosition = this.position;

        // toggles the units up to the next province, dividers are skipped
        if (adapter.items != null) {
            adapter.selectedPosition = RecyclerView.NO_POSITION;
            for (int i = startingPosition + 1; i < adapter.items.size(); i++) {
                TelviDexAdapter.TelviDexItem item = adapter.items.get(i);

                // Divider rows only fall through, so the scan keeps going past them within the
                // province.
                if (item instanceof TelviDexAdapter.ProvinceItem) {
                    break;
                } else if (item instanceof TelviDexAdapter.UnitItem) {
                    TelviDexAdapter.UnitItem unitItem = (TelviDexAdapter.UnitItem) item;
                    if (selectAll) {
                        // Light spies are never bulk-selected, but clearing still zeroes them.
                        if (!unitItem.unit.getUnit().equals(Unit.LIGHT_SPY)) {
                            adapter.selectedCounts.put(i, unitItem.unit.getCount());
                        }
                    } else {
                        adapter.selectedCounts.put(i, 0);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();

        // The listener is cast to TelviDexDetailsFragment, the only type this click path accepts.
        if (adapter.listener != null) {
            ((TelviDexDetailsFragment) adapter.listener).updateFooterState();
        }
    }
}
