/*
 * Starts game menu screens. Most methods create an async service through AsyncServiceFactory with
 * a view callback naming the fragment to open, and the loaded result then reaches that fragment
 * through the shared callback. A few screens open without any load, by passing a ScreenRequest to
 * callback directly. Quests chain three steps: loadQuests, then on supported stores an
 * achievements load through AchievementsCallback, and finally showQuests picks the tab. Results
 * meant for code rather than a screen go to the inherited listener field.
 */
package app.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.activitylog.ActivityLogFragment;
import app.market.merchant.MarketFragment;
import app.news.NewsTabsFragment;
import app.polls.PollsFragment;
import app.premium.diamonds.PremiumBuyDiamondsCompactFragment;
import app.premium.diamonds.PremiumHomeFragment;
import app.premium.offers.SpecialOffersFragment;
import app.quests.ui.QuestsTabsFragment;
import l.a.a.a.r.c.shop.ShopPagerFragment;
import app.specialoffers.ui.TutorialFirstOfferFragment;
import app.tutorial.ui.TutorialUtils;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.helpers.DeviceInfo;
import app.util.BundleFactory;
import app.village.ui.VillageFragment;
import app.viber.invite.ViberFriendsFragment;
import ui.alliance.create.CreateAllianceFragment;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.quests.QuestsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.UpdateAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.diary.ActivityLogAsyncService;
import org.pelrirel.android.v6.mvc.service.news.NewsAsyncService;
import org.pelrirel.android.v6.mvc.service.polls.PollsAsyncService;
import org.pelrirel.android.v6.mvc.service.premium.PremiumAsyncService;
import org.pelrirel.android.v6.mvc.service.premium.PremiumBuyDiamondsAsyncService;
import org.pelrirel.android.v6.mvc.service.premium.PremiumSpecialOfferAsyncService;
import org.pelrirel.android.v6.mvc.service.quests.QuestsAsyncService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.mvc.service.specialOffers.TutorialFirstOfferService;
import org.pelrirel.android.v6.mvc.service.viber.ViberAsyncService;
import org.pelrirel.android.v6.mvc.service.village.specialOffer.SpecialOfferAsyncService;

public class GameMenuController extends ContainerController {

    // Reopens the village without reloading it once a screen result arrives
    public ViewController.Callback navigationListener = new ViewController.Callback(){
            public <E extends Serializable> void onResult(ScreenRequest<E> screenRequest) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("skip_village_reload", true);
                openVillageView(bundle);
            }

            // Start, finish, failure and event notifications are all ignored by this listener;
            // only results act.
            public void onStartCall() {

            }

            public void onFinishCall() {
            }

            public void onFailure() {

            }

            public void onCallbackEvent(String eventName, Bundle bundle) {

            }
    };

    /**
     * Loads the first tutorial offer for the payment provider of one fixed store configuration and
     * opens TutorialFirstOfferFragment with the result.
     */
    public void loadFirstOffer() {
        TutorialFirstOfferService tutorialFirstOfferService = AsyncServiceFactory.createAsyncService(TutorialFirstOfferService.class, new AsyncServiceCallbackForView(this.callback, TutorialFirstOfferFragment.class));
        tutorialFirstOfferService.loadOffer(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.getPaymentProviderId());
    }

    /**
     * When resultToListener is true the result goes to the listener with a null second argument
     * instead of opening ActivityLogFragment.
     */
    public void loadActivityLog(boolean resultToListener) {
        AbstractAsyncServiceCallback abstractAsyncServiceCallback;
        if (resultToListener) {
            abstractAsyncServiceCallback = new AbstractAsyncServiceCallback(this.callback) {
                public <E extends Serializable> void onServiceResult(E e) {
                    // listener is dereferenced here without a check, so it must be set before this
                    // result arrives.
                    GameMenuController.this.listener.onResult(e, null);
                }
            };
        } else {
            abstractAsyncServiceCallback = new AsyncServiceCallbackForView(this.callback, ActivityLogFragment.class);
        }
        // The chosen callback alone decides where the result goes; the same service and load call
        // serve both cases.
        AsyncServiceFactory.createAsyncService(ActivityLogAsyncService.class, abstractAsyncServiceCallback).load();
    }

    /**
     * Opens CreateAllianceFragment directly, with no service load and with neither data nor
     * arguments.
     */
    public void showOverview() {
        ScreenRequest screenRequest = new ScreenRequest(CreateAllianceFragment.class, null, null);
        this.callback.onResult(screenRequest);
    }

    /**
     * Opens the chat tabs on the last read chat tab; index 0 sends no bundle, so the chat keeps
     * its default tab.
     */
    public void openChat() {
        int index = app.animation.flash.AppUtils.getLastReadChatIndex();
        Bundle arguments = null;
        if (index != 0) {
            arguments = BundleFactory.createIntBundle("arg_selected_tab", index);
        }
        ScreenRequest request = new ScreenRequest<>(client.game.android.core.mvc.view.chat.ChatTabFragment.class, null, null);
        // The tab arguments travel through onCallbackEvent, keyed by the view class name, because
        // the ScreenRequest carries no bundle; the event is sent before the request.
        this.callback.onCallbackEvent(request.viewClassName, arguments);
        this.callback.onResult(request);
    }

    public void showSpecialScreen() {
        ScreenRequest screenRequest = new ScreenRequest(MarketFragment.class, null, null);
        // Follows the same order as openChat but with no arguments: the event is sent before the
        // market screen is requested.
        this.callback.onCallbackEvent(MarketFragment.class.getCanonicalName(), null);
        this.callback.onResult(screenRequest);
    }

    /**
     * hasNews reaches NewsTabsFragment as the "hasNews" bundle flag.
     */
    public void loadNews(boolean hasNews) {


        AsyncServiceFactory.createAsyncService(NewsAsyncService.class, new AsyncServiceCallbackForView(this.callback, NewsTabsFragment.class, BundleFactory.createBooleanBundle("hasNews", hasNews))).loadCurrentNews();
    }

    /**
     * smallScreen reaches PollsFragment as the "small_screen" bundle flag.
     */
    public void loadPolls(boolean smallScreen) {
        AsyncServiceFactory.createAsyncService(PollsAsyncService.class, new AsyncServiceCallbackForView(this.callback, PollsFragment.class, BundleFactory.createBooleanBundle("small_screen", smallScreen))).loadPolls();
    }


    // Picks the initially selected quests tab from the entity's active tab
    public final void showQuests(QuestsEntity questsEntity, Bundle bundle) {
        // Index 0 is the first tab and is left out of the bundle, so the quests screen keeps its
        // default tab.
        int tabIndex = 0;

        if (questsEntity != null) {
            QuestsEntity.QuestsList questsList = questsEntity.getQuestsList();
            if (questsList != null) {
                if (QuestsTabsFragment.isMbcPromoActive(questsList)) {
                    // During the promo the last tab is chosen; for example, a quest count of 4
                    // gives tabIndex 3.
                    tabIndex = QuestsTabsFragment.getQuestCount() - 1;
                } else if (questsList.getActiveTab() > QuestsTabsFragment.getQuestCount()) {
                    // An active tab beyond the quest count falls back to index 1.
                    tabIndex = 1;
                } else {
                    // Active tabs are 1-based here: active tab 2 becomes index 1, and active tab 1
                    // gives 0, which leaves the bundle without a tab.
                    tabIndex = questsList.getActiveTab() - 1;
                }
            }
        }
        if (bundle == null) {
            // A fresh bundle is created so that the screen request always carries one, even when
            // no tab is set.
            bundle = new Bundle();
        }
        if (tabIndex != 0) {
            bundle.putInt("arg_selected_tab", tabIndex);
        }
        this.callback.onResult(new ScreenRequest(QuestsTabsFragment.class, questsEntity, bundle));
    }

    public void loadQuests(int i, Bundle bundle) {
        QuestsAsyncService questsAsyncService = AsyncServiceFactory.createAsyncService(QuestsAsyncService.class, new AbstractAsyncServiceCallback(this.callback) {
            public <E extends Serializable> void onServiceResult(E e) {
                if (this.callback != null) {
                    QuestsEntity questsEntity = (QuestsEntity) e;
                    GameMenuController gameMenuController = GameMenuController.this;
                    // On supported stores a second request loads achievements, and
                    // AchievementsCallback shows the quests once they arrive; otherwise the quests
                    // show at once without achievements.
                    if (TutorialUtils.isSupportedStore()) {
                        AsyncServiceFactory.createAsyncService(QuestsAsyncService.class, new AchievementsCallback(gameMenuController, gameMenuController.callback, questsEntity, bundle)).loadAchievments();
                    } else {
                        gameMenuController.showQuests(questsEntity, bundle);
                    }
                }
            }
        });
        // A positive i opens that quests tab through the service; zero or a negative value loads
        // the whole quest list. Both paths report to the same callback.
        if (i > 0) {
            questsAsyncService.openTab(i);
        } else {
            questsAsyncService.loadQuests();
        }
    }

    public void loadPremiumSpecialOffer() {
        // The result goes to UpdateAsyncServiceCallback with both callback and listener instead of
        // opening a fixed fragment.
        PremiumSpecialOfferAsyncService premiumSpecialOfferAsyncService = AsyncServiceFactory.createAsyncService(PremiumSpecialOfferAsyncService.class, new UpdateAsyncServiceCallback(this.callback, this.listener));
        premiumSpecialOfferAsyncService.load(PelriRelV6App.isAutoLoginEnabled, ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.getPaymentProviderId());
    }

    public void loadSpecialOffers() {
        AsyncServiceFactory.createAsyncService(SpecialOfferAsyncService.class, new AsyncServiceCallbackForView(this.callback, SpecialOffersFragment.class)).loadSpecialOffers(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.getPaymentProviderId());
    }

    /**
     * showInviteList selects the invite list and preselects tab 1; otherwise the friends list
     * loads with no bundle.
     */
    public void loadViberList(boolean showInviteList) {
        ViberAsyncService viberAsyncService;
        Bundle bundle = null;
        if (showInviteList) {
            bundle = BundleFactory.createIntBundle("arg_selected_tab", 1);
        }
        viberAsyncService = AsyncServiceFactory.createAsyncService(ViberAsyncService.class, new AsyncServiceCallbackForView(this.callback, ViberFriendsFragment.class, bundle));
        if (showInviteList) {
            viberAsyncService.loadInviteList(0);
        } else {
            viberAsyncService.loadFriends(0);
        }
    }

    @Override
    public void loadBuyDiamonds() {
        PremiumBuyDiamondsAsyncService premiumBuyDiamondsAsyncService = AsyncServiceFactory.createAsyncService(PremiumBuyDiamondsAsyncService.class, new AsyncServiceCallbackForView(this.callback, PremiumBuyDiamondsCompactFragment.class));
        // Besides the auto-login flag and the payment provider, the SIM country code read from the
        // app instance is sent with the request.
        premiumBuyDiamondsAsyncService.load(PelriRelV6App.isAutoLoginEnabled, ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.getPaymentProviderId(), DeviceInfo.getSimCountryCode(PelriRelV6App.instance));
    }

    @Override
    public void openPremiumHome(Bundle bundle) {
        // The caller's bundle is handed to PremiumHomeFragment through the view callback.
        AsyncServiceFactory.createAsyncService(PremiumAsyncService.class, new AsyncServiceCallbackForView(this.callback, PremiumHomeFragment.class, bundle)).loadPremiumHomeView();
    }

    @Override
    public void openHotOffersShop() {
        // Loads hot offers and opens them in ShopPagerFragment.
        AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class, new AsyncServiceCallbackForView(this.callback, ShopPagerFragment.class)).loadHotOffers();
    }

    public void loadVillage(Bundle bundle) {
        AsyncServiceCallbackForView asyncServiceCallbackForView = new AsyncServiceCallbackForView(this.callback, VillageFragment.class, bundle);
        // The callback is fully configured before the village service is obtained from its
        // dedicated factory method, since the service receives it at creation.
        asyncServiceCallbackForView.setMode(3);
        asyncServiceCallbackForView.setUpdateCallbackOnResult(false);
        AsyncServiceFactory.getVillageAsyncService(asyncServiceCallbackForView).loadCurrentVillage();
    }
}
