package tech.cynevio.calc;

import net.drasato.pocketkingdom.R;

import cydario.calc.BuildingCalculator;
import model.level.NamedEntity;

import org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator.TechCalcModel;

/**
 * This class shows calculator row with:
 * name, current level, calc level, buildings, and modifications
 * starts task for calculations
 */

public class TechCalcFragment extends CalculatorFragment<TechCalcModel, BuildingCalculator> {
	/**
	 * Building calculator: mode 1, tech type 1. It shows both rows, with architecture as the mod
	 * and getGildOfBuilders as the building.
	 */
	@Override public NamedEntity[] getItems() {
		return this.model.getBuildings();
	}

	@Override public int getCalcMode() {
		return 1;
	}

	@Override public int getTechType() {
		return 1;
	}

	@Override public NamedEntity findItemByKey( String key ) {
		return this.model.getArchitecture();
	}

	@Override public NamedEntity findSecondaryItem( String key ) {
		return this.model.getGildOfBuilders();
	}

	@Override public String getTitle() {
		return getString(R.string.great_temple_title);
	}
}
