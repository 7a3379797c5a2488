/*
 * Research tab over a TechCalcModel: it lists the model's researches and reports mode 1 and tech
 * type 2. It maps a research's purpose key to the entities that fill the two modifier rows.
 */
package tech.cynevio.calc;

import net.drasato.pocketkingdom.R;

import cydario.calc.ResearchCalculator;
import model.level.NamedEntity;

import org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator.TechCalcModel;

public class AllianceResearchCalcFragment extends CalculatorFragment<TechCalcModel, ResearchCalculator> {
	@Override public NamedEntity[] getItems() {
		return this.model.getResearches();
	}

	@Override public int getCalcMode() {
		return 1;
	}

	@Override public int getTechType() {
		return 2;
	}

	/**
	 * "economic" gives the university and "military" the military university; a null or other key
	 * gives null, which makes bindModRow hide the row.
	 */
	@Override public NamedEntity findItemByKey( String key ) {
		if ( key == null )
			return null;

		if ( key.equals( "economic" ) )
			return this.model.getUniversity();
		else if ( key.equals( "military" ) )
			return this.model.getMilitaryUniversity();
		return null;
	}

	/**
	 * Same keys as findItemByKey, but these return the academy entities for the second modifier
	 * row.
	 */
	@Override public NamedEntity findSecondaryItem( String key ) {
		if ( key == null )
			return null;

		if ( key.equals( "economic" ) )
			return this.model.getScienceAcademy();
		else if ( key.equals( "military" ) )
			return this.model.getMilitaryAcademy();
		return null;
	}

	@Override public String getTitle() {
		return getString(R.string.my_alliance_researches);
	}
}
