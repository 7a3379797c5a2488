/*
 * Builds the palace menu from the PalaceHomeEntity model: four fixed entries, then the emperor
 * archive and noble-token purchase entries when the model allows them. Selecting an entry starts
 * the matching async service with a callback built from the MeldeNorScreen controller, and that
 * callback handles the loaded result. On the first refresh in the process, the entry named by the
 * active quest is highlighted. In the tutorial, applyParams loads the palace data itself.
 */
package ui.palace;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import app.evderix.purchase.EvderixPurchaseTabsFragment;
import app.caldevex.EmperorArchiveCallback;
import app.caldevex.FamilyTreeCallback;
import app.caldevex.GeneralsInDefenseCallback;
import app.caldevex.GovernorsCallback;
import app.caldevex.MeldeNorDefaultCallback;
import app.caldevex.MeldeNorScreen;
import app.caldevex.PalaceHomeCallback;
import app.tutorial.QuestData;
import app.ui.list.BaseMenuListFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.meldenor.PalaceHomeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.evderix.EvderixAsyncService;
import org.pelrirel.android.v6.mvc.service.meldenor.PalaceHomeAsyncService;
import org.pelrirel.android.v6.mvc.service.meldenor.emperorarchive.EmperorArchiveAsyncService;
import org.pelrirel.android.v6.mvc.service.meldenor.familytree.FamilyTreeAsyncService;
import org.pelrirel.android.v6.mvc.service.meldenor.generalsindefense.GeneralsGovernorsAsyncService;
import org.pelrirel.android.v6.mvc.service.meldenor.marriages.MarriagesAsynService;

public class PalaceHomeFragment extends BaseMenuListFragment {
	/**
	 * Static, so the quest highlight runs once per process across all instances, not once per
	 * fragment.
	 */
	public static boolean initialized;

	@Override
	public void dismissView() {
		closeCurrentView();
	}

	@Override
	public void refreshContent() {
		super.refreshContent();

		// highlight the entry the active quest refers to, only once
		int method = QuestData.getInstance().method;
		// Quest method 801 highlights index 1 and 8030 highlights index 2, which hold governors
		// and generals in every item list because the optional entries are appended last. The flag
		// is set even when neither value matches, so a later quest is not highlighted.
		if(!initialized) {
			if(method == 801) {
				highlightItem(1);
			} else if(method == 8030) {
				highlightItem(2);
			}
			initialized = true;
		}
	}

	@Override
	public Object[] loadItems() {
		// A capacity of 6 is the most entries the list can hold. Each ListItem's third argument is
		// the id that onItemSelected switches on, so ids stay fixed when optional entries are
		// missing; for example, without the archive the purchase entry still carries 5.
		ArrayList<ListItem> items = new ArrayList<ListItem>(6);

		items.add(new ListItem(R.string.palace_family_tree, R.drawable.img_family_tree, 0));
		items.add(new ListItem(R.string.palace_governors, R.drawable.img_governors, 1));
		items.add(new ListItem(R.string.palace_generals_in_defence, R.drawable.img_generals_in_defence, 2));
		items.add(new ListItem(R.string.palace_marriages, R.drawable.img_marriages, 3));
		if (((PalaceHomeEntity) model).getArchiveAvailable()) {
			items.add(new ListItem(R.string.palace_emperor_archive, R.drawable.img_emperor_archive, 4));
		}
		if (((PalaceHomeEntity) model).getNobleTokensAvailable()) {
			items.add(new ListItem(R.string.black_market_subtab_meldenor, R.drawable.tavern_home_icon_evderix, 5));
		}

		items.trimToSize();
		return items.toArray(new ListItem[items.size()]);
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.palace_title);
	}

	@Override
	public void applyParams(Bundle params) {
		super.applyParams(params);

		// tutorial
		if (isInTutorial) {
			// Only in the tutorial does the fragment fetch its own data, and it passes the
			// incoming params on to PalaceHomeCallback.
			final PalaceHomeAsyncService service = AsyncServiceFactory.createAsyncService(PalaceHomeAsyncService.class,
					new PalaceHomeCallback((MeldeNorScreen) controller, ((MeldeNorScreen) controller).callback, params));
			service.load();
		}
	}

	@Override
	public void onItemSelected(View view, int index, ListItem item) {
		playSoundFx();
		// Selection is switched off before the request starts, and this method does not turn it
		// back on.
		itemsEnabled = false;
		// Dispatch uses rewardIndex rather than the tapped position, so it matches the ids
		// assigned in loadItems.
		switch (item.rewardIndex) {
		case 0 :
			// Creates params on demand and stores the fromPalace flag in the fragment's own
			// bundle, so the flag reaches FamilyTreeCallback and stays set for later selections.
			if(this.params == null) {
				this.params = new Bundle();
			}
			this.params.putString("fromPalace", "yes");
			final FamilyTreeAsyncService familyTreeService = AsyncServiceFactory.createAsyncService(FamilyTreeAsyncService.class,
																								new FamilyTreeCallback((MeldeNorScreen) controller, ((MeldeNorScreen) controller).callback, this.params));
			familyTreeService.loadFamilyTree();
			break;
		case 1 :
			final GeneralsGovernorsAsyncService governorsService = AsyncServiceFactory.createAsyncService(GeneralsGovernorsAsyncService.class,
																											new GovernorsCallback((MeldeNorScreen) controller,
																																	((MeldeNorScreen) controller).callback));
			governorsService.loadGovernors();
			break;
		case 2 :
			final GeneralsGovernorsAsyncService generalsService = AsyncServiceFactory.createAsyncService(GeneralsGovernorsAsyncService.class,
																										new GeneralsInDefenseCallback((MeldeNorScreen) controller,
																																		((MeldeNorScreen) controller).callback));
			generalsService.loadGeneralsInDefense();
			break;
		case 3 :
			final MarriagesAsynService marriagesService = AsyncServiceFactory.createAsyncService(MarriagesAsynService.class,
																							new MeldeNorDefaultCallback((MeldeNorScreen) controller, ((MeldeNorScreen) controller).callback));
			marriagesService.load();
			break;
		case 4 :
			final EmperorArchiveAsyncService emperorArchiveService = AsyncServiceFactory.createAsyncService(EmperorArchiveAsyncService.class,
																									new EmperorArchiveCallback((MeldeNorScreen) controller,
																																	((MeldeNorScreen) controller).callback));
			// The first archive request asks for 100 entries, the same value
			// EmperorArchiveFragment.loadCount starts from.
			emperorArchiveService.load(100);
			break;
		case 5 :
			// The purchase screen is opened through a generic view callback that names
			// EvderixPurchaseTabsFragment as its target, with mode 2.
			final EvderixAsyncService purchaseService = AsyncServiceFactory.createAsyncService(EvderixAsyncService.class, new AsyncServiceCallbackForView(((MeldeNorScreen) controller).callback,
			EvderixPurchaseTabsFragment.class).setMode(2));
			purchaseService.loadPurchase();
			break;
		}
	}
}
