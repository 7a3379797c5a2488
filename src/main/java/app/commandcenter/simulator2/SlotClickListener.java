/*
 * Forwards a click on one unit slot to the adapter's listener as a removal request, using the
 * position captured at construction.
 */
package app.commandcenter.simulator2;

import android.view.View;

public class SlotClickListener implements View.OnClickListener {
	
	public final ArmySimulatorFragment.UnitsAdapter holder;
	public final int position;

	public SlotClickListener(ArmySimulatorFragment.UnitsAdapter holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// A missing listener makes the click a no-op.
		if (holder.listener != null) {
			holder.listener.onRemoveUnit(holder, position);
		}
	}
}
