/*
 * Hosts two calculator tabs over TechCalcModel: TechCalcFragment for buildings and
 * AllianceResearchCalcFragment for researches. Each tab button is titled by checking the tab's
 * class. When the host passes a null item, its own model is passed on instead, so the tabs still
 * get data.
 */
package tech.cynevio.calc;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import app.ui.controller.ViewController;
import cydario.calc.BuildingCalculator;
import cydario.calc.ResearchCalculator;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator.TechCalcModel;

/**
 * This class shows tabs with calculator:
 * buildings and technologies
 */

public class TechCalcTabsFragment extends TabHostFragment {

	/**
	 * A null item is replaced with this host's model before the base class handles the selection.
	 */
	@Override public void onItemSelected( int position, Serializable item ) {
		super.onItemSelected(position, item != null ? item : this.model);
	}

	@Override public void initUi( View view ) {
		super.initUi(view);
	}

	/**
	 * The order of the add calls sets the tab order: buildings first, researches second.
	 */
	@Override public TabAdapter createTabAdapter() {
		ArrayList<TabContent<? extends Serializable,? extends ViewController>> tabs = new ArrayList<>(2);

		TabContent<TechCalcModel, BuildingCalculator> calcFragment = new TechCalcFragment();
		tabs.add(calcFragment);

		TabContent<TechCalcModel, ResearchCalculator> techFragment = new AllianceResearchCalcFragment();
		tabs.add(techFragment);

		TabAdapter adapter = new TabAdapter( tabs ) {
			@Override public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
				// For any other tab type the title stays null, and createTabButton receives that
				// null.
				String title = null;
				if ( tab instanceof TechCalcFragment )
					title = getString(R.string.great_temple_title);
				else if ( tab instanceof AllianceResearchCalcFragment )
					title = getString(R.string.my_alliance_researches);
				return createTabButton(title);
			}
		};

		return adapter;
	}

	@Override public String getTitle() {
		return getString(R.string.tech_cynevio_calculator_title);
	}
}
