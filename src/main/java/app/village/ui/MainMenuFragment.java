/*
 * Builds and handles the "other" menu list. loadItems chooses which rows appear from params. With
 * no from_view key, or an unknown from_view value, it uses the full list from addMenuItems, which
 * adds some rows only under conditions. from_view values 1 and 2 give short fixed lists.
 * onItemSelected locks input and then acts on the row's rewardIndex. Most actions start an async
 * load whose callback opens the target screen, while the external-link rows open outside the app
 * and unlock input again. initUi highlights the first row once when the quest method is 375, and
 * the flag it sets makes the next profile opening start on its second tab.
 */
package app.village.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.badlogic.gdx.Gdx;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.calendar.CalendarService;
import org.pelrirel.android.v6.mvc.service.zendaZo.ZendaZoAsyncService;
import org.pelrirel.android.v6.mvc.service.help.HelpAsyncService;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.SettingsAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.invite.InviteFriendAsyncService;

import app.alliance2.ExchangeTabCallback;
import app.alliance2.FriendInviteCallback;
import app.alliance2.InviteScreenBase;
import app.zendazo.ZendaZoFragment;
import app.config.RealmFlags;
import app.help.ui.HelpHomeFragment;
import app.profile.badges.ProfileTabsFragment;
import app.tutorial.QuestData;
import app.ui.controller.ScreenRequest;
import app.ui.helpers.AppUtils;
import app.ui.list.BaseMenuListFragment;
import ui.politics.PoliticsMenuFragment;
import app.ui.settings.SettingsFragment;
import app.auth.util.SessionUtils;

/**
 * The "other" menu. Each row's rewardIndex selects the action in onItemSelected.
 */
public class MainMenuFragment extends BaseMenuListFragment {

    /**
     * Static, so the intro highlight happens at most once per process, across all instances of
     * this fragment.
     */
    public static boolean introShown = false;
    /**
     * Set when the intro highlight fires and cleared by the next profile selection, so only that
     * one opening goes to tab index 1.
     */
    public boolean autoOpen;


    @Override
    public void initUi(View view) {
        super.initUi(view);
		reloadItems();
        // highlightItem(0) targets the first list position. That position holds the profile row in
        // the full list and in the from_view 2 list, but the help row in the from_view 1 list.
        if (QuestData.getInstance().method == 375 && !introShown) {
            highlightItem(0);
            introShown = true;
            autoOpen = true;
        }
    }

    @Override
    public void onItemSelected(View view, int position, ListItem item) {
        playSoundFx();
        // Input stays locked for rows that start an async load. The external-link rows and unknown
        // indices call enableLayout, and onViewVisible sets itemsEnabled back to true.
        itemsEnabled = false;
		disableLayout();
        // The switch uses rewardIndex rather than position, so optional rows can shift positions
        // without changing which action a row runs.
        switch (item.rewardIndex) {
            case 0: // Profile
				InviteScreenBase tempController = (InviteScreenBase) controller;
				// autoOpen is read and cleared in one step, so only the first profile opening
				// after the intro passes arg_selected_tab.
				boolean openSecondTab = autoOpen;
				autoOpen = false;
				Objects.requireNonNull(tempController);
				Bundle args = new Bundle();
				args.putBoolean("is_own_profile", true);
				args.putBoolean("from_others", true);
				if (openSecondTab) {
					args.putInt("arg_selected_tab", 1);
				}
				ProfileAsyncService profileService = AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new AsyncServiceCallbackForView(tempController.callback, ProfileTabsFragment.class, args));
				profileService.loadMyProfile();
				return;
			case 1:// Politics
				tempController = (InviteScreenBase) controller;
				Objects.requireNonNull(tempController);
				ScreenRequest screenRequest = new ScreenRequest(PoliticsMenuFragment.class, null, null);
				// Politics needs no data load: the event is reported first, and then the
				// ScreenRequest is handed straight to the callback.
				tempController.callback.onCallbackEvent(PoliticsMenuFragment.class.getCanonicalName(), null);
				tempController.callback.onResult(screenRequest);
				return;
			case 2:// Help
				tempController = (InviteScreenBase) controller;
				Objects.requireNonNull(tempController);
				args = new Bundle();
				args.putBoolean("from_others", true);
				HelpAsyncService helpService = AsyncServiceFactory.createAsyncService(HelpAsyncService.class, new AsyncServiceCallbackForView(tempController.callback, HelpHomeFragment.class, args));
				helpService.load();
				return;
			case 3://Settings
				tempController = (InviteScreenBase) controller;
				Objects.requireNonNull(tempController);
				args = new Bundle();
				args.putBoolean("from_others", true);
				SettingsAsyncService settingsService = AsyncServiceFactory.createAsyncService(SettingsAsyncService.class, new AsyncServiceCallbackForView(tempController.callback, SettingsFragment.class, args));
				settingsService.load();
				return;
			case 4://Change realm
				// supportedViews must be filled before it is read two lines below and passed to
				// the service.
				loadSupportedViewsInit();
				tempController = (InviteScreenBase) controller;
				Map<String, Map<String, String>> map = this.supportedViews;
				ZendaZoAsyncService zendaZoService = AsyncServiceFactory.createAsyncService(ZendaZoAsyncService.class, new AsyncServiceCallbackForView(tempController.callback, ZendaZoFragment.class));
				zendaZoService.load(map);
				return;
			case 5:// Logout

				// Continuous rendering is switched on before cleanup, but only when a graphics
				// backend exists. This row does not re-enable the layout.
				if (Gdx.graphics != null)
					Gdx.graphics.setContinuousRendering(true);
				cleanup();
				return;
			case 6:// Calendar
				tempController = (InviteScreenBase) controller;
				// Unlike profile, help and settings, the calendar result is routed through an
				// ExchangeTabCallback built from the controller.
				CalendarService calendarService = AsyncServiceFactory.createAsyncService(CalendarService.class, new ExchangeTabCallback(tempController, tempController.callback));
				calendarService.loadRealmInfo();
				return;
			case 7:// Facebook page
				// The session goes offline before the app is left. onViewVisible calls goOnline
				// when this view shows again.
				SessionUtils.goOffline();
				// openStoreOrUrl receives a package name, an app-specific URI and a web URI. The
				// choice between them is made inside AppUtils.
				AppUtils.openStoreOrUrl(PelriRelV6App.appContext, "com.facebook.katana", Uri.parse("fb://page/100000000000001"),
						Uri.parse("https://www.facebook.com/100000000000001"));
				enableLayout();
				return;
			case 8:// Twitter page
				SessionUtils.goOffline();
				AppUtils.openStoreOrUrl(PelriRelV6App.appContext, "com.twitter.android",
						Uri.parse("twitter://user?user_id=200000000000002"),
						Uri.parse("https://twitter.com/ExampleKingdomGame"));
				enableLayout();
				return;
			case 10:// Invite friend
				tempController = (InviteScreenBase) controller;
				InviteFriendAsyncService inviteFriendService = AsyncServiceFactory.createAsyncService(InviteFriendAsyncService.class, new FriendInviteCallback(tempController, tempController.callback));
				inviteFriendService.loadFriendInvite();
				return;
            // Indices with no case, such as 9, only unlock the layout again.
            default:
                enableLayout();
        }
    }

    /**
     * Row order is profile, then invite (10) if requested, then politics, help and settings. Realm
     * info (6) follows unless RealmFlags.realmInfoHidden is set, then change realm (4) if
     * requested, then the two social-page rows if allowed, and logout always comes last. With
     * params null, both param-driven rows are skipped.
     */
    public final void addMenuItems(List<ListItem> items) {
        items.add(new ListItem(R.string.menu_item_profile, R.drawable.home_profile, 0));
        if(params != null && params.getBoolean("show_invite_friends")) {
            items.add(new ListItem(R.string.title_invite_friend, R.drawable.img_home_invite_friend, 10));
        }
		items.add(new ListItem(R.string.menu_item_politics, R.drawable.home_politics, 1));
		items.add(new ListItem(R.string.menu_item_help, R.drawable.home_help, 2));
        items.add(new ListItem(R.string.menu_item_settings, R.drawable.home_settings, 3));
        if(!RealmFlags.realmInfoHidden){
			items.add(new ListItem(R.string.menu_item_realm_info, R.drawable.calendar_home_menu, 6));
        }
        if(params != null && params.getBoolean("show_change_realm")) {
            items.add(new ListItem(R.string.menu_item_change_realm, R.drawable.home_switch_realm, 4));
        }
        int storeId = ReleaseConfigurations.defaultIndex;
        // The two social-page rows (7 and 8) are added only when these two store constants compare
        // equal.
        if(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.KINGDOMS)) {
            items.add(new ListItem(R.string.menu_item_fb_page, R.drawable.home_facebook_d, 7));
            items.add(new ListItem(R.string.menu_item_tw_page, R.drawable.home_twitter_d, 8));
        }
        items.add(new ListItem(R.string.menu_item_logout, R.drawable.home_logout, 5));
    }
	
	@Override
	public String getTitle() {
		return getStringRes(R.string.settings_other);
	}

	@Override
	public void onViewVisible() {
		super.onViewVisible();
		itemsEnabled = true;
		// Goes back online, matching the goOffline calls made before the social pages are opened.
		SessionUtils.goOnline();
	}

    @Override
    public Object[] loadItems() {
        List<ListItem> items = new LinkedList<>();
        Bundle params = this.params;
        // The test is for the key being present, not for its value. A bundle without from_view
        // always gets the full list.
        if(params == null || !params.containsKey("from_view")) {
            addMenuItems(items);
        } else {
            // A from_view key holding any value other than 1 or 2 falls to the default branch and
            // gets the full list.
            int fromViewId = params.getInt("from_view", 0);
            switch (fromViewId) {
                // The from_view 1 list is help, realm info and logout. Realm info appears here
                // even when RealmFlags.realmInfoHidden is set.
                case 1:
                    items.add(new ListItem(R.string.menu_item_help, R.drawable.home_help, 2));
					items.add(new ListItem(R.string.menu_item_realm_info, R.drawable.calendar_home_menu, 6));
                    items.add(new ListItem(R.string.menu_item_logout, R.drawable.home_logout, 5));
                    break;
                // The from_view 2 list always includes change realm, without checking
                // show_change_realm.
                case 2:
                    items.add(new ListItem(R.string.menu_item_profile, R.drawable.home_profile, 0));
                    items.add(new ListItem(R.string.menu_item_help, R.drawable.home_help, 2));
					items.add(new ListItem(R.string.menu_item_realm_info, R.drawable.calendar_home_menu, 6));
                    items.add(new ListItem(R.string.menu_item_change_realm, R.drawable.home_switch_realm, 4));
                    items.add(new ListItem(R.string.menu_item_logout, R.drawable.home_logout, 5));
                    break;
                default:
                    addMenuItems(items);
            }
        }
        return items.toArray(new ListItem[items.size()]);
    }

	@Override
	public void onItemSelected(View view, int position, Object item) {
		onItemSelected(view, position, (ListItem) item);
	}
}
