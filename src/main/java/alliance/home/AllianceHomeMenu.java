/*
 * Builds the alliance home menu and handles two of its entries directly. loadItems appends options
 * to the inherited options list in display order, adding some only when flags on the
 * AllianceHomeEntity model or the app's remote-config flag allow. It then copies the list into an
 * array. Each option carries a numeric id, and onOptionClick switches on it: ids 12 and 13 start
 * asynchronous loads whose callbacks are given the fragment class to open, and every other id goes
 * to the superclass. The actionInProgress flag blocks a second such load while it stays set.
 */
package alliance.home;

import android.view.View;

import alliance.application.CandidatesFragment;
import app.sanctuary.ui.SanctuaryBonusesFragment;
import app.alliance.callbacks.AllianceMainScreen;
import alliance.home.ui.AllianceHomeScreen;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.alliance.AllianceHomeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvcfork.service.FAllianceAplicationService;
import org.pelrirel.android.v6.mvcfork.service.sanctuaries.SanctuaryAsyncService;

public class AllianceHomeMenu
		extends AllianceHomeScreen {
	@Override
	public AllianceHomeScreen.MenuOption[] loadItems() {
		// Elections, id 0, appear first, but only when the model reports elections.
		if (((AllianceHomeEntity) this.model).getHasElections()) {
			AllianceHomeScreen.MenuOption option = new AllianceHomeScreen.MenuOption(this.getStringRes(R.string.my_alliance_elections), R.drawable.img_home_elections, 0);
			this.options.add(option);
		}

		AllianceHomeScreen.MenuOption allianceOption = new AllianceHomeScreen.MenuOption(this.getStringRes(R.string.my_alliance_members), R.drawable.img_home_members, 1);
		this.options.add(allianceOption);
		// The title of option 14 depends on whether remote config has loaded; the icon and id stay
		// the same.
		String s = PelriRelV6App.isRemoteConfigLoaded ? this.getStringRes(R.string.title_alliance_premium) : this.getStringRes(R.string.alliance_subscription);
		AllianceHomeScreen.MenuOption option1 = new AllianceHomeScreen.MenuOption(s, R.drawable.ap, 14);
		this.options.add(option1);
		AllianceHomeScreen.MenuOption option2 = new AllianceHomeScreen.MenuOption(this.getStringRes(R.string.my_alliance_administration), R.drawable.img_home_descriptioin, 2);
		this.options.add(option2);
		AllianceHomeScreen.MenuOption option3 = new AllianceHomeScreen.MenuOption(this.getStringRes(R.string.my_alliance_researches), R.drawable.img_home_researches, 3);
		this.options.add(option3);
		// These inherited helpers are called at this point, so anything they add lands after
		// researches and before the boss and sanctuary entries.
		this.addTaxOption();
		this.addTreasuryOption();
		this.addDiamondTreasuryOption();
		// The boss entry needs both the model flag and loaded remote config.
		if (((AllianceHomeEntity) this.model).getHasAllianceBoss() && PelriRelV6App.isRemoteConfigLoaded) {
			AllianceHomeScreen.MenuOption bossOption = new AllianceHomeScreen.MenuOption(this.getStringRes(R.string.alliance_boss_title), R.drawable.img_menu_alliance_boss, 15);
			this.options.add(bossOption);
		}

		if (((AllianceHomeEntity) this.model).getHasSanctuaries()) {
			AllianceHomeScreen.MenuOption option5 = new AllianceHomeScreen.MenuOption(this.getStringRes(R.string.sanctuaries_title), R.drawable.img_home_sanctuaries, 13);
			this.options.add(option5);
		}

		this.addDiplomacyOption();
		this.addWarsOption();
		AllianceHomeScreen.MenuOption option8 = new AllianceHomeScreen.MenuOption(this.getStringRes(R.string.my_alliance_alliance_polls), R.drawable.img_home_alliance_polls, 9);
		this.options.add(option8);
		this.addStatisticsOption();
		// The army option is added only when the model reports holdings.
		if (((AllianceHomeEntity) this.model).getHasHoldings()) {
			this.addArmyOption();
		}

		if (((AllianceHomeEntity) this.model).getCanViewCandidates()) {
			AllianceHomeScreen.MenuOption option9 = new AllianceHomeScreen.MenuOption(this.getStringRes(R.string.my_alliance_candidates), R.drawable.img_home_add_member, 12);
			this.options.add(option9);
		}

		// The array is sized to the list, so toArray fills it and returns it.
		AllianceHomeScreen.MenuOption[] optionArray = new AllianceHomeScreen.MenuOption[this.options.size()];
		return this.options.toArray(optionArray);
	}

	@Override
	public void addDescriptionOption() {
		// Adds the same administration option, id 2, that loadItems adds directly.
		AllianceHomeScreen.MenuOption option = new AllianceHomeScreen.MenuOption(this.getStringRes(R.string.my_alliance_administration), R.drawable.img_home_descriptioin, 2);
		this.options.add(option);
	}

	@Override
	public void onOptionClick(View view, int position, AllianceHomeScreen.MenuOption option) {
		// Loading is shown before the guard, so it also appears when a click is ignored because an
		// action is already in progress.
		this.showLoading();
		if (!this.actionInProgress) {
			this.actionInProgress = true;
			// Only ids 12 and 13 leave actionInProgress set here; the default branch clears it
			// before delegating.
			switch (option.id) {
				case 12:
					// The callback is told to open CandidatesFragment with the loaded candidates.
					AsyncServiceFactory.createAsyncService(FAllianceAplicationService.class, new AsyncServiceCallbackForView(((AllianceMainScreen) this.controller).callback, CandidatesFragment.class)).loadAllianceCandidates(1);
					break;
				case 13:
					// The callback is told to open SanctuaryBonusesFragment with the loaded data.
					AsyncServiceFactory.createAsyncService(SanctuaryAsyncService.class, new AsyncServiceCallbackForView(((AllianceMainScreen) this.controller).callback, SanctuaryBonusesFragment.class)).load(0);
					break;
				default:
					this.actionInProgress = false;
					super.onOptionClick(view, position, option);
			}
		}
	}
}
