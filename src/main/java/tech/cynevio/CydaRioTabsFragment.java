/*
 * Builds the tab menu from the tab ids the model offers, and opens a chosen tab by starting an
 * asynchronous load through CydaRioAsyncService. The callback for that load is tied to the page
 * controller and to the fragment class that should display the result. loadItems rebuilds the
 * shared `tabs` list from the model, skipping ids outside validTabIds and giving each kept id a
 * title and an icon. onItemSelected hands the row to openTab, which switches on the row's
 * rewardIndex over the same ids 1 to 5.
 */
package tech.cynevio;

import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import app.ui.controller.BaseController;
import cydario.CydaRioPage;
import app.ui.list.BaseMenuListFragment;
import tech.cynevio.calc.AllianceCalcTabsFragment;
import tech.cynevio.calc.TechCalcTabsFragment;
import app.cydario.ui.CydaRioMainFragment;
import app.cydario.ui.CydaRioSecondaryFragment;
import app.cydario.ui.CydaRioUnitsFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioTabModel;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.cydaRio.CydaRioAsyncService;

public class CydaRioTabsFragment extends BaseMenuListFragment {
	/**
	 * Ids accepted from the model; any id that getAvailableTabs returns outside this set gets no
	 * row.
	 */
	public static final HashSet<Integer> validTabIds = new HashSet<Integer>(
			Arrays.asList(1, 2, 3, 4, 5));

	/**
	 * Kept as a field and cleared at the start of each loadItems call, so repeated reloads do not
	 * append to the old rows.
	 */
	public List<ListItem> tabs = new LinkedList<ListItem>();

	@Override
	public void initUi(View view) {
		super.initUi(view);

		reloadItems();
	}

	@Override
	public void onItemSelected(View view, int position, ListItem item) {
		openTab(view, position, item);
	}

	@Override
	public Object[] loadItems() {
		tabs.clear();

		// With no model, or a null or empty tab array, the method returns an empty array, not
		// null.
		if (model != null) {
			// The cast assumes the model is a CydaRioTabModel.
			Integer[] gotTabs = ((CydaRioTabModel) model).getAvailableTabs();

			if (gotTabs != null && gotTabs.length > 0) {
				// Rows follow the order of gotTabs, not the case order below, and only set
				// membership is checked, so duplicates repeat; for example {4, 1, 4} gives
				// calculator, buildings, calculator.
				for (Integer gotTab : gotTabs) {
					if (validTabIds.contains(gotTab)) {
						int textId = 0;
						int drawableId = 0;

						// Every id in validTabIds has a case here, so each added row gets a
						// non-zero text and drawable.
						switch (gotTab) {
						case 2:
							textId = R.string.my_alliance_researches; // research
							drawableId = R.drawable.img_home_technology;
							break;
						case 1:
							textId = R.string.great_temple_title; // buildings
							drawableId = R.drawable.img_home_buildings;
							break;
						case 4:
							textId = R.string.tech_cynevio_calculator_title;
							drawableId = R.drawable.img_home_tech_calculator;
							break;
						case 5:
							textId = R.string.alliance_calculator_title;
							drawableId = R.drawable.img_home_alliance_calculator;
							break;
						case 3:
							textId = R.string.units; // units
							drawableId = R.drawable.img_home_units;
							break;
						}

						tabs.add(new ListItem(textId, drawableId, gotTab));
					}
				}
			}
		}

		// The array is sized to the list, so toArray fills it and returns it directly.
		ListItem[] items = new ListItem[tabs.size()];
		return tabs.toArray(items);
	}

	@Override
	public String getTitle() {
		return getString(R.string.tech_cynevio);
	}

	/**
	 * Plays the sound and clears itemsEnabled before the request starts; nothing in this class
	 * sets it back to true.
	 */
	public void openTab(View sender, int position, ListItem rewardItem) {
		playSoundFx();
		itemsEnabled = false;
		// An id outside 1 to 5 matches no case, so only the sound and the disabling happen.
		switch (rewardItem.rewardIndex) {
		case 1: {
			// Assumes the controller is a CydaRioPage; any other controller throws
			// ClassCastException here.
			BaseController pageController = (CydaRioPage) controller;
			AsyncServiceFactory.createAsyncService(CydaRioAsyncService.class,
					new AsyncServiceCallbackForView(pageController.callback, CydaRioMainFragment.class))
					.loadDevelopmentAndResearchTree(1, 1);
			break; // buildings
		}
		case 2: {
			// Same flow as the buildings case, but the first argument is 2 and the secondary
			// fragment shows the tree.
			BaseController pageController = (CydaRioPage) controller;
			AsyncServiceFactory.createAsyncService(CydaRioAsyncService.class,
					new AsyncServiceCallbackForView(pageController.callback, CydaRioSecondaryFragment.class))
					.loadDevelopmentAndResearchTree(2, 1);
			break; // tech
		}
		case 3: {
			// Units use a load call of their own rather than the development tree call.
			BaseController pageController = (CydaRioPage) controller;
			AsyncServiceFactory.createAsyncService(CydaRioAsyncService.class,
					new AsyncServiceCallbackForView(pageController.callback, CydaRioUnitsFragment.class))
					.loadUnitsTree();
			break; // units
		}
		case 4: {
			BaseController pageController = (CydaRioPage) controller;
			AsyncServiceFactory.createAsyncService(CydaRioAsyncService.class,
					new AsyncServiceCallbackForView(pageController.callback, TechCalcTabsFragment.class))
					.loadCalculator();
			break; // calc
		}
		case 5: {
			BaseController pageController = (CydaRioPage) controller;
			AsyncServiceFactory.createAsyncService(CydaRioAsyncService.class,
					new AsyncServiceCallbackForView(pageController.callback, AllianceCalcTabsFragment.class))
					.loadAllianceCalculator();
			break; // alliance calc
		}
		}

	}
	
	
}
