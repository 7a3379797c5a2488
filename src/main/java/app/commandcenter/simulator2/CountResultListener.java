/*
 * Refreshes one unit row and the army summary once a count dialog reports a click on button 111,
 * and forwards the stored refresh flag to the summary update.
 */
package app.commandcenter.simulator2;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

public class CountResultListener implements ButtonDialog.ButtonListener {
	public final ArmySimulatorFragment owner;
	public final ArmySimulatorFragment.UnitsAdapter holder;
	public final int position;
	public final boolean refresh;

	public CountResultListener(ArmySimulatorFragment owner, ArmySimulatorFragment.UnitsAdapter holder, int position, boolean refresh) {
		this.owner = owner;
		this.holder = holder;
		this.position = position;
		this.refresh = refresh;
	}

	@Override
	public void onButtonClick(ButtonDialog dialogFragment, Bundle result, int btnId) {
		// Other buttons leave the list and summary untouched; 111 is the id UnitCountDialog treats
		// as OK after writing the typed counts into the unit.
		if (btnId == 111) {
			holder.notifyItemChanged(position);
			owner.updateSummaryTexts(refresh);
		}
	}
}
