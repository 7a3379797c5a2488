/*
 * Builds the tavern home menu from a TavernHomeMenuEntity and sends each tap to the service behind
 * that entry. onViewVisible fetches a fresh menu entity, stores it as the model and reloads the
 * list. loadItems turns the model into list items, and each item carries a reward index.
 * onItemSelected switches on that index to pick a service, and the service's callback opens the
 * matching screen. RewardMapper serves as both the locked-items helper and the lock state
 * listener.
 */
package app.tavern2;

import android.view.View;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import app.fyber.FyberHelper;
import app.dailyquests.ui.DailyQuestsFragment;
import app.dailyquests.ui.AchievementsPresenter;
import app.wellevia.LockStateListener;
import app.evderix.purchase.EvderixPurchaseTabsFragment;
import app.premium.diamonds.TenHoursIncomeFragment;
import app.shop.callbacks.ShopBaseScreen;
import app.tutorial.QuestData;
import app.ui.list.BaseMenuListFragment;
import app.util.BundleFactory;
import fyber.ui.FyberVideoFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernHomeMenuEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.dailyquests.DailyQuestsAsyncService;
import org.pelrirel.android.v6.mvc.service.dailyquests.WheelOfFortuneAsyncService;
import org.pelrirel.android.v6.mvc.service.fyber.FyberAsyncService;
import org.pelrirel.android.v6.mvc.service.evderix.EvderixAsyncService;
import org.pelrirel.android.v6.mvc.service.premium.PreniumIncomeAsyncService;
import org.pelrirel.android.v6.mvc.service.tavern.TavernAsyncService;

public class TavernHomeFragment extends BaseMenuListFragment<TavernHomeMenuEntity, ShopBaseScreen> {

    /**
     * Reused between loads; loadItems clears it first so entries never pile up.
     */
    public List<ListItem> menuItems = new LinkedList<>();
	/**
	 * Static, so the flag is shared by every instance; once set, no later tavern home screen
	 * highlights again, and nothing shown resets it.
	 */
	public static boolean initialized;
    @Override
    public BaseMenuListFragment<TavernHomeMenuEntity, ShopBaseScreen>.LockedItemsHelper createLockedHelper() {
        return new RewardMapper(this);
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        // Each known quest method code maps to one highlightItem argument, e.g. 1113 gives
        // highlightItem(0); other codes highlight nothing.
        int method = QuestData.getInstance().method;
        // highlight the menu item the active quest points to, only once
        if(!initialized) {
            switch (method) {
                case 2601:
                    highlightItem(4);
                    break;
                case 1113:
                    highlightItem(0);
                    break;
                case 2620:
                    highlightItem(3);
                    break;
                case 2901:
                    highlightItem(2);
                    break;
                default:
                    break;
            }
            // Set even when no case matched, so an unrecognised quest method still uses up the
            // single chance.
            initialized = true;
        }
    }

    @Override
    public ListItem[] loadItems() {
        menuItems.clear();

        // Always present and unbadged; its 1 is the index that onItemSelected sends to the
        // ten-hour income screen.
        BundleFactory.addListItem(R.string.premium_10_hour_production, R.drawable.img_home_10_hour_production, 1, menuItems);

        // Optional entries are added in this fixed order, so a hidden entry shifts the position of
        // every entry after it.
        TavernHomeMenuEntity.TavernMenuItem evderix = model.getEvderix();
        if (evderix != null && evderix.isShow()) {
            // Evderix never shows a badge count; its 6 matches the purchase case in
            // onItemSelected.
            BundleFactory.addBadgedListItem(R.string.black_market_subtab_meldenor,
                    R.drawable.tavern_home_icon_evderix, 0, 6, menuItems);
        }

        TavernHomeMenuEntity.WheelMenuItem wheel = model.getWheelOfFortune();
        if (wheel != null && wheel.isShow()) {
            BundleFactory.addBadgedListItem(R.string.title_wheel_of_fortune, R.drawable.tavern_home_icon_wheel,
            		wheel.isHasNotification() ? wheel.getSpinLeft() : 0, 3, menuItems);
        }
        
        TavernHomeMenuEntity.TavernMenuItem dailyQuests = model.getDailyQuest();
        if (dailyQuests != null && dailyQuests.isShow()) {
            // When flagged the badge gets this fixed constant, otherwise 0.
            BundleFactory.addBadgedListItem(R.string.view_title_daily_quests, R.drawable.tavern_home_icon_dailyquests,
            		dailyQuests.isHasNotification() ? 0xFFEA2883 : 0, 2, menuItems);
        }
        
        TavernHomeMenuEntity.TavernMenuItem gameOfLuck = model.getGameOfLuck();
        if (gameOfLuck != null && gameOfLuck.isShow()) {
            BundleFactory.addBadgedListItem(R.string.game_of_luck, R.drawable.tavern_home_icon_gameofluck,
            		!gameOfLuck.isHasNotification() ? 0 : 0xFFEA2883, 4, menuItems);
        }
        
        TavernHomeMenuEntity.FyberInfo fyberInfo = model.getFyberInfo();
        // Needs both the entity's permission and the store's ad-platform feature support; either
        // one failing hides the entry.
        if (fyberInfo != null && fyberInfo.isCanView()
                && ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.isFeatureSupported(
                ReleaseConfigurations.Feature.AD_PLATFORM
        )) {
            BundleFactory.addBadgedListItem(R.string.fyber_title, R.drawable.home_video,
            		fyberInfo.getVideoAmount() > 0 ? fyberInfo.getVideoAmount() : 0, 5, menuItems);
        }

        ListItem[] items = new ListItem[menuItems.size()];
        return menuItems.toArray(items);
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.view_title_tavern);
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        AsyncServiceFactory.createAsyncService(
                TavernAsyncService.class, new AbstractAsyncServiceCallback(null) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E model) {
                        if (model instanceof TavernHomeMenuEntity) {
                            TavernHomeFragment.this.model = (TavernHomeMenuEntity) model;
                            reloadItems();
                        }
                    }
                }
                ).loadTavernHomeMenu();
    }

    @Override
    public void onItemSelected(View layout, int index, ListItem item) {
        playSoundFx();
        // Items and layout are disabled before the async request, so further taps are blocked
        // while it runs.
        itemsEnabled = false;
        disableLayout();
        switch (item.rewardIndex) {
            case 1:
                AsyncServiceFactory.createAsyncService(
                        PreniumIncomeAsyncService.class,
                        new AsyncServiceCallbackForView(this.controller.callback, TenHoursIncomeFragment.class)
                                .setMode(2)
                ).loadTenHoursIncome();
                break;
            case 2:
                AsyncServiceFactory.createAsyncService(
                        DailyQuestsAsyncService.class,
                        new AsyncServiceCallbackForView(this.controller.callback, DailyQuestsFragment.class)
                        .setMode(2)
                ).load();
                break;
            case 3:
                AsyncServiceFactory.createAsyncService(
                        WheelOfFortuneAsyncService.class,
                        new AsyncServiceCallbackForView(this.controller.callback, AchievementsPresenter.class)
                                .setMode(2)
                ).load();
                break;
            case 4:
                AsyncServiceFactory.createAsyncService(
                        TavernAsyncService.class,
                        new AsyncServiceCallbackForView(this.controller.callback, TavernTabsFragment.class)
                                .setMode(2)
                ).loadBuyTickets(2);
                break;
            case 5:
                // Unlike the other cases, this callback uses the three-argument constructor and
                // sets no mode.
                AsyncServiceFactory.createAsyncService(
                        FyberAsyncService.class,
                        new AsyncServiceCallbackForView(this.controller.callback, FyberVideoFragment.class, null)
                ).loadFyberData(1,
                        1,
                        "8.0.36",
                        FyberHelper.appKey
                        );
                break;
            case 6:
                AsyncServiceFactory.createAsyncService(
                        EvderixAsyncService.class,
                        new AsyncServiceCallbackForView(this.controller.callback, EvderixPurchaseTabsFragment.class)
                                .setMode(2)
                ).loadPurchase();
                break;
            default:
                // An unknown index starts no request, so only the layout is re-enabled here.
                enableLayout();
                break;
        }
    }

    @Override
    public LockStateListener createWelleViaManager() {
        // Returns a new RewardMapper, separate from the one createLockedHelper makes.
        return new RewardMapper(this);
    }

}
