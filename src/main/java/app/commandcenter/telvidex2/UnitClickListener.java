/*
 * Opens one unit row for editing. The clicked row becomes the adapter's single selected position,
 * and both the previous and the new row are rebound. The fragment's slider is then set to run from
 * 0 to the unit's count, starting at the count already picked. The fragment swaps its first footer
 * for the unit-selection layout. Clicking the row that is already selected does nothing.
 */
package app.commandcenter.telvidex2;

import android.view.View;

public class UnitClickListener implements View.OnClickListener {

    public final TelviDexAdapter adapter;
    public final int position;
    public final TelviDexAdapter.UnitItem unit;
    /**
     * Picked count captured at bind time, used as the slider's starting value.
     */
    public final int count;

    public UnitClickListener(TelviDexAdapter adapter, int position, TelviDexAdapter.UnitItem unit, int count) {
        this.adapter = adapter;
        this.position = position;
        this.unit = unit;
        this.count = count;
    }

    @Override
    public void onClick(View v) {
        int position = this.position;
        int previousPosition = adapter.selectedPosition;
        if (position != previousPosition) {
            // The new position is stored before the rebinds, so the new row binds as highlighted
            // and the old one as plain.
            adapter.selectedPosition = position;
            adapter.notifyItemChanged(previousPosition);
            adapter.notifyItemChanged(adapter.selectedPosition);
            if (adapter.listener != null) {
                // The listener is assumed to be the details fragment. Other SelectionListener
                // types fail this cast.
                TelviDexDetailsFragment fragment = (TelviDexDetailsFragment) adapter.listener;
                int unitCount = unit.unit.getCount();
                fragment.slider.setMaxValue(unitCount);
                fragment.slider.setAttackMinValue(0);
                fragment.slider.setValue(0);
                fragment.slider.setValue(count);
                fragment.firstFooter.setVisibility(View.GONE);
                fragment.selectUnitsLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
