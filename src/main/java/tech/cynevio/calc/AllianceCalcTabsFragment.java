/*
 * Hosts two calculator tabs, temple buildings and alliance researches, and both work on
 * TechCalcEntity data. Each tab button is titled by checking the tab's class. When the host passes
 * a null item, its own model is passed on instead, so the tabs still get data.
 */
package tech.cynevio.calc;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import app.ui.controller.ViewController;
import cydario.calc.AllianceBuildingCalculator;
import cydario.calc.AllianceTechnologyCalculator;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator.TechCalcEntity;

/**
 * This class shows tabs with calculator:
 * buildings and technologies
 */

public class AllianceCalcTabsFragment extends TabHostFragment {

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

		TabContent<TechCalcEntity, AllianceBuildingCalculator> calcFragment = new TempleCalcFragment();
		tabs.add(calcFragment);

		TabContent<TechCalcEntity, AllianceTechnologyCalculator> techFragment = new ResearchCalcFragment();
		tabs.add(techFragment);

		TabAdapter adapter = new TabAdapter( tabs ) {
			@Override public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
				// For any other tab type the title stays null, and createTabButton receives that
				// null.
				String title = null;
				if ( tab instanceof TempleCalcFragment )
					title = getString(R.string.great_temple_title);
				else if ( tab instanceof ResearchCalcFragment )
					title = getString(R.string.my_alliance_researches);

				return createTabButton(title);
			}
		};

		return adapter;
	}

	@Override public String getTitle() {
		return getString(R.string.alliance_calculator_title);
	}
}
