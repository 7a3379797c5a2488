/*
 * Shows the player's village map and turns taps on its buildings into loads of the matching game
 * screen. Each tap reaches dispatchAction, which locks the layout and picks a starting tab from
 * the current quest. It then asks AsyncServiceFactory for a service whose callback carries the
 * controller's callback and the fragment class to open. Dialogs and loads share one lock:
 * disableRootView and disableLayout run before the work, and dismiss callbacks call enableLayout
 * and onDialogDismissed. The model, cast to VillageEntity, supplies holdings counts, diamond
 * amounts, widget panels and login settings. Activity results are routed to login handlers, a
 * token-linking flow, or the reopening of a view that another activity asked for.
 */
package app.game.client.core.mvc.view.village;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;

import app.animation.flash.AppUtils;
import app.animation.flash.FLAAnimationCache;
import app.animation.flash.FrameAnimDrawable;
import app.game.client.core.countdown.CountdownEntity;
import app.ui.dialog.ButtonDialog;
import app.alliance2.AllianceExchangeScreen;
import app.game.client.core.fork.view.village.ForkedVillageFragment;
import app.receivers.LocaleContextWrapper;
import app.game.client.core.mvc.controller.holdings.HoldingController;
import app.game.client.core.mvc.controller.village.BuildInfoCallback;
import app.callbacks.CommandCenterCallback;
import app.callbacks.ElvetorCallback;
import app.game.client.core.mvc.controller.village.VillageController;
import app.ui.list.BaseDialogFragment;
import app.ui.barbarian.BarbarianThreatView;
import app.barracks.disband.BarracksHomeFragment;
import app.build.screen.EconomyResearchesFragment;
import app.build.screen.MilitaryResearchesFragment;
import app.build.screen.MilitaryUniversityFragment;
import app.build.screen.TownHallHomeFragment;
import app.build.screen.UniversityFragment;
import app.caves.ranking.DorviDexFragment;
import app.game.mobile.client.ui.view.commandcenter.CommandCenterFragment;
import app.mivalia.CommercialItineraryFragment;
import app.mivalia.ImperialRoadsFragment;
import app.crafting.relic.ForgeFragment;
import app.festivals.FestivalsTabsFragment;
import app.market.merchant.MarketFragment;
import ui.palace.PalaceHomeFragment;
import app.premium.diamonds.PremiumHomeFragment;
import app.premium.offer.dialog.ThreeDaysRewardDialog;
import app.ratedialog.RateUsDialog;
import l.a.a.a.r.c.resources.ResourcesTabsFragment;
import app.tavern2.TavernHomeFragment;
import app.animation2.VillageWidgetPanels;
import wonders.WondersListFragment;
import app.tutorial.QuestArrows;
import app.tutorial.QuestData;
import app.ui.helpers.DeviceInfo;
import net.drasato.pocketkingdom.R;
import app.util.BundleFactory;
import app.auth.util.SessionUtils;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.entity.village.widgets.ThreeDaysRewardWidget;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ControllerForked;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.barbarians.BarbarianThreatAsyncService;
import org.pelrirel.android.v6.mvc.service.dorviDex.DorviDexService;
import org.pelrirel.android.v6.mvc.service.commandcenter.CommandCenterAsyncService;
import org.pelrirel.android.v6.mvc.service.commerce.RenneVikAsyncService;
import org.pelrirel.android.v6.mvc.service.commerce.RoadItinerariesAsyncService;
import org.pelrirel.android.v6.mvc.service.crafting.CraftingAsyncService;
import org.pelrirel.android.v6.mvc.service.festivals.FestivalsAsyncService;
import org.pelrirel.android.v6.mvc.service.meldenor.PalaceHomeAsyncService;
import org.pelrirel.android.v6.mvc.service.elvetor.ElvetorService;
import org.pelrirel.android.v6.mvc.service.wonders.WondersListAsyncService;
import org.pelrirel.village.platform.IOListener;

import java.util.Locale;

import android.content.Intent;
import android.util.Log;
import android.widget.ImageButton;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.badlogic.gdx.graphics.Texture;

import java.util.Collections;
import java.util.List;

import org.pelrirel.android.v6.activity.MainGameActivity;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.service.bank.BankDepositsTabAsyncService;
import org.pelrirel.android.v6.mvc.service.bank.BankLoansAsyncService;
import org.pelrirel.android.v6.mvc.service.dailyquests.WheelOfFortuneAsyncService;
import org.pelrirel.android.v6.mvc.service.caldenor.CaldeNorTransportAsyncService;
import org.pelrirel.android.v6.mvc.service.fyber.FyberAsyncService;
import org.pelrirel.android.v6.mvc.service.population.FarmsCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.population.HousesCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.tavern.TavernAsyncService;
import org.pelrirel.android.v6.mvc.service.temple.TempleAsyncSevice;
import org.pelrirel.android.v6.mvc.service.viber.ViberAsyncService;
import org.pelrirel.android.v6.mvc.view.village.IOVillageView;
import org.pelrirel.village.IOVillage;
import app.activity.compat.SafeFragmentManager;
import app.ui.dialog.BuyDiamondsDialog;
import app.ui.dialog.TransitionDialog;
import app.ui.dialog.BaseDialogFragment.ActionCallback;
import app.ui.dialog.DismissCallback;
import app.ui.helpers.ScreenUtils;
import app.activity.lifecycle.LifecycleDispatcher;
import app.ui.controller.ScreenRequest;
import app.callbacks.DepotTransportCallback;
import app.callbacks.ForwardCallbackAlt;
import app.callbacks.FyberCallback;
import app.callbacks.GameMenuController;
import app.callbacks.WheelOfFortuneCallback;
import app.bank.deposits.view.BankTabsFragment;
import app.dailyquests.ui.AchievementsPresenter;
import app.caldenor.view.CaldeNorFragment;
import fyber.ui.FyberVideoFragment;
import game.client.android.core.mvc.view.globalmap.GlobalMapFragment;
import l.a.a.a.r.c.houses.FarmsFragment;
import l.a.a.a.r.c.houses.HousesTabFragment;
import l.a.a.a.r.c.temple.TempleTabsView;
/**
 * Implements the map tap, holdings, countdown, locale and dialog listener interfaces, so the map,
 * timers and dialogs all call back into the same instance that owns the layout lock and the model.
 */
@ControllerForked(AllianceExchangeScreen.class)
@ViewForked(ForkedVillageFragment.class)
public class VillageFragment extends BaseDialogFragment implements IsometricMapView.OnTileTapListener<Integer>,
        HoldingController.HoldingListener, View.OnClickListener,
        RateUsDialog.RateListener, IOListener, CountdownEntity.Callback, VillageDialog.DialogListener {
    public ViewGroup buttonPad;
    public TextView titleText;
    public TextView countText;
    public View tempDiamondsGroup;
    /**
     * Countdown entity that is reset whenever the online-reward or temporary-diamonds timer
     * finishes, before the countdowns are refreshed.
     */
    public CountdownEntity mapController;
    public ImageView footerIcon;
    public View adContainer;
    public FrameLayout bannerFrame;
    public ImageView cornerIcon;
    public View notificationIcons;
    public ImageView backgroundImage;
    public Button actionButton;
    /**
     * Background animation currently playing; its repeatCount field is reused to hold the raw
     * resource id it was built from, so showAnimatedBanner can tell whether the same animation is
     * already running.
     */
    public FrameAnimDrawable animationDrawable;
    /**
     * Used as endX of the banner animation request built in showAnimatedBanner.
     */
    public int cydeNexWidth;
    /**
     * Used as endY of the banner animation request.
     */
    public int layoutStep;
    public View addFriendWidget;
    /**
     * Used as startY of the banner animation request, with startX fixed at 0.
     */
    public int mapRotation;
    public VillageWidgetPanels widgetPanels;
    public TextView gemsText;
    public View cloudsButton;
    public Handler handler;
    public Runnable pendingDialogRunnable;
    public long lastBackPressTime;
    public TextView ironText;
    public ImageView flare1;
    public ViewGroup bottomContainer;
    public ImageView flare2;
    /**
     * Shared click listener that hands clicks back to this fragment through ItemClickHandler.
     */
    public View.OnClickListener clickListener = new ItemClickHandler(this);

    // Routes a village action id to the screen or service that it opens.
    public void dispatchAction(int actionId) {
        // With no model the village has not been loaded yet, so the tap is ignored without locking
        // anything.
        if (this.model == null) {
            return;
        }
        // Taps that arrive while the root view is missing, disabled or not interactive are
        // dropped, so a screen that is already loading is not requested twice.
        if (!(viewRoot != null && viewRoot.isEnabled() && viewRoot.interactive)) {
            return;
        }

        // Stays true except in case 4, where more than three holdings turn it false; it reaches
        // loadTabContent as the smallScreen flag.
        boolean withinLimit = true;
        QuestData questData = QuestData.getInstance();
        int questMethod = questData.method;
        int questParam = questData.param;
        int tabIndex;
        // The quest picks the starting tab: method 325 gives 3 when param is 2 and 0 otherwise;
        // 352 or 357 give 1, and so does 3211 but only with param 2, because && binds tighter than
        // ||. Any other method, or no quest (method 0 or below), gives 0. For example, method 3211
        // with param 1 gives 0.
        if (questMethod > 0) {
            if (questMethod == 325) {
                tabIndex = questParam == 2 ? 3 : 0;
            } else if (questMethod == 352 || questMethod == 357 || questMethod == 3211 && questParam == 2) {
                tabIndex = 1;
            } else {
                tabIndex = 0;
            }
        } else {
            tabIndex = 0;
        }
        // The sound and both locks come before the switch; every case that starts a load leaves
        // the layout locked, and only the default branch undoes the lock.
        playSoundFx();
        disableRootView();
        disableLayout();
        switch (actionId) {
            case 1:
            case 2:
            case 3: {
                // Ids 1 to 3 all open the same resources screen; the action id is not passed on.
                VillageController controller = (VillageController) this.controller;
                AsyncServiceFactory.getCurrentProvinceResourceService(new AsyncServiceCallbackForView(controller.callback,
                        ResourcesTabsFragment.class)).load();
                break;
            }
            case 4: {
                // Counts colonies, provinces, military posts and trade posts, with a null array
                // counting as 0. For example, 2 colonies, 1 province and 1 trade post give 4,
                // which is over 3, so the depot screen gets small_screen false.
                if (this.model != null && ((VillageEntity) this.model).getHoldings() != null
                        && ((VillageEntity) this.model).getHoldings().getPersonal() != null) {
                    VillageEntity.Holdings.Personal personal = ((VillageEntity) this.model).getHoldings().getPersonal();
                    VillageEntity.Holdings.Personal.ColoniesItem[] coloniesItems = personal.getColonies();
                    int numberOfHoldings = coloniesItems != null ? coloniesItems.length : 0;
                    VillageEntity.Holdings.Personal.ProvincesItem[] provincesItems = personal.getProvinces();
                    numberOfHoldings += provincesItems != null ? provincesItems.length : 0;
                    VillageEntity.Holdings.Personal.MilitaryPostsItem[] militaryPostsItems = personal.getMilitaryPosts();
                    numberOfHoldings += militaryPostsItems != null ? militaryPostsItems.length : 0;
                    VillageEntity.Holdings.Personal.TradePostsItem[] tradePostsItems = personal.getTradePosts();
                    numberOfHoldings += tradePostsItems != null ? tradePostsItems.length : 0;
                    if (numberOfHoldings > 3) {
                        withinLimit = false;
                    }
                }
                loadTabContent(4, withinLimit, tabIndex);
                break;
            }
            case 5:
                loadTabContent(5, true, tabIndex);
                break;
            case 6:
                loadTabContent(6, true, tabIndex);
                break;
            case 7: {
                VillageController controller = (VillageController) this.controller;
                // The number passed to loadBuildScreen goes with the screen class: 1 University, 5
                // Economy researches, 2 Military university, 6 Military researches.
                controller.loadBuildScreen(1, UniversityFragment.class);
                break;
            }
            case 8: {
                VillageController controller = (VillageController) this.controller;
                controller.loadBuildScreen(5, EconomyResearchesFragment.class);
                break;
            }
            case 9: {
                VillageController controller = (VillageController) this.controller;
                // The quest tab is stored under arg_selected_tab so the festivals screen opens on
                // that tab, and the same value picks which festival load runs: 1 small gradual, 2
                // big instant, 3 big gradual, anything else small instant.
                Bundle bundle = new Bundle();
                bundle.putInt("arg_selected_tab", tabIndex);
                FestivalsAsyncService festivalsAsyncService =
                        AsyncServiceFactory.createAsyncService(FestivalsAsyncService.class,
                                new AsyncServiceCallbackForView(controller.callback, FestivalsTabsFragment.class, bundle));
                if (tabIndex == 1) {
                    festivalsAsyncService.loadSmallGradual(2);
                } else if (tabIndex == 2) {
                    festivalsAsyncService.loadBigInstant(1);
                } else if (tabIndex == 3) {
                    festivalsAsyncService.loadBigGradual(2);
                } else {
                    festivalsAsyncService.loadSmallInstant(1);
                }
                break;
            }
            case 10:
                ((VillageController) this.controller).loadOverview();
                break;
            case 11:
            case 16:
            case 34:
            case 80: {
                VillageController controller = (VillageController) this.controller;
                // Ids 11, 16, 34 and 80 share one path; the id itself selects the development info
                // to fetch, and BuildInfoCallback also gets the controller.
                AsyncServiceFactory.getBuildScreenService(new BuildInfoCallback(controller, controller.callback))
                        .getDevelopmentInfo(actionId);
                break;
            }
            case 12: {
                VillageController controller = (VillageController) this.controller;
                AsyncServiceFactory.createAsyncService(PalaceHomeAsyncService.class,
                        new AsyncServiceCallbackForView(controller.callback, PalaceHomeFragment.class)).load();
                break;
            }
            case 15: {
                VillageController controller = (VillageController) this.controller;
                RoadItinerariesAsyncService itineraryService =
                        AsyncServiceFactory.createAsyncService(RoadItinerariesAsyncService.class,
                                new AsyncServiceCallbackForView(controller.callback, CommercialItineraryFragment.class));
                itineraryService.loadCommercialItinerary();
                break;
            }
            case 20: {
                VillageController controller = (VillageController) this.controller;
                controller.loadBuildScreen(2, MilitaryUniversityFragment.class);
                break;
            }
            case 21: {
                VillageController controller = (VillageController) this.controller;
                controller.loadBuildScreen(6, MilitaryResearchesFragment.class);
                break;
            }
            case 22:
            case 23:
            case 24:
            case 25:
            case 26: {
                VillageController controller = (VillageController) this.controller;
                Bundle bundle = new Bundle();
                // The barracks id (22 to 26) is put in the bundle as barrack_type and also passed
                // to load, so both the service and the fragment know which barracks was tapped.
                bundle.putInt("barrack_type", actionId);
                AsyncServiceFactory.getHomeScreenService(new AsyncServiceCallbackForView(controller.callback,
                        BarracksHomeFragment.class, bundle)).load(actionId);
                break;
            }
            case 27:
            case 82: {
                VillageController controller = (VillageController) this.controller;
                // Entity types 21 and 22 switch the command centre callback to mode 2;
                // updateCloudDialog treats the same pair of values as its secondary mode.
                int screenId = PelriRelV6App.currentEntityType;
                AsyncServiceCallbackForView callback = new CommandCenterCallback(controller, controller.callback,
                        CommandCenterFragment.class, screenId);
                if (screenId == 22 || screenId == 21) {
                    callback.setMode(2);
                }
                AsyncServiceFactory.createAsyncService(CommandCenterAsyncService.class, callback).load();
                break;
            }
            case 41:
            case 42:
            case 43:
            case 44: {
                VillageController controller = (VillageController) this.controller;
                Bundle bundle = new Bundle();
                // Ids 41 to 44 reach both the fragment, through ID_CONTROLLER, and the roads
                // service.
                bundle.putInt("ID_CONTROLLER", actionId);
                RenneVikAsyncService renneVikAsyncService = AsyncServiceFactory.createAsyncService(RenneVikAsyncService.class,
                        new AsyncServiceCallbackForView(controller.callback,
                                ImperialRoadsFragment.class, bundle));
                renneVikAsyncService.load(actionId);
                break;
            }
            case 90:
                // Opens a local dialog instead of starting a service load.
                showGreatTempleDialog();
                break;
            case 91:
                loadTabContent(91, true, tabIndex);
                break;
            case 92:
                loadTabContent(92, true, tabIndex);
                break;
            case 93:
                loadTabContent(93, true, tabIndex);
                break;
            case 94: {
                VillageController controller = (VillageController) this.controller;
                WondersListAsyncService srvc = AsyncServiceFactory.createAsyncService(WondersListAsyncService.class,
                        new AsyncServiceCallbackForView(controller.callback, WondersListFragment.class));
                srvc.load();
                break;
            }
            case 155: {
                VillageController controller = (VillageController) this.controller;
                // Loads with the "all" argument through ElvetorCallback, which also gets the
                // controller.
                AsyncServiceFactory.createAsyncService(ElvetorService.class, new ElvetorCallback(controller, controller.callback))
                        .load("all");
                break;
            }
            case 156: {
                VillageController controller = (VillageController) this.controller;
                AsyncServiceFactory.createAsyncService(CraftingAsyncService.class,
                        new AsyncServiceCallbackForView(controller.callback, ForgeFragment.class))
                        .loadCrafing();
                break;
            }
            case 157: {
                VillageController controller = (VillageController) this.controller;
                AsyncServiceFactory.createAsyncService(DorviDexService.class,
                        new AsyncServiceCallbackForView(controller.callback, DorviDexFragment.class)).loadAttackTab();
                break;
            }
            default:
                // An unknown id opens nothing, so the lock taken above is released and a dismissal
                // is reported. Returning here skips the tutorial and quest handling below, leaving
                // quest data untouched.
                enableLayout();
                onDialogDismissed();
                return;
        }
        // Reached only after a screen was requested: the tutorial is dismissed and the quest
        // arrows may be cleared.
        dismissTutorial();
        int questLocation = QuestData.getInstance().location;
        if (questLocation > 0) {
            // Appends three zeros to the id as text and parses the result, so action 12 gives
            // 12000.
            int tutorialQuest = Integer.valueOf(actionId + "000");
            // The expected location stays 2505000 only when the quest points there and this is the
            // first launch; in every other case it is the id-based value.
            int expectedLocation = questLocation == 2505000 && PelriRelV6App.isFirstLaunch ? 2505000 : tutorialQuest;
            // Quest data is cleared when the quest location matches neither the raw id nor the
            // expected location, or when any of the listed screens' static flags is set. For
            // example, with location 12000, tapping 12 keeps the arrows unless a flag is set,
            // while tapping 7 (7000) clears them.
            if (questLocation != actionId && questLocation != expectedLocation || BarracksHomeFragment.initialized
                    || TownHallHomeFragment.navigated || MarketFragment.marketTabShown || PremiumHomeFragment.homeShown
                    || CommandCenterFragment.bossIntroShown || TavernHomeFragment.initialized
                    || AchievementsPresenter.initialized || PalaceHomeFragment.initialized) {
                QuestArrows.clearQuestData();
            }
        }
    }

    @Override
    public void onLocaleChanged(Locale locale) {
        // Applies the locale to the activity first, then renames the menu items and reloads the
        // textures under it.
        LocaleContextWrapper.applyLocale(locale, getActivity());
        setMenuItemTitles();
        loadTextures();
    }

    public final void showAnimatedBanner(@RawRes int animationId, @DrawableRes int imageId, int firstFrame) {
        // When animations are allowed, the banner becomes a looping frame animation; otherwise
        // backgroundImage shows the static image, centred inside.
        if (SessionUtils.canAnimate()) {
            FrameAnimDrawable current = this.animationDrawable;
            // Rebuilds only when nothing is playing or the playing drawable came from a different
            // resource id; asking again for the same id does nothing.
            if (current == null || current.repeatCount != animationId) {
                // Stops the old ticker, removes its pending posts and drops the reference before
                // replacing the drawable, so the old animation stops advancing frames.
                if (current != null && current.ticker != null) {
                    current.ticker.setRunning(false);
                    current.ticker.removeCallbacks(current.ticker);
                    current.ticker = null;
                }
                // Animates from (0, mapRotation) to (cydeNexWidth, layoutStep) at 24 frames per
                // second, repeating, with play mode 3 and the caller's firstFrame as scaling mode.
                AppUtils.FlashAnimationRequest request = new AppUtils.FlashAnimationRequest(animationId);
                request.endX = cydeNexWidth;
                request.endY = layoutStep;
                request.startX = 0.0F;
                request.startY = mapRotation;
                request.repeat = true;
                request.scalingMode = firstFrame;
                request.frameRate = 24;
                request.playMode = 3;

                FrameAnimDrawable drawable = (FrameAnimDrawable) AppUtils.createAnimationView(request,
                        null, FLAAnimationCache
                                .loadAnimation(animationId));
                animationDrawable = drawable;
                // Records the resource id on the drawable for the same-animation check above, and
                // registers the drawable in getAnimations under that id.
                drawable.repeatCount = animationId;
                backgroundImage.setBackground(drawable);
                animationDrawable.startFrom(0);
                getAnimations().put(animationId, animationDrawable);
            }
        } else {
            backgroundImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            backgroundImage.setImageResource(imageId);
        }
    }

    @Override
    public void onCountdownFinished(int viewId) {
        // Both timers reset mapController and refresh the countdowns only while the screen is on;
        // the temporary-diamonds case also hides its group, and does nothing at all when that
        // group view is missing.
        switch (viewId) {
            case R.id.online_reward_timer:
                if (mapController != null) {
                    mapController.reset();
                }
                if (DeviceInfo.isScreenOn()) {
                    refreshCountdowns(true);
                }
                break;
            case R.id.temp_diamonds_time:
                if (tempDiamondsGroup != null) {
                    tempDiamondsGroup.setVisibility(View.GONE);

                    if (mapController != null) {
                        mapController.reset();
                    }
                    if (DeviceInfo.isScreenOn()) {
                        refreshCountdowns(true);
                    }
                }
                break;
        }
    }

    public void loadBarbarianThreat() {
        // Opens the barbarian threat view through the village controller's callback.
        VillageController controller = (VillageController) this.controller;
        AsyncServiceFactory.createAsyncService(BarbarianThreatAsyncService.class,
                new AsyncServiceCallbackForView(controller.callback,
                        BarbarianThreatView.class)).load();
    }

    public void showThreeDaysReward(final ThreeDaysRewardWidget rewardWidget) {
        // The dialog gets its title and layout from the bundle, plus a neutral button labelled
        // with the claim text.
        Bundle dialogBundle = BundleFactory.createBundle("title_txt_id", R.string.three_days_reward_title,
                "layout_r_id", R.layout.three_days_reward_dialog);

        dialogBundle.putBoolean("neutral_btn", true);
        dialogBundle.putInt("neutral_btn_txt_id", R.string.claim);

        final ThreeDaysRewardDialog threeDaysRewardDialog = new ThreeDaysRewardDialog();
        threeDaysRewardDialog.setArguments(dialogBundle);
        threeDaysRewardDialog.rewardWidget = rewardWidget;
        // This first dismiss listener reports the dismissal and releases the layout lock,
        // whichever way the dialog closed.
        threeDaysRewardDialog.dismissListeners.add(new ButtonDialog.DismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                VillageFragment.this.onDialogDismissed();
                VillageFragment.this.enableLayout();
            }
        });
        threeDaysRewardDialog.dismissListeners.add(new ButtonDialog.DismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Reloads the village unless the reward was claimed and its timer has not elapsed.
                // For example, claimed with the timer still running means no reload, while
                // unclaimed always reloads.
                if (!rewardWidget.isClaimed() || rewardWidget.isTimerElapsed()) {
                    ((VillageController) VillageFragment.this.controller).loadVillage(null);
                }
            }
        });
        threeDaysRewardDialog.listener = new ButtonDialog.ButtonListener() {
            @Override
            public void onButtonClick(ButtonDialog dialog, Bundle data, int buttonId) {
                // Only button id 113 closes the dialog; clicks on any other button leave it open.
                if (buttonId == 113) {
                    dialog.dismiss();
                }
            }
        };
        threeDaysRewardDialog.show(getChildFragmentManager(), "ThreeDaysRewardDialog");
    }

    /**
     * Static flags shared by every instance. checkPanelTriggers sets inTutorialFlag and
     * panelTwoShown to true before opening the offer and promotion panels, and will not open those
     * panels again while the flags stay set.
     */
    public static boolean inTutorialFlag = false;
    public static boolean panelTwoShown = false;
    public static boolean hasShownAction = false;

    public ImageView primaryIconView;
    public ImageView secondaryIconView;
    public TextView actionLabel;

    public ViewGroup contentContainer;
    /**
     * -1 means no diamond amount has been recorded yet, so the first updateCloudDialog call only
     * records one. This counter serves entity types other than 21 and 22.
     */
    public int storedCloudCount = -1;
    public TutorialData tutorialData;
    public ImageButton tutorialButton;
    /**
     * Same as storedCloudCount, but used while the current entity type is 21 or 22.
     */
    public int storedCloudCountAlt = -1;
    public IOVillageView villageView;
    public ImageView flagImage2;
    public ImageView badgeIcon;
    public ImageView iconImage;
    public boolean isPaused;
    public Handler uiHandler;
    public Runnable diamondDialogRunnable;
    public ButtonDialog currentDialog;
    public int selectedTab;
    /**
     * Starts as an empty list, so onActivityResult forwards results to no login handler until the
     * field is replaced.
     */
    public List<Integer> pendingIds = Collections.emptyList();
    public boolean isDialogPending;
    public Runnable pendingCallback;
    public VillageWidgetPanels presenterState;

    // Plays the diamonds animation when the amount grew since it was last stored.
    public final void updateCloudDialog(boolean reattach) {
        // When the diamond animation is turned off, the method returns before the stored amount is
        // updated.
        if (!SessionUtils.isDiamondAnimationEnabled())
            return;

        // Cancels a show that is still waiting, so that two updates in quick succession queue at
        // most one animation dialog.
        if (diamondDialogRunnable != null && uiHandler != null)
            uiHandler.removeCallbacks(diamondDialogRunnable);

        final boolean secondaryMode = PelriRelV6App.currentEntityType == 22 || PelriRelV6App.currentEntityType == 21;

        final boolean hasStoredCount = (secondaryMode ? storedCloudCountAlt : storedCloudCount) >= 0;

        // Animates only when an earlier amount was recorded and the model's amount is higher. For
        // example, stored 100 and current 150 animates; current 80 does not, and 80 becomes the
        // new stored value.
        if (hasStoredCount && model != null && ((VillageEntity) model).getDiamonds() != null) {
            int currentCount = secondaryMode ? storedCloudCountAlt : storedCloudCount;
            int threshold = ((VillageEntity) model).getDiamonds().getAmount();

            if (currentCount < threshold) {
                // With reattach, a transition dialog already tagged CloudsDialog (as shown by
                // showCloudsDialog) suppresses the animation; without reattach the lookup is
                // skipped and the animation is always shown.
                TransitionDialog dlg = reattach
                        ? (TransitionDialog) getActivity().getSupportFragmentManager().findFragmentByTag("CloudsDialog")
                        : null;

                if (dlg == null) {
                    // Locks the layout and pauses the village animation before the dialog appears;
                    // the non-cancelable dialog's dismiss callback resets the dialog state and
                    // releases the lock.
                    disableRootView();
                    disableLayout();

                    final DismissCallback dismissCb = new DismissCallback() {
                        @Override
                        public void onDismiss() {
                            resetDialogState();
                            enableLayout();
                        }
                    };

                    IOVillage.setIsAnimationPaused(true);

                    final BuyDiamondsDialog dialog = new BuyDiamondsDialog();
                    dialog.setCancelable(false);
                    dialog.setStyle(DialogFragment.STYLE_NO_FRAME, net.drasato.pocketkingdom.R.style.CloudsDialog);
                    dialog.entity = FLAAnimationCache.loadAnimation(net.drasato.pocketkingdom.R.raw.buy_diamonds);
                    dialog.listener = dismissCb;

                    diamondDialogRunnable = new Runnable() {
                        public void run() {
                            dialog.show(getCallbackFragmentManager(), "DiamondAnimationDialog");
                        }
                    };

                    // Shows the dialog after 250 ms; the runnable is kept so a later call can
                    // cancel it.
                    uiHandler.postDelayed(diamondDialogRunnable, 250L);
                }
            }
        }

        // Runs whether or not an animation was queued, so the next call compares against the
        // current amount.
        if (model != null && ((VillageEntity) model).getDiamonds() != null) {
            int newCount = ((VillageEntity) model).getDiamonds().getAmount();
            if (secondaryMode) {
                storedCloudCountAlt = newCount;
            } else {
                storedCloudCount = newCount;
            }
        }
    }

    /**
     * navDelay carries the quest tab index from dispatchAction and smallScreen carries its
     * holdings limit result. Ids other than those listed load nothing.
     */
    public final void loadTabContent(final int tabId, final boolean smallScreen, final int navDelay) {
        switch (tabId) {
            case 4:
                final GameMenuController controller4 = ((GameMenuController) controller);
                Bundle depotArgs = new Bundle();

                // The depot fragment is told to change tab only for a positive index; small_screen
                // is always set.
                if (navDelay > 0)
                    depotArgs.putInt("arg_change_tab", navDelay);

                depotArgs.putBoolean("small_screen", smallScreen);
                CaldeNorTransportAsyncService depotService = (CaldeNorTransportAsyncService) AsyncServiceFactory.createAsyncService(CaldeNorTransportAsyncService.class,
                                new DepotTransportCallback(controller4, controller4.callback,
                                        CaldeNorFragment.class, depotArgs));
                depotService.loadTransport();
                return;

            case 5:
                final GameMenuController controller5 = ((GameMenuController) controller);
                HousesCurrentAsyncService housesService = (HousesCurrentAsyncService) AsyncServiceFactory.createAsyncService(HousesCurrentAsyncService.class,
                                new AsyncServiceCallbackForView(controller5.callback, HousesTabFragment.class));
                housesService.load();
                return;

            case 6:
                final GameMenuController controller6 = ((GameMenuController) controller);
                FarmsCurrentAsyncService farmsService = (FarmsCurrentAsyncService) AsyncServiceFactory.createAsyncService(FarmsCurrentAsyncService.class,
                                new AsyncServiceCallbackForView(controller6.callback, FarmsFragment.class));

                farmsService.load();
                return;

            case 91:
                final GameMenuController controller91 = ((GameMenuController) controller);
                // Tab 1 loads bank deposits and passes the tab index on; every other value loads
                // loans with no bundle.
                if (navDelay == 1) {
                    Bundle bankArgs = new Bundle();
                    bankArgs.putInt("arg_selected_tab", navDelay);
                    BankDepositsTabAsyncService depositsService = (BankDepositsTabAsyncService) AsyncServiceFactory.createAsyncService(BankDepositsTabAsyncService.class,
                                    new AsyncServiceCallbackForView(controller91.callback, BankTabsFragment.class, bankArgs));
                    depositsService.loadDeposits();
                    return;
                }
                BankLoansAsyncService loansService = (BankLoansAsyncService) AsyncServiceFactory.createAsyncService(BankLoansAsyncService.class,
                                new AsyncServiceCallbackForView(controller91.callback, BankTabsFragment.class));
                loansService.loadLoans();
                return;

            case 92:
                TempleAsyncSevice templeService = (TempleAsyncSevice) AsyncServiceFactory.createAsyncService(TempleAsyncSevice.class,
                                new AsyncServiceCallbackForView(((GameMenuController) controller).callback, TempleTabsView.class));
                templeService.loadChest();
                return;

            case 93:
                TavernAsyncService tavernService = (TavernAsyncService) AsyncServiceFactory.createAsyncService(TavernAsyncService.class,
                                new AsyncServiceCallbackForView(((GameMenuController) controller).callback, TavernHomeFragment.class));
                tavernService.loadTavernHomeMenu();
        }
    }

    @Override
    public void applyParams(Bundle args) {
        // Drops any callback still pending from an earlier call before the new arguments are
        // applied.
        if (uiHandler != null && pendingCallback != null)
            uiHandler.removeCallbacks(pendingCallback);

        // Arguments missing either x or y take the normal refresh path; only when both are present
        // is the clouds transition shown instead.
        if (args == null || !args.containsKey("x") || !args.containsKey("y")) {
            readArguments(args);
            setupViews();
            isDialogPending = false;
            refreshData();
            // An error message in the arguments is shown after the refresh, with no callback.
            if (args != null && args.containsKey("error_msg")) {
                String errorMsg = args.getString("error_msg");
                showErrorDialogWithCallback(errorMsg, null);
            }
            // Rendering is resumed only on devices that are not tablets, and isPaused is then set
            // to true.
            if (villageView != null && !ScreenUtils.isTablet(getActivity()))
                villageView.resumeRendering();
            isPaused = true;
        } else {
            // Locks the layout, because the transition dialog's action will leave for the global
            // map using these same arguments.
            disableLayout();
            disableRootView();
            showCloudsDialog(args);
        }
    }

    @Override
    public void onTutorialData(TutorialData tutorialData) {
        // Stores the tutorial data for later use by this fragment.
        this.tutorialData = tutorialData;
    }

    public final void checkPanelTriggers() {
        if (model == null)
            return;

        // panel2 comes from the main widget panel and panel1 from the extra one; only the main
        // panel is checked for dismissal.
        final VillageEntity.WidgetPanel panel2 = ((VillageEntity) model).getWidgetPanel();
        final VillageEntity.WidgetPanel panel1 = ((VillageEntity) model).getExtraWidgetPanel();

        // An offer counts as ready if the extra panel has one, or if the main panel has one and
        // has not been dismissed.
        final boolean tutorialReady = (panel1 != null && panel1.isOfferReady())
                || (panel2 != null && panel2.isOfferReady() && !panel2.isDismissed());

        // Opens the offer panel only when the flag is clear, the back stack is empty, at most one
        // fragment is attached and no popup is active. The flag is set and the layout locked
        // before the controller call.
        if (tutorialReady && !inTutorialFlag && isBackStackEmpty() && getFragmentCount() <= 1 && ((VillageEntity) model).getActivePopup() == null) {
            inTutorialFlag = true;
            disableLayout();
            ((GameMenuController) controller).openOfferPanel();
        }

        // Promotion readiness follows the same rule as offers, and this check runs independently,
        // so both panels can be requested in one call.
        final boolean panelReady = (panel1 != null && panel1.isPromotionReady()) || (panel2 != null && panel2.isPromotionReady() && !panel2.isDismissed());

        if (panelReady && !panelTwoShown && isBackStackEmpty() && getFragmentCount() <= 1 && ((VillageEntity) model).getActivePopup() == null) {
            panelTwoShown = true;
            disableLayout();
            ((GameMenuController) controller).openPromotionPanel();
        }

    }

    public final void dismissRegisterDialog() {
        Log.d("TEST", "ForceRegisterGoogleDialog dismissGuestRegisterDialog");

        // Looks the dialog up by its registerDialog tag through the manager's delegate.
        SafeFragmentManager gameFragment = getCallbackFragmentManager();

        DialogFragment dialog = (DialogFragment) gameFragment.delegate.findFragmentByTag("registerDialog");

        // Cleared whether or not the dialog is found.
        PelriRelV6App.isTabletLayout = false;

        if (null != dialog) {
            Log.d("TEST", "ForceRegisterGoogleDialog dismissDialogFragment");
            // Dismisses while allowing state loss, so this still works after the activity has
            // saved its state.
            dialog.dismissAllowingStateLoss();
        }
    }

    public final void disposeBuildingTextures(SparseArrayCompat<Texture> cache) {
        // Building names are switched off and removed from the village before their textures are
        // disposed.
        IOVillage.setShouldShowBuildingsNames(false);

        if (villageView != null && villageView.village != null)
            villageView.village.clearBuildingsNames();

        if (cache != null) {
            // Walks the cache by index, looks each texture up by its key, and disposes it to free
            // its graphics memory, which garbage collection does not release; the cache is then
            // emptied.
            for (int index = 0; index < cache.size(); index++)
                cache.get(cache.keyAt(index)).dispose();
            cache.clear();
        }
    }

    public final boolean isRegisterDialogShowing() {
        // Returns false when there is no fragment manager to ask.
        SafeFragmentManager fm = getCallbackFragmentManager();

        if (null == fm) {
            return false;
        }

        // True when any fragment with the registerDialog tag is attached, whether or not it is
        // visible.
        Fragment registerFragment = fm.delegate.findFragmentByTag("registerDialog");

        return null != registerFragment;

    }

    public final int getFragmentCount() {
        int counter = 0;

        // No manager or no fragment list gives 0; otherwise only non-null entries are counted.
        // checkPanelTriggers needs a count of at most 1 to open panels.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null || fragmentManager.getFragments() == null) {
            return 0;
        }

        for (Fragment f : fragmentManager.getFragments()) {
            if (f != null) {
                counter++;
            }
        }

        return counter;
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        // Reports the stop to the lifecycle dispatcher, and resumes the view only when nothing is
        // stacked above it.
        LifecycleDispatcher.dispatchStopped(getActivity());
        if (isBackStackEmpty()) {
            onResumeView();
        }
    }

    public final void showCloudsDialog(final Bundle targetArgs) {
        // Animations are stopped before the transition dialog opens over the village.
        stopAnimations();
        final ActionCallback callback = new ActionCallback() {
            // Guards onAction so the transition can start navigation only once, even if the dialog
            // reports the action more than once.
            private boolean handled = false;
            @Override
            public void onAction() {
                if (!handled) {
                    handled = true;
                    if (targetArgs != null) {
                        FragmentActivity activity = getActivity();
                        // With target arguments, the global map is opened directly on a
                        // MainGameActivity after its pending entity is cleared; on any other
                        // activity nothing happens.
                        if (activity != null && activity instanceof MainGameActivity) {
                            MainGameActivity mainGameActivity = (MainGameActivity) activity;
                            Bundle args = targetArgs;
                            mainGameActivity.pendingEntity = null;
                            String viewType = GlobalMapFragment.class.getCanonicalName();
                            mainGameActivity.openView(mainGameActivity.createView(viewType, args), viewType, mainGameActivity.getOpenMode());
                        }
                    } else {
                        // Without target arguments, the alliance flag and unread-message count
                        // default to false and 0 when the model or tab bar is missing, and travel
                        // in the bundle of a screen request sent to the controller callback.
                        boolean alliance = false;
                        int messageLabel = 0;
                        if (VillageFragment.this.model != null) {
                            alliance = ((VillageEntity)VillageFragment.this.model).hasAlliance();
                            VillageEntity.TabBar tabBar = ((VillageEntity)VillageFragment.this.model).getTabBar();
                            if (tabBar != null) {
                                messageLabel = tabBar.getUnreadMessages();
                            }
                        }
                        final GameMenuController gameMenuController = (GameMenuController) VillageFragment.this.controller;
                        Bundle forwardArgs = new Bundle();
                        forwardArgs.putBoolean("has_alliance", alliance);
                        forwardArgs.putInt("unread_messages", messageLabel);
                        ScreenRequest screenRequest = new ScreenRequest<>(GlobalMapFragment.class, null, forwardArgs);
                        gameMenuController.callback.onResult(screenRequest);
                    }
                }
            }
            @Override
            public void onComplete() {}
        };
        // Shown under the CloudsDialog tag, which updateCloudDialog looks up when reattaching.
        final TransitionDialog dialog = TransitionDialog.newInstance(0, 20, 20, true, callback);
        dialog.show(getActivity().getSupportFragmentManager(), "CloudsDialog");
    }

    public final boolean isVbrEnabled() {
        // The whole && chain is the condition of the ?:, because && binds tighter. The result is
        // the enabled flag of the settings only when every link exists and the provider equals
        // "vbr"; otherwise it is false.
        return ((VillageEntity) model).getExternalLogin() != null &&
                ((VillageEntity) model).getExternalLogin().getProvider() != null &&
                ((VillageEntity) model).getExternalLogin().getProvider().equals("vbr") &&
                ((VillageEntity) model).getExternalLogin().getSettings() != null &&
                ((VillageEntity) model).getExternalLogin().getSettings().getViberSettings() != null ?
                ((VillageEntity) model).getExternalLogin().getSettings().getViberSettings().isEnabled() :
                false;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports the resume to the lifecycle dispatcher once the base class has finished its own
        // handling.
        LifecycleDispatcher.dispatchResumed(getActivity());
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 777 reopens a view. Request 2103 handles a token login and acts only on
        // result -1 (Activity.RESULT_OK). Every other request is forwarded to the current dialog
        // and to each login handler listed in pendingIds.
        if (requestCode != 777) {
            if (requestCode != 2103) {
                if (currentDialog != null)
                    currentDialog.onActivityResult(requestCode, resultCode, data);

                for (Integer nextId : pendingIds) {
                    AppUtils.getLoginHandlerById(nextId).onActivityResult(getActivity(), requestCode, resultCode, data);
                }
            } else if (resultCode == -1) {
                // A missing token defaults to empty, and nothing happens unless it is non-empty.
                final String token = data.getExtras().getString("token_extra", "");

                if (token != null && !token.equals("")) {
                    // The token and both sign-in flags are stored before the link request is sent,
                    // and the request uses link type 1.
                    SessionUtils.setViberToken(token);
                    SessionUtils.setViberSignIn(true);
                    SessionUtils.setViberForceSignIn(true);

                    final GameMenuController menuController = (GameMenuController) controller;
                    UserData userData = new UserData();
                    userData.setToken(token);
                    userData.setLinkType(1);

                    ViberAsyncService service = (ViberAsyncService) AsyncServiceFactory.createAsyncService(
                            ViberAsyncService.class,
                            new ForwardCallbackAlt(menuController, menuController.callback));

                    service.continueWithViber(userData);
                }
            }
        } else if (data != null && isBackStackEmpty()) {
            String viewType = data.getStringExtra("view_initializer");

            if (viewType != null) {
                // The view type and a handled_by_village marker are added back into the extras
                // before they are passed on.
                final Bundle args = data.getExtras();
                args.putString("view_initializer", viewType);
                args.putBoolean("handled_by_village", true);

                // Only the video and achievements view types start a load; any other view type is
                // ignored.
                if (viewType.equals(FyberVideoFragment.class.getCanonicalName())) {
                    final GameMenuController controller = (GameMenuController) this.controller;

                    PelriRelV6App app = PelriRelV6App.instance;
                    // The lifecycle dispatcher's default mode is passed as the last argument of
                    // the data load.
                    String charSequence = LifecycleDispatcher.defaultMode;
                    FyberAsyncService asyncService = (FyberAsyncService) AsyncServiceFactory.createAsyncService(
                            FyberAsyncService.class,
                            new FyberCallback(controller, controller.callback, args, new ResourceCasketsFragment(this)));
                    asyncService.loadFyberData(1, 1, "8.0.36", charSequence);
                } else if (viewType.equals(AchievementsPresenter.class.getCanonicalName())) {
                    WheelOfFortuneAsyncService wofService = (WheelOfFortuneAsyncService) AsyncServiceFactory.createAsyncService(
                            WheelOfFortuneAsyncService.class,
                            new WheelOfFortuneCallback(
                                    (GameMenuController) controller, ((GameMenuController) controller).callback,
                                    args, new ReloadCallback(this)));
                    wofService.load();
                }
            }
        }
    }

    @Override
    public void onBuildingTap(final int buildingId) {
        // The map callback is moved onto the UI thread, because dispatchAction touches views and
        // starts dialogs; runOnUiThread runs the code at once when already on that thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dispatchAction(buildingId);
            }
        });
    }

    @Override
    public void onBuildingTimerFinished(final int buildingId, final boolean isWaiting) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Visibility is checked when the runnable runs, not when the timer fired, so a
                // fragment hidden in between skips the update.
                if (isVisible()) {
                    isPaused = true;
                    updateTimerState(false);
                }
            }
        });
    }
}
