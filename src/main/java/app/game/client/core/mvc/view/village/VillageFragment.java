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
import app.build.screen.TownHallFragment2;
import app.build.screen.UniversityFragment;
import app.caves.ranking.DorviDexFragment;
import app.commandcenter3.CommandCenterFragment;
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
import support.common.android.bundles.BundleFactory;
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

@ControllerForked(AllianceExchangeScreen.class)
@ViewForked(ForkedVillageFragment.class)
public class VillageFragment extends BaseDialogFragment implements IsometricMapView.OnTileTapListener<Integer>,
        HoldingController.HoldingListener, View.OnClickListener,
        RateUsDialog.RateListener, IOListener, CountdownEntity.Callback, VillageDialog.DialogListener {
    public ViewGroup buttonPad;
    public TextView titleText;
    public TextView countText;
    public View tempDiamondsGroup;
    public CountdownEntity mapController;
    public ImageView footerIcon;
    public View adContainer;
    public FrameLayout bannerFrame;
    public ImageView cornerIcon;
    public View notificationIcons;
    public ImageView backgroundImage;
    public Button actionButton;
    public FrameAnimDrawable animationDrawable;
    public int cydeNexWidth;
    public int layoutStep;
    public View addFriendWidget;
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
    public View.OnClickListener clickListener = new ItemClickHandler(this);

    // Routes a village action id to the screen or service that it opens.
    public void dispatchAction(int actionId) {
        // Without a loaded model no action runs and nothing is disabled.
        if (this.model == null) {
            return;
        }
        // Taps are ignored unless the root view is enabled and interactive. Because the root is
        // disabled below, a second tap is dropped until something re-enables it.
        if (!(viewRoot != null && viewRoot.isEnabled() && viewRoot.interactive)) {
            return;
        }

        // Stays true for every action except 4, where more than three holdings turns it off.
        boolean withinLimit = true;
        QuestData questData = QuestData.getInstance();
        int questMethod = questData.method;
        int questParam = questData.param;
        int tabIndex;
        // Only a positive quest method picks a tab other than 0. Method 325 with param 2 gives tab
        // 3; with any other param it gives 0.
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
        // Sound and disabling happen before the switch, so every branch starts with the layout
        // off. Only the default branch turns it back on here.
        playSoundFx();
        disableRootView();
        disableLayout();
        switch (actionId) {
            case 1:
            // Actions 1 to 3 open the same resources screen; the action id is not passed on.
            case 2:
            case 3: {
                VillageController controller = (VillageController) this.controller;
                AsyncServiceFactory.getCurrentProvinceResourceService(new AsyncServiceCallbackForView(controller.callback,
                        ResourcesTabsFragment.class)).load();
                break;
            }
            case 4: {
                if (this.model != null && ((VillageEntity) this.model).getHoldings() != null
                        && ((VillageEntity) this.model).getHoldings().getPersonal() != null) {
                    VillageEntity.Holdings.Personal personal = ((VillageEntity) this.model).getHoldings().getPersonal();
                    VillageEntity.Holdings.Personal.ColoniesItem[] coloniesItems = personal.getColonies();
                    // Missing arrays count as zero. For example, 2 colonies, 1 province and 1
                    // trade post give 4, which is over 3, so the limit flag becomes false. If
                    // holdings or personal data are null, the flag stays true.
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
                Bundle bundle = new Bundle();
                bundle.putInt("arg_selected_tab", tabIndex);
                FestivalsAsyncService festivalsAsyncService =
                        AsyncServiceFactory.createAsyncService(FestivalsAsyncService.class,
                                new AsyncServiceCallbackForView(controller.callback, FestivalsTabsFragment.class, bundle));
                // Tabs 1 to 3 pick the matching festival load. Tab 0 and any other value fall back
                // to the small instant load.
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
                // Each barrack id from 22 to 26 is both stored in the bundle and sent to the load
                // call, so the screen and the request agree.
                bundle.putInt("barrack_type", actionId);
                AsyncServiceFactory.getHomeScreenService(new AsyncServiceCallbackForView(controller.callback,
                        BarracksHomeFragment.class, bundle)).load(actionId);
                break;
            }
            case 27:
            case 82: {
                VillageController controller = (VillageController) this.controller;
                // The mode depends on the screen currently shown: 21 or 22 switch the command
                // center callback to mode 2.
                int screenId = PelriRelV6App.screenId;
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
                // Roads actions 41 to 44 pass their own id both in the bundle and to the load
                // call.
                bundle.putInt("ID_CONTROLLER", actionId);
                RenneVikAsyncService renneVikAsyncService = AsyncServiceFactory.createAsyncService(RenneVikAsyncService.class,
                        new AsyncServiceCallbackForView(controller.callback,
                                ImperialRoadsFragment.class, bundle));
                renneVikAsyncService.load(actionId);
                break;
            }
            case 90:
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
            // An unknown action id re-enables the layout and returns early, so it never reaches
            // the tutorial and quest cleanup below.
            default:
                enableLayout();
                onDialogDismissed();
                return;
        }
        dismissTutorial();
        int questLocation = QuestData.getInstance().location;
        if (questLocation > 0) {
            // actionId followed by "000" parses to actionId * 1000, so action 12 yields 12000. The
            // largest handled id, 157, gives 157000, well inside int range.
            int tutorialQuest = Integer.valueOf(actionId + "000");
            // A quest location of 2505000 on first launch is compared with itself, so it always
            // counts as a match. Any other location must equal actionId or actionId * 1000.
            int expectedLocation = questLocation == 2505000 && PelriRelV6App.isFirstLaunch ? 2505000 : tutorialQuest;
            // && binds tighter than ||, so both location tests form one term. Quest data is
            // cleared when neither location matches, or when any of the listed screen flags is set
            // even if the location matches.
            if (questLocation != actionId && questLocation != expectedLocation || BarracksHomeFragment.initialized
                    || TownHallFragment2.navigated || MarketFragment.marketTabShown || PremiumHomeFragment.homeShown
                    || CommandCenterFragment.bossIntroShown || TavernHomeFragment.initialized
                    || AchievementsPresenter.initialized || PalaceHomeFragment.initialized) {
                QuestArrows.clearQuestData();
            }
        }
    }

    @Override
    public void onLocaleChanged(Locale locale) {
        // The locale is applied to the activity before titles and textures reload, so they are
        // read in the new language.
        LocaleContextWrapper.applyLocale(locale, getActivity());
        setMenuItemTitles();
        loadTextures();
    }

    public final void showAnimatedBanner(@RawRes int animationId, @DrawableRes int imageId, int firstFrame) {
        if (SessionUtils.canAnimate()) {
            FrameAnimDrawable current = this.animationDrawable;
            // repeatCount holds the animation id of the current drawable. Asking again for the
            // same id leaves the running animation alone.
            if (current == null || current.repeatCount != animationId) {
                // The old ticker is stopped and its callbacks removed before the drawable is
                // replaced, so two animations never tick on the same view.
                if (current != null && current.ticker != null) {
                    current.ticker.setRunning(false);
                    current.ticker.removeCallbacks(current.ticker);
                    current.ticker = null;
                }
                AppUtils.FlashAnimationRequest request = new AppUtils.FlashAnimationRequest(animationId);
                request.width = cydeNexWidth;
                request.height = layoutStep;
                request.offsetX = 0.0F;
                request.offsetY = mapRotation;
                request.loop = true;
                request.startFrame = firstFrame;
                request.frameRate = 24;
                request.mode = 3;

                FrameAnimDrawable drawable = (FrameAnimDrawable) AppUtils.createAnimationView(request,
                        null, FLAAnimationCache
                                .loadAnimation(animationId));
                // repeatCount is set after creation so the next call can tell which animation is
                // already showing.
                animationDrawable = drawable;
                drawable.repeatCount = animationId;
                backgroundImage.setBackground(drawable);
                animationDrawable.startFrom(0);
                // The drawable is kept under its animation id for later lookup.
                getAnimations().put(animationId, animationDrawable);
            }
        } else {
            backgroundImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            backgroundImage.setImageResource(imageId);
        }
    }

    @Override
    public void onCountdownFinished(int viewId) {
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
                // The diamonds timer does nothing if its group view is absent. Otherwise the group
                // is hidden before the reset.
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

    /**
     * Loads the barbarian threat screen through the village controller's callback.
     */
    public void loadBarbarianThreat() {
        VillageController controller = (VillageController) this.controller;
        AsyncServiceFactory.createAsyncService(BarbarianThreatAsyncService.class,
                new AsyncServiceCallbackForView(controller.callback,
                        BarbarianThreatView.class)).load();
    }

    /**
     * Shows the three-day reward dialog with one neutral claim button and wires its dismiss and
     * click handling.
     */
    public void showThreeDaysReward(final ThreeDaysRewardWidget rewardWidget) {
        Bundle dialogBundle = BundleFactory.createBundle("title_txt_id", R.string.three_days_reward_title,
                "layout_r_id", R.layout.three_days_reward_dialog);

        dialogBundle.putBoolean("neutral_btn", true);
        dialogBundle.putInt("neutral_btn_txt_id", R.string.claim);

        final ThreeDaysRewardDialog threeDaysRewardDialog = new ThreeDaysRewardDialog();
        threeDaysRewardDialog.setArguments(dialogBundle);
        threeDaysRewardDialog.rewardWidget = rewardWidget;
        // The first listener always runs on dismiss and restores the layout that the tap disabled.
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
                // The village is reloaded when the reward was not claimed or its timer has run
                // out. A claim inside the time window skips the reload.
                if (!rewardWidget.isClaimed() || rewardWidget.isTimerElapsed()) {
                    ((VillageController) VillageFragment.this.controller).loadVillage(null);
                }
            }
        });
        threeDaysRewardDialog.listener = new ButtonDialog.ButtonListener() {
            @Override
            public void onButtonClick(ButtonDialog dialog, Bundle data, int buttonId) {
                // Only button 113 closes the dialog; other buttons are ignored here.
                if (buttonId == 113) {
                    dialog.dismiss();
                }
            }
        };
        threeDaysRewardDialog.show(getChildFragmentManager(), "ThreeDaysRewardDialog");
    }
}
