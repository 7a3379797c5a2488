/*
 * Builds and drives the alliance home menu from the AllianceHomeEntity held in model. initUi must
 * run first, because it creates the options list that applyParams clears and loadItems fills.
 * applyParams then requests the alliance data through AllianceHomeAsyncService, and loadItems
 * appends options in a fixed order; some appear only when model flags or app-wide PelriRelV6App
 * state allow them. refreshContent sets the title and footer and may schedule a one-time tutorial
 * arrow on an option found by indexOfId. A click either shows a lock dialog or starts one async
 * load for that section, and actionInProgress blocks further loads until onViewVisible clears it.
 */
package alliance.home.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import alliance.home.AllianceHomeMenu;
import app.alliance.callbacks.AllianceBuildCallback;
import app.alliance.callbacks.AllianceBundleCallback;
import app.alliance.callbacks.AllianceDescriptionCallback;
import app.alliance.callbacks.AllianceDiamondTreasuryCallback;
import app.alliance.callbacks.AllianceDiplomacyCallback;
import app.alliance.callbacks.AllianceElectionsCallback;
import app.alliance.callbacks.AllianceHomeCallback;
import app.alliance.callbacks.AllianceListCallback;
import app.alliance.callbacks.AllianceMainScreen;
import app.alliance.callbacks.AllianceMembersCallback;
import app.alliance.callbacks.AllianceMiscCallback;
import app.alliance.callbacks.AlliancePremiumCallback;
import app.alliance.callbacks.AllianceStatisticsCallback;
import app.alliance.callbacks.AllianceTabCallback;
import app.alliance.callbacks.AllianceTaxLogCallback;
import app.alliance.callbacks.AllianceTreasuryCallback;
import app.ui.list.BaseListFragment;
import app.tutorial.QuestArrows;
import app.tutorial.QuestData;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.alliance.AllianceHomeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.AllianceHomeAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.alliancepremium.AlliancePremiumAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.boss.AllianceBossAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.description.AllianceDescriptionAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.AllianceDiplomacyCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.elections.AllianceElectionsAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.polls.AlliancePollsCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.statistics.AllianceStatisticsAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.tax.AllianceTaxAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.treasury.AllianceTreasuryAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.treasury.diamonds.AllianceDiamondsTreasuryActionsService;
import org.pelrirel.android.v6.mvc.service.alliance.wars.TorteTixAsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.build.BuildScreenAsyncService;
import org.pelrirel.android.v6.mvc.service.pelvetor.army.PelveTorArmyAsyncService;

/**
 * Screen that displays the "My Alliance" menu list
 */
@ViewForked(AllianceHomeMenu.class)
public class AllianceHomeScreen extends BaseListFragment {

    /**
     * Static, so every instance shares it. Once refreshContent has handled a positive quest method
     * it is set to true, and later refreshes skip the tutorial step while it stays true.
     */
    public static boolean handledNavigation = false;

	/**
	 * Rows in display order. Positions in this list are what indexOfId returns and what the
	 * tutorial arrow targets. It is null until initUi runs.
	 */
	public List<MenuOption> options;

    /**
     * Set by the first unlocked click that starts a load and cleared in onViewVisible. While it is
     * true, further clicks still call showLoading but start no request.
     */
    public boolean actionInProgress = false;

	/**
	 * Appends to options without clearing it, so it relies on applyParams having emptied the list
	 * before each reload. With every optional condition true the order is elections, members,
	 * premium, description, researches, tax, treasury, diamond treasury, boss, diplomacy, wars,
	 * polls, statistics, army, which is 14 rows. With none true, the 10 rows left after dropping
	 * elections, premium, boss and army remain.
	 */
	@Override
	public MenuOption[] loadItems() {
        boolean hasElections = ((AllianceHomeEntity) model).getHasElections();
        MenuOption option;
        if (hasElections) {
            option = new MenuOption(getStringRes(R.string.my_alliance_elections),
                    R.drawable.img_home_elections, MenuOption.ID_ELECTIONS);
            options.add(option);
        }

        option = new MenuOption(getStringRes(R.string.my_alliance_members),
                R.drawable.img_home_members, MenuOption.ID_MEMBERS);
		options.add(option);

        // The premium row needs the app to be initialized. Its title uses the premium string only
        // once remote config has loaded, and the subscription string otherwise.
        if(PelriRelV6App.isInitialized){
                String title = PelriRelV6App.isRemoteConfigLoaded ? 
                                getStringRes(R.string.title_alliance_premium) : 
                                getStringRes(R.string.alliance_subscription);
                option = new MenuOption(title, 
                        R.drawable.ap,
                        MenuOption.ID_ALLIANCE_PREMIUM);
                options.add(option);
        }

        addDescriptionOption();

		option = new MenuOption(getStringRes(R.string.my_alliance_researches),
				R.drawable.img_home_researches, MenuOption.ID_RESEARCHES);
		options.add(option);

        addTaxOption();
        addTreasuryOption();
        addDiamondTreasuryOption();

        // The boss row needs both the model flag and loaded remote config.
        if (((AllianceHomeEntity) model).getHasAllianceBoss() && PelriRelV6App.isRemoteConfigLoaded) {
            option = new MenuOption(getStringRes(R.string.alliance_boss_title),
                    R.drawable.img_menu_alliance_boss,
                    MenuOption.ID_ALLIANCE_BOSS);
            options.add(option);
        }

        addDiplomacyOption();
        addWarsOption();

        option = new MenuOption(getStringRes(R.string.my_alliance_alliance_polls),
                R.drawable.img_home_alliance_polls, MenuOption.ID_POLLS);
        options.add(option);

        addStatisticsOption();

        // The army row appears only for alliances whose model reports holdings.
        if (((AllianceHomeEntity) model).getHasHoldings()) {
            addArmyOption();
        }

		// The array is sized to the list, so toArray fills this array and returns it.
		MenuOption[] result = new MenuOption[options.size()];
		return options.toArray(result);
	}

    /**
     * Like the tax, army, diamond treasury, diplomacy, treasury and wars rows, this row is locked
     * when the player is only a member candidate, and onOptionClick then shows a dialog instead of
     * loading.
     */
    public void addStatisticsOption() {
        boolean isCandidate = ((AllianceHomeEntity) model).getIsMemberCandidate();
        final MenuOption option = new MenuOption(getStringRes(R.string.my_alliance_alliance_statistics),
                R.drawable.img_home_alliance_statistics, MenuOption.ID_STATISTICS, isCandidate);
        options.add(option);
    }

    public void addTaxOption() {
        boolean isCandidate = ((AllianceHomeEntity) model).getIsMemberCandidate();
        final MenuOption option = new MenuOption(getStringRes(R.string.my_alliance_alliance_tax),
                R.drawable.img_home_alliance_tax, MenuOption.ID_ALLIANCE_TAX, isCandidate);
        options.add(option);
    }

    public void addArmyOption() {
        boolean isCandidate = ((AllianceHomeEntity) model).getIsMemberCandidate();
        final MenuOption option = new MenuOption(getStringRes(R.string.army),
                R.drawable.img_home_army_donations, MenuOption.ID_ARMY, isCandidate);
        options.add(option);
    }

    /**
     * Unlike the other add methods, this one never reads the candidate flag, so the description
     * row is always unlocked.
     */
    public void addDescriptionOption() {
        final MenuOption option = new MenuOption(getStringRes(R.string.my_alliance_description),
                R.drawable.img_home_descriptioin, MenuOption.ID_DESCRIPTION);
        options.add(option);
    }

    public void addDiamondTreasuryOption() {
        boolean isCandidate = ((AllianceHomeEntity) model).getIsMemberCandidate();
        final MenuOption option = new MenuOption(getStringRes(R.string.my_alliance_diamond_treasury),
                R.drawable.img_home_diamond_treasury, MenuOption.ID_DIAMOND_TREASURY, isCandidate);
        options.add(option);
    }

    public void addDiplomacyOption() {
        boolean isCandidate = ((AllianceHomeEntity) model).getIsMemberCandidate();
        MenuOption option = new MenuOption(getStringRes(R.string.my_alliance_diplomacy),
                R.drawable.img_home_diplomacy, MenuOption.ID_DIPLOMACY, isCandidate);
        options.add(option);
    }

    public void addTreasuryOption() {
        boolean isCandidate = ((AllianceHomeEntity) model).getIsMemberCandidate();
        MenuOption option = new MenuOption(getStringRes(R.string.my_alliance_treasury),
                R.drawable.img_home_treasury, MenuOption.ID_TREASURY, isCandidate);
        options.add(option);
    }
    public void addWarsOption() {
        boolean isCandidate = ((AllianceHomeEntity) model).getIsMemberCandidate();
        MenuOption option = new MenuOption(getStringRes(R.string.my_alliance_wars),
                R.drawable.img_home_wars, MenuOption.ID_WARS, isCandidate);
        options.add(option);
    }

	/**
	 * Creates the options list that applyParams and loadItems need. The invite listener keeps this
	 * one Bundle and rewrites the alliance name in it on every click. The footer starts hidden
	 * until refreshContent checks canInvite. navHelper is what MyAllianceOptionLayoutListener uses
	 * to draw the arrow.
	 */
	@Override
	public void initUi(View view) {
		super.initUi(view);
		showEmptyDivider();
		options = new ArrayList<>();
		Button invite = view.findViewById(R.id.alliance_invite_btn);
        final Bundle arguments = new Bundle();
		invite.setOnClickListener(new AllianceInviteClickListener(this, arguments));
        hideFooter();
        navHelper = new QuestArrows();
	}

	@Override
	public void bindItemView(View view, int position, Object item) {
		MenuOption option = (MenuOption) item;
        ((ImageView) view.findViewById(R.id.my_alliance_option_iv)).setImageResource(option.iconRes);
        ((TextView) view.findViewById(R.id.my_alliance_option_tv)).setText(option.title);
        View lock = view.findViewById(R.id.lock);
        // Locked rows show the lock icon. Otherwise it is GONE and takes no space.
        if (option.locked) {
            lock.setVisibility(View.VISIBLE);
        } else {
            lock.setVisibility(View.GONE);
        }
	}

	@Override
	public void refreshContent() {
		super.refreshContent();
        setTitleText(((AllianceHomeEntity) model).getName());

        // Footer visibility follows canInvite on every refresh, so the footer is hidden again if
        // the model no longer allows inviting.
        boolean canInvite = ((AllianceHomeEntity) model).getCanInvite();
        if (canInvite) {
            showFooter();
        } else {
            hideFooter();
        }

        // Only positive quest methods count, and only while handledNavigation is false. 228
        // targets the members row and 240 the treasury row. Any other positive value schedules
        // nothing but still sets the flag, so the check is not repeated.
        int questMethod = QuestData.getInstance().method;
        if (questMethod > 0 && !handledNavigation) {
            switch (questMethod) {
                case 228:
                    int myAllianceInviteIndex = indexOfId(MenuOption.ID_MEMBERS);
                    // The arrow is drawn from a global layout listener because the row views exist
                    // only after the list has laid out its children.
                    ViewTreeObserver observer = listView.getViewTreeObserver();
                    observer.addOnGlobalLayoutListener(new
                            MyAllianceOptionLayoutListener(this,
                            observer, myAllianceInviteIndex));
                    break;
                case 240:
                    myAllianceInviteIndex = indexOfId(MenuOption.ID_TREASURY);
                    observer = listView.getViewTreeObserver();
                    observer.addOnGlobalLayoutListener(new
                            MyAllianceOptionLayoutListener(this,
                            observer, myAllianceInviteIndex));
                    break;
            }
            handledNavigation = true;
        }
	}

    /**
     * A linear search that returns the position of the first option with this id. Members is at 0
     * without an elections row and at 1 with one. Treasury is at 4 with neither elections nor
     * premium, and at 6 with both. An id that is not in the list yields options.size().
     */
    public final int indexOfId(int id) {
        int myAllianceInviteIndex = 0;
        for (MenuOption option : options) {
            if (option.id == id) {
                break;
            }
            myAllianceInviteIndex++;
        }
        return myAllianceInviteIndex;
    }

    @Override
    public void onItemSelected(View view, int position, Object item) {
        onOptionClick(view, position, (MenuOption) item);
    }

	/**
	 * Every load casts controller to AllianceMainScreen and passes its callback, so this screen
	 * must be hosted by that controller type. Each id selects one async service and one callback,
	 * and the result is handled by the callback, not here.
	 */
	public void onOptionClick(View view, int position, MenuOption option) {
        if (option.locked) {
            showLockDialog(getString(R.string.alliance_not_full_member));
        } else {
            showLoading();
            if (!actionInProgress) {
                actionInProgress = true;
                switch(option.id) {
                    case MenuOption.ID_MEMBERS:
                        AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new AllianceMembersCallback((AllianceMainScreen) controller,
                                ((AllianceMainScreen) controller).callback)).loadMembers();
                        break;
                    case MenuOption.ID_DESCRIPTION:
                        AsyncServiceFactory.createAsyncService(AllianceDescriptionAsyncService.class, new AllianceDescriptionCallback((AllianceMainScreen) controller,
                                ((AllianceMainScreen) controller).callback)).loadAllianceDescrption();
                        break;
                    case MenuOption.ID_TREASURY:
                        AsyncServiceFactory.createAsyncService(AllianceTreasuryAsyncService.class, new AllianceTreasuryCallback((AllianceMainScreen) controller,
                                ((AllianceMainScreen) controller).callback)).loadDonate();
                        break;
                    case MenuOption.ID_RESEARCHES:
                        AsyncServiceFactory.createAsyncService(BuildScreenAsyncService.class, new AllianceBuildCallback((AllianceMainScreen) controller,
                                ((AllianceMainScreen) controller).callback)).load(8);
                        break;
                    case MenuOption.ID_ALLIANCE_TAX:
                        AsyncServiceFactory.createAsyncService(AllianceTaxAsyncService.class, new AllianceTaxLogCallback((AllianceMainScreen) controller,
                                ((AllianceMainScreen) controller).callback)).loadAllianceTaxes();
                        break;
                    case MenuOption.ID_WARS:
                        AllianceMainScreen allianceControler = (AllianceMainScreen) controller;
                        AsyncServiceFactory.createAsyncService(TorteTixAsyncService.class, new AllianceMiscCallback(allianceControler,
                                ((AllianceMainScreen) controller).callback)).load();
                        break;
                    case MenuOption.ID_DIPLOMACY:
                        AsyncServiceFactory.createAsyncService(AllianceDiplomacyCurrentAsyncService.class, new AllianceDiplomacyCallback((AllianceMainScreen) controller,
                                ((AllianceMainScreen) controller).callback)).load();
                        break;
                    case MenuOption.ID_DIAMOND_TREASURY:
                        AsyncServiceFactory.createAsyncService(AllianceDiamondsTreasuryActionsService.class, new AllianceDiamondTreasuryCallback((AllianceMainScreen) controller,
                                ((AllianceMainScreen) controller).callback)).load();
                        break;
                    case MenuOption.ID_POLLS:
                        AsyncServiceFactory.createAsyncService(AlliancePollsCurrentAsyncService.class, new AllianceTabCallback((AllianceMainScreen) controller,
                                ((AllianceMainScreen) controller).callback)).loadCurrentPolls();
                        break;
                    case MenuOption.ID_ELECTIONS:
                        AsyncServiceFactory.createAsyncService(AllianceElectionsAsyncService.class, new AllianceElectionsCallback((AllianceMainScreen) controller,
                                ((AllianceMainScreen) controller).callback)).load();
                        break;
                    case MenuOption.ID_ARMY:
                        AsyncServiceFactory.createAsyncService(PelveTorArmyAsyncService.class, new AllianceListCallback((AllianceMainScreen) controller,
                                ((AllianceMainScreen) controller).callback)).loadTabs();
                        break;
                    case MenuOption.ID_STATISTICS:
                        AsyncServiceFactory.createAsyncService(AllianceStatisticsAsyncService.class, new AllianceStatisticsCallback((AllianceMainScreen) controller,
                                ((AllianceMainScreen) controller).callback)).loadStatistics();
                        break;
                    case MenuOption.ID_ALLIANCE_PREMIUM:
                        // The premium load receives the payment provider id from a store
                        // configuration constant.
                        AsyncServiceFactory.createAsyncService(AlliancePremiumAsyncService.class, new AlliancePremiumCallback((AllianceMainScreen) controller,
                                ((AllianceMainScreen) controller).callback)).loadGeneralAlliancePremium(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.getPaymentProviderId());
                        break;
                    case MenuOption.ID_ALLIANCE_BOSS:
                        allianceControler = (AllianceMainScreen) controller;
                        // An active boss selects tab 0 and loads with 1; otherwise the tab is 1
                        // and the load uses 2. The same tab index reaches the callback in the
                        // bundle under arg_selected_tab.
                        int selectedTab = ((AllianceHomeEntity) model).getHasActiveAllianceBoss() ? 0 : 1;
                        Bundle bundle = new Bundle();
                        bundle.putInt("arg_selected_tab", selectedTab);
                        AsyncServiceFactory.createAsyncService(AllianceBossAsyncService.class,
                                new AllianceBundleCallback(allianceControler, allianceControler.callback, bundle))
                                .loadAllianceBoss(selectedTab + 1);
                        break;
                }
            }
        }
	}

	/**
	 * Each time parameters arrive, the option list is emptied and the alliance is requested again.
	 * Parameters carrying an invite key are kept so onViewVisible can show the invitation popup.
	 */
	@Override
	public void applyParams(Bundle params) {
		super.applyParams(params);
        options.clear();
        AsyncServiceFactory.createAsyncService(AllianceHomeAsyncService.class, new AllianceHomeCallback((AllianceMainScreen) controller,
                ((AllianceMainScreen) controller).callback)).loadAlliance();
        if (params != null && params.containsKey("invite")) {
			this.params = params;
		}
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.menu_item_alliance);
	}

	@Override
	public int getItemLayoutId(int position) {
		return R.layout.list_item_my_alliance_home;
	}

    @Override
    public int getLayoutHeaderCount() {
        return R.layout.footer_alliance_home;
    }

	@Override
	public void onViewVisible() {
        super.onViewVisible();
		// The key is removed after the popup is shown, so it appears once per invite and not on
		// every return to the screen.
		if (params != null && params.containsKey("invite")) {
			showSuccessDialog(getStringRes(R.string.my_alliance_invitation_popup_message));
			params.remove("invite");
		}
        // Becoming visible again ends the pending action, so the next click can start a load.
        actionInProgress = false;
	}

	@Override
	public void dismissView() {
		closeCurrentView();
	}

	/**
	 * Row data for the menu. The three-argument constructor leaves locked false.
	 */
	public static class MenuOption {
		/**
		 * onOptionClick switches on these ids and indexOfId matches them. They are not list
		 * positions, so they must stay distinct. Private members are still visible to the
		 * enclosing screen.
		 */
		private static final int ID_MEMBERS = 1;
		private static final int ID_DESCRIPTION = 2;
		private static final int ID_RESEARCHES = 3;
		private static final int ID_ALLIANCE_TAX = 4;
		private static final int ID_TREASURY = 5;
        private static final int ID_DIAMOND_TREASURY = 6;
        private static final int ID_DIPLOMACY = 7;
        private static final int ID_WARS = 8;
        private static final int ID_POLLS = 9;
        private static final int ID_STATISTICS = 10;
        private static final int ID_ARMY = 11;

        private static final int ID_ELECTIONS = 0;
        private static final int ID_ALLIANCE_PREMIUM = 14;
        private static final int ID_ALLIANCE_BOSS = 15;

		public String title;
		public int iconRes;
        public int id;
        public boolean locked;

		public MenuOption(String title, int iconRes, int id) {
			this.title = title;
			this.iconRes = iconRes;
            this.id = id;
            this.locked = false;
		}

        public MenuOption(String title, int iconRes, int id, boolean locked) {
            this.title = title;
            this.iconRes = iconRes;
            this.id = id;
            this.locked = locked;
        }
	}
}
