/*
 * Building tab over TechCalcEntity with mode 2 and tech type 1. The first modifier row always
 * shows architecture, whatever the key, and the second row is always hidden because
 * findSecondaryItem returns null.
 */
package tech.cynevio.calc;

import net.drasato.pocketkingdom.R;

import cydario.calc.AllianceBuildingCalculator;
import model.level.NamedEntity;

import org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator.TechCalcEntity;

public class TempleCalcFragment extends CalculatorFragment<TechCalcEntity, AllianceBuildingCalculator> {
	@Override public NamedEntity[] getItems() {
		return model.getBuildings();
	}

	@Override public String getTitle() {
		return getString(R.string.great_temple_title);
	}

	@Override public int getCalcMode() {
		return 2;
	}

	@Override public int getTechType() {
		return 1;
	}

	@Override public NamedEntity findItemByKey( String key ) {
		return this.model.getArchitecture();
	}

	@Override public NamedEntity findSecondaryItem( String key ) {
		return null;
	}
}
