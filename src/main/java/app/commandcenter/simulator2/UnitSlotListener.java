/*
 * Handles removal and edit requests from the unit slot click listeners. Removal deletes from the
 * simulator's owner-side list, notifies the adapter and refreshes the summaries. Editing opens
 * UnitCountDialog for the tapped unit and routes its result to CountResultListener.
 */
package app.commandcenter.simulator2;

import java.util.List;

import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.UnitModel;

import app.ui.helpers.BitmapUtils;

public class UnitSlotListener implements ArmySimulatorFragment.UnitsAdapter.UnitsAdapterListener {

	public UnitSlotListener(ArmySimulatorFragment simulator) {
		this.simulator = simulator;
	}

	@Override
	public void onRemoveUnit(ArmySimulatorFragment.UnitsAdapter holder, int position) {
		List<UnitModel> units = simulator.getUnits(simulator.isOwnerAttacker, simulator.isSwapped);
		// Out-of-range positions are clamped; for example, position 5 with 3 units becomes 2, and
		// -1 becomes 0.
		if (position >= units.size()) {
			position = units.size() - 1;
		} else if (position < 0) {
			position = 0;
		}
		// Guards the removal, because an empty list has no index to remove.
		if (units.size() > 0) {
			units.remove(position);
		}
		holder.notifyItemRemoved(position);
		// Rebinds the rows from the removed position to the end, so their captured positions match
		// the shifted list.
		holder.notifyItemRangeChanged(position, holder.getItemCount() - position);
		simulator.updateSummaryTexts(true);
	}

	@Override
	public void onEditUnit(ArmySimulatorFragment.UnitsAdapter holder, int position) {
		// The unit is read from the adapter's own list, not from the list returned by getUnits.
		UnitModel unit = holder.units.get(position);
		UnitCountDialog dialog = UnitCountDialog.newInstance(
			unit, BitmapUtils.getUnitBackground(simulator.getContext(), unit.getType(), true), true);
		dialog.listener = new CountResultListener(simulator, holder, position, true);
		dialog.show(simulator.getChildFragmentManager(), "setunit_deployment_count");
	}

	public final ArmySimulatorFragment simulator;
}
