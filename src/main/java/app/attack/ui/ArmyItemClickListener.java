/*
 * Handles a tap on one row of the attack army list. It moves the adapter's single selected row to
 * this row, redraws the old and the new row, and reports the unit and its chosen count to the
 * adapter's listener.
 */
package app.attack.ui;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;

/**
 * Click listener for {@link ArmyItem} in attack army list
 * Keeps state of click and handling.
 */

final class ArmyItemClickListener implements View.OnClickListener {

    private final AttackArmyAdapter adapter;
    private final int position;
    private final ArmyItem item;
    private final int count;



    ArmyItemClickListener(AttackArmyAdapter adapter, int position, ArmyItem item, int count) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.count = count;
    }

    @Override
    public void onClick(View v) {
        // Tapping the row that is already selected does nothing, so the listener fires only when
        // the selection changes.
        if (position != adapter.selectedPosition) {
            int missing = adapter.selectedPosition;
            adapter.selectedPosition = position;
            adapter.notifyItemChanged(missing);
            adapter.notifyItemChanged(adapter.selectedPosition);
            // count is the chosen count captured when the row was bound, not a fresh read of
            // selectedCounts.
            if (adapter.listener != null) adapter.listener.onArmySelected(item, count, this.position);
        }
    }
}
