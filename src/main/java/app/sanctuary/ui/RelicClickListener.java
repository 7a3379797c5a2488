/*
 * Click handler for a relic row's available count. It sets that row's donation quantity to the
 * relic's full count, then rebinds the row so the quantity field and favor total show it.
 */
package app.sanctuary.ui;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

public class RelicClickListener implements View.OnClickListener {

    public final SanctuaryFragment.RelicAdapter adapter;
    public final int position;
    public final Relic relic;

    public RelicClickListener(SanctuaryFragment.RelicAdapter adapter, int position, Relic relic) {
        this.adapter = adapter;
        this.position = position;
        this.relic = relic;
    }

    @Override
    public void onClick(View v) {
        adapter.quantities.put(position, relic.getCount());
        adapter.notifyItemChanged(position);
    }
}
