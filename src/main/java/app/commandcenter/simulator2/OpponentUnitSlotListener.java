/*
 * Handles the remove and edit actions on rows of the opponent's unit list. Removal deletes from
 * the list the owner returns for the current attacker and swap state, then updates the adapter and
 * the summary. Editing opens UnitCountDialog with the garrison field shown, and its listener
 * refreshes that row once the dialog reports OK.
 */
package app.commandcenter.simulator2;

import java.util.List;

import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.UnitModel;

import app.ui.helpers.BitmapUtils;

public class OpponentUnitSlotListener implements ArmySimulatorFragment.UnitsAdapter.UnitsAdapterListener {

	public final ArmySimulatorFragment owner;

	public OpponentUnitSlotListener(ArmySimulatorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRemoveUnit(ArmySimulatorFragment.UnitsAdapter adapter, int position) {
		List<UnitModel> units = owner.getOpponentUnits(owner.isOwnerAttacker, owner.isSwapped);

		// Clamps a stale position: with 3 units, position 5 becomes 2. On an empty list it becomes
		// -1, but the size check below skips removal.
		if (position >= units.size()) position = units.size() - 1;
		if (units.size() > 0) {
			units.remove(position);
			adapter.notifyItemRemoved(position);
			// Rebinds the rows after the removed one so their stored positions stay current.
			adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
		} else adapter.notifyDataSetChanged();
		owner.updateSummaryTexts(false);
	}

	@Override
	public void onEditUnit(final ArmySimulatorFragment.UnitsAdapter adapter, final int position) {
		final UnitModel unit = adapter.units.get(position);
		UnitCountDialog dialog = UnitCountDialog.newInstance(unit, BitmapUtils.getUnitBackground(owner.getContext(), unit.getType(), true), false);
		dialog.listener = new CountResultListener(owner, adapter, position, false);
		dialog.show(owner.getChildFragmentManager(), "setunit_deployment_count");
	}
}
