/*
 * Toggles the adapter's selected relic on a row click. Clicking the relic that is already selected
 * clears the selection. It then rebinds the whole list and forwards the click to the adapter's own
 * listener, if one is set.
 */
package app.crafting.relic;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

public class RelicClickListener implements View.OnClickListener {

    public final CraftingFragment.RelicsAdapter adapter;
    public final Relic relic;

    public RelicClickListener(final CraftingFragment.RelicsAdapter adapter,
                       final Relic relic) {
        this.adapter = adapter;
        this.relic = relic;
    }

    @Override
    public void onClick(final View v) {
        Relic innerRelic = relic;
        if (relic.equals(adapter.selectedRelic)) {
            innerRelic = null;
        }

        adapter.selectedRelic = innerRelic;
        adapter.notifyDataSetChanged();

        if (adapter.clickListener != null) {
            adapter.clickListener.onClick(v);
        }
    }
}
