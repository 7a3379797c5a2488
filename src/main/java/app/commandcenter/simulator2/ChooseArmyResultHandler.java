/*
 * Applies the choose-army dialog's result to one side's unit list. addMode picks the owner's list
 * from getUnits, otherwise the opponent's from getOpponentUnits. Each selected type not yet
 * present is added with full info from getUnitsByType, and each unselected type that is present is
 * removed. The matching side is then redrawn, and the dialog is dismissed whatever button was
 * pressed.
 */
package app.commandcenter.simulator2;

import android.os.Bundle;

import java.util.List;

import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ChooseArmyItem;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.UnitModel;

import app.ui.dialog.ButtonDialog;

public class ChooseArmyResultHandler implements ButtonDialog.ButtonListener {

	public final ArmySimulatorFragment fragment;
	public final boolean addMode;
	
	public ChooseArmyResultHandler(ArmySimulatorFragment fragment, boolean addMode) {
		this.fragment = fragment;
		this.addMode = addMode;
	}
	
	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle which, int view_id) {
		if (view_id == 111) {
			@SuppressWarnings("unchecked")
			List<ChooseArmyItem> armyItems = (List<ChooseArmyItem>)which.getSerializable("choose_army_result");
			if (armyItems != null) {
				List<UnitModel> units;
				if (addMode) {
					// Both lookups take the same isOwnerAttacker and isSwapped flags, and the
					// getter decides which side that means.
					units = fragment.getUnits(fragment.isOwnerAttacker, fragment.isSwapped);
				} else {
					units = fragment.getOpponentUnits(fragment.isOwnerAttacker, fragment.isSwapped);
				}
				// existing units are only matched when the list was not empty at the start
				boolean wasEmpty = units.size() == 0;
				for (ChooseArmyItem item : armyItems) {
					String type = item.getType();
					if (item.isSelected()) {
						// contains relies on UnitModel equality matching a model built from the
						// type alone. For example, with an existing list holding one unit and a
						// selected item of that unit's type, nothing is added.
						if (!wasEmpty && units.contains(new UnitModel(type))) {
							continue;
						}
						SimulatorEntity.UnitsFullInfo info = fragment.getUnitsByType().get(type);
						// The new unit gets its full info from the fragment's type map.
						units.add(new UnitModel(null, info));
						continue;
					}
					UnitModel unit = new UnitModel(type);
					if (!wasEmpty && units.contains(unit)) {
						// Deselected types are removed only if they are present, so unselected
						// items for absent types do nothing.
						units.remove(unit);
					}
				}
			}
			
			// The redraw follows addMode even when the result list was null.
			if(addMode) {
				fragment.showAttackerUnits();
			} else {
				fragment.showDefenderUnits();
			}
		}
		// Runs for every button, including cancel, so the dialog always closes.
		dialog.dismiss();
	}
}
