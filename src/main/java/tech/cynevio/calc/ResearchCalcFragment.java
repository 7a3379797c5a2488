/*
 * Research tab over TechCalcEntity with mode 2 and tech type 2. The first modifier row always
 * shows the university, whatever the key, and the second row is always hidden because
 * findSecondaryItem returns null.
 */
package tech.cynevio.calc;

import net.drasato.pocketkingdom.R;

import cydario.calc.AllianceTechnologyCalculator;
import model.level.NamedEntity;

import org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator.TechCalcEntity;

public class ResearchCalcFragment extends CalculatorFragment<TechCalcEntity, AllianceTechnologyCalculator> {
	@Override public NamedEntity[] getItems() {
		return model.getResearches();
	}

	@Override public String getTitle() {
		return getString( R.string.my_alliance_researches );
	}

	@Override public int getCalcMode() {
		return 2;
	}

	@Override public int getTechType() {
		return 2;
	}

	@Override public NamedEntity findItemByKey( String key ) {
		return this.model.getUniversity();
	}

	@Override public NamedEntity findSecondaryItem( String key ) {
		return null;
	}
}
