/*
 * Reacts to the positive button of the simulator actions dialog by turning the chosen action code
 * into a change to one side's army in the fragment. Codes 1 to 3 hand the side's tab index to the
 * simulator service for loading. Codes 4 to 6 edit the side's unit list in place and then redraw
 * it and its summary texts. Which side is affected is fixed per handler by the boolean given at
 * construction.
 */
package app.commandcenter.simulator2;

import android.os.Bundle;

import java.util.List;

import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.UnitModel;

import app.ui.dialog.ButtonDialog;

public class ActionResultHandler implements ButtonDialog.ButtonListener {

	public final ArmySimulatorFragment fragment;
	public final boolean attacker;
	
	public ActionResultHandler(ArmySimulatorFragment fragment, boolean attacker) {
		this.fragment = fragment;
		this.attacker = attacker;
	}
	
	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle which, int view_id) {
		// Only view id 111 triggers an action; clicks on any other view leave the army unchanged.
		if (view_id == 111) {
			// ActionsDialog stores -1 when no row was tapped, and a missing key reads as 0;
			// neither matches a case, so nothing happens.
			int action = which.getInt("choosen_action");
			switch (action) {
			case 1:
				// Load whole army
				fragment.controller.getSimulatorService(null).loadWholeArmy(
					fragment.getSideTabIndex(attacker), true);
				break;
			case 2:
				fragment.controller.getSimulatorService(null).loadAllProvinces(
					fragment.getSideTabIndex(attacker), true);
				
				break;
			case 3:
				fragment.controller.getSimulatorService(null).loadArmy(
					fragment.getSideTabIndex(attacker));

				break;
			case 4:
				// The list is the fragment's own list, so clearing and refilling it changes what
				// the fragment shows.
				List<UnitModel> units = fragment.getUnitsFor(attacker);
				units.clear();
				SimulatorEntity.UnitsFullInfo[] spy_units = fragment.model.getParameters().getUnitsInfo();
				// With a null array the side is left with an empty list.
				if (spy_units != null) {
					for (SimulatorEntity.UnitsFullInfo unit : spy_units) {
						units.add(new UnitModel(null, unit));
					
						ArmySimulatorFragment.showUnits(fragment, attacker);
						fragment.updateSummaryTexts(attacker);
					}
				}
				break;
			case 5:
				List<UnitModel> units_1 = fragment.getUnitsFor(attacker);
				units_1.clear();
				ArmySimulatorFragment.showUnits(fragment, attacker);
				fragment.updateSummaryTexts(attacker);
				break;
			case 6:
				List<UnitModel> units_2 = fragment.getUnitsFor(attacker);
				// The null check lets a side that has no list yet still be redrawn.
				if (units_2 != null) {
					for (UnitModel unit : units_2) {
						// Counts are zeroed but the units stay, so the unit types remain listed
						// with empty numbers.
						unit.setFieldCount(0);
						unit.setGarrisonCount(0);
					}
				}
				
				ArmySimulatorFragment.showUnits(fragment, attacker);
				fragment.updateSummaryTexts(attacker);
				break;
			}
		}
	}
}
