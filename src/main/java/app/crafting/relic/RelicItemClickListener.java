/*
 * Handles a tap on one relic row's set button. It toggles that relic as the adapter's selection,
 * redraws the list, then passes the same view on to the adapter's listener so the owner can react.
 */
package app.crafting.relic;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

public class RelicItemClickListener implements View.OnClickListener {

	public final ScrapFragment.RelicAdapter adapter;
	public final Relic relic;

	public RelicItemClickListener(ScrapFragment.RelicAdapter adapter, Relic relic) {
		this.adapter = adapter;
		this.relic = relic;
	}

	@Override
	public void onClick(View v) {
		// Tapping the relic that is already selected clears the selection, and tapping any other
		// relic selects it. The comparison uses equals, so a relic that is equal but a different
		// instance counts as already selected.
		adapter.selectedRelic = relic.equals(adapter.selectedRelic) ? null : relic;
		adapter.notifyDataSetChanged();
		if (adapter.clickListener != null) {
			adapter.clickListener.onClick(v);
		}
	}
}
