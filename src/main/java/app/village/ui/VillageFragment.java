package app.village.ui;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.FragmentManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Locale;

import app.ui.controller.BaseController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.callbacks.GameMenuController;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.MissionsDialogFragment;
import app.ui.dialog.VillageHoldingsDialog;
import app.animation.flash.AppUtils;
import app.dialogs.support.DialogRegistry;
import app.youtube.messages2.YoutubeMessagesFragment;
import app.activity.lifecycle.LifecycleDispatcher;
import app.wellevia.LockStateListener;
import app.auth.util.SessionUtils;
import app.tutorial.QuestArrows;
import app.countdown.CountdownManager;
import app.ui.toast.ToastUtils;
import app.ui.helpers.BuildingNames;
import app.ui.helpers.FlagHolder;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ScreenUtils;
import app.ui.helpers.TimeFormatter;
import app.ui.list.AnimationManager;
import app.ui.list.BaseDialogFragment;
import app.ui.list.ListContract;
import app.build.screen.TownHallFragment;
import app.build.screen.TownHallHomeFragment;
import app.premium.offer.dialog.SpecialOfferDialog;
import app.ratedialog.RateUsDialog;
import l.a.a.a.r.c.temple2.GreatTempleDialog;
import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.HorizontalScrollMenu;
import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ControllerForked;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.build.BuildScreenAsyncService;
import org.pelrirel.android.v6.mvc.service.build.TownHallAsyncService;
import org.pelrirel.android.v6.mvc.view.village.IOVillageView;
import org.pelrirel.android.v6.mvcfork.service.youtubemessages.YoutubeMessagesAsyncService;
import org.pelrirel.village.IOVillage;
import org.pelrirel.village.platform.IOListener;

import android.content.Context;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import app.analytics.AppsFlyerTracker;
import app.animation.SizeAnimation;
import app.animation.flash.AppUtils;
import app.bank.deposits.view.BankTabsFragment;
import app.util.BundleFactory;
import app.crafting.relic.RelicClaimDialog;
import app.model.mission.MissionRewards;
import app.nomads.ranking.RankingTransferDialog;
import app.ratedialog.RateUsPromptDialog;
import app.specialoffers.ui.TutorialFirstOfferFragment;
import app.tutorial.QuestData;
import app.ui.barbarian.BarbarianOfferDialog;
import app.ui.controller.ViewController;
import app.ui.dialog.AnniversaryRewardDialog;
import app.ui.dialog.TransitionDialog;
import app.ui.governments.GovernmentReminderDialog;
import l.a.a.a.r.c.warchild.WarChildTermsDialog;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewHolders;

import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.mvc.entity.anniversaryReward.AnniversaryRewardEntity;
import org.pelrirel.android.v6.mvc.entity.missions.MissionsAbstractEntity;
import org.pelrirel.android.v6.mvc.entity.quests.QuestNavigationEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.ThreeDaysRewardWidget;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.village.entity.BuildingInfo;
import org.pelrirel.village.entity.VillageModel;
import org.json.JSONException;
import org.json.JSONObject;

import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import app.state.GameState;
import tutorial.TutorialDialogBase;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.Random;
import app.activity.compat.SafeFragmentManager;
import app.callbacks.PresenterCallback;
import app.callbacks.UserDataCallback;
import app.callbacks.VaultCallback;
import app.ui.dialog.DismissCallback;
import app.ui.dialog.TextDialog;
import app.forked.controllers.village.ChatRulesCallback;
import app.fyber.FyberHelper;
import app.push.PushNotifications;
import l.a.a.a.r.c.lannetra.LanneTraTabsView;
import client.game.android.core.mvc.view.chat.ChatTabFragment;
import fyber.ui.FyberVideoFragment;
import app.obviria.ui.CydeNexV6Fragment;
import app.social.invite.SocialProfilePagerFragment;
import app.tavern2.TavernHomeFragment;
import app.viber.invite.InviteNewFragment;
import app.auth.provider.AuthProvider;
import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.android.v6.mvc.service.lannetra.LanneTraService;
import org.pelrirel.android.v6.mvc.service.common.CommonAsyncService;
import org.pelrirel.android.v6.mvc.service.fyber.FyberAsyncService;
import org.pelrirel.android.v6.mvc.service.obviRia.ObviRiaAsyncService;
import org.pelrirel.android.v6.mvc.service.premium.PremiumAsyncService;
import org.pelrirel.android.v6.mvc.service.tavern.TavernAsyncService;
import org.pelrirel.android.v6.mvc.service.viber.ViberAsyncService;
import org.pelrirel.android.v6.mvc.service.village.VillageAsyncService;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.SparseIntArray;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import app.ui.helpers.BitmapUtils;
import app.ui.observer.ViewTreeObserverHelper;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import java.util.Objects;
import org.pelrirel.village.models.Building;
import app.caves.ranking.DorviDexFragment;
import app.premium.offer.dialog.ThreeDaysRewardDialog;
import org.pelrirel.android.v6.mvc.service.dorviDex.DorviDexService;
import androidx.fragment.app.Fragment;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import app.tutorial.ui.MenuLayoutListener;
import app.tutorial.ui.MenuStepHandler;
import app.tutorial.ui.StepCallback;
import android.content.ContextWrapper;
import android.net.Uri;
import android.widget.Toast;
import androidx.browser.customtabs.CustomTabsIntent;
import app.alliance2.AllianceExchangeScreen;
import app.build.callbacks.EmptyBuildScreenCallback;
import app.ui.list.AbstractView;
import app.activitylog.ActivityLogDialog;
import app.build.screen.BuildPricesDialog;
import app.build.screen.InfoDialog;
import game.client.android.core.mvc.view.globalmap.GlobalMapFragment;
import app.animation2.VillageWidgetPanels;
import app.ui.helpers.ActivityRouter;
import app.tutorial.ui.BaseTutorialStepHandler;
import app.tutorial.ui.TutorialUtils;
import app.tutorial.ui.VillageBuildingTutorialHandler;
import org.pelrirel.android.v6.custom.view.CustomHorizontalScrollView;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenPricesEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildingInfoEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.diary.ActivityLogEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.RegisterNewPlayerEntity;
import org.pelrirel.android.v6.mvc.entity.missions.MissionsEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumSpecialOfferEntity;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.VillageBuildingTutorialStep;
import org.pelrirel.android.v6.mvc.entity.viber.ViberMessageEntity;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import app.wellevia.BottomBarLockBase;
import app.ui.controller.ScreenRequest;
import app.callbacks.DefaultCallback;
import alliance.home.ui.AllianceHomeScreen;
import app.zendazo.ZendaZoFragment;
import economy.happiness.EconomyFragment;
import app.ui.governments.GovernmentsTabHostFragment;
import app.help.ui.HelpHomeFragment;
import app.blackmarket.inventory.InventoryPageFragment;
import app.messages.ui.privates.MessagesHomeFragment;
import ui.politics.PoliticsMenuFragment;
import app.profile.badges.ProfileTabsFragment;
import app.ranking.RankingMenuFragment;
import app.ui.settings.SettingsFragment;
import app.ui.pelvetor.PelveTorFragment;
import java.util.Map;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingHomeEntity;
import org.pelrirel.android.v6.mvc.service.alliance.AllianceHomeAsyncService;
import org.pelrirel.android.v6.mvc.service.calendar.CalendarService;
import org.pelrirel.android.v6.mvc.service.zendaZo.ZendaZoAsyncService;
import org.pelrirel.android.v6.mvc.service.economy.EconomyAsyncService;
import org.pelrirel.android.v6.mvc.service.governments.GovernmentsAsyncService;
import org.pelrirel.android.v6.mvc.service.help.HelpAsyncService;
import org.pelrirel.android.v6.mvc.service.inventory.InventoryAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.MessagesHomeAsyncService;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.SettingsAsyncService;
import org.pelrirel.android.v6.mvc.service.pelvetor.PelveTorAsyncService;
import org.pelrirel.android.v6.util.LevelsReward;
import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import app.animation.flash.FLAAnimationCache;
import app.animation.flash.FrameAnimDrawable;
import app.receivers.LocaleContextWrapper;
import app.callbacks.CommandCenterCallback;
import app.callbacks.ElvetorCallback;
import app.ui.barbarian.BarbarianThreatView;
import app.barracks.disband.BarracksHomeFragment;
import app.build.screen.EconomyResearchesFragment;
import app.build.screen.MilitaryResearchesFragment;
import app.build.screen.MilitaryUniversityFragment;
import app.build.screen.UniversityFragment;
import app.game.mobile.client.ui.view.commandcenter.CommandCenterFragment;
import app.mivalia.CommercialItineraryFragment;
import app.mivalia.ImperialRoadsFragment;
import app.crafting.relic.ForgeFragment;
import app.festivals.FestivalsTabsFragment;
import app.market.merchant.MarketFragment;
import ui.palace.PalaceHomeFragment;
import app.premium.diamonds.PremiumHomeFragment;
import l.a.a.a.r.c.resources.ResourcesTabsFragment;
import wonders.WondersListFragment;
import app.ui.helpers.DeviceInfo;
import org.pelrirel.android.v6.mvc.service.barbarians.BarbarianThreatAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.CommandCenterAsyncService;
import org.pelrirel.android.v6.mvc.service.commerce.RenneVikAsyncService;
import org.pelrirel.android.v6.mvc.service.commerce.RoadItinerariesAsyncService;
import org.pelrirel.android.v6.mvc.service.crafting.CraftingAsyncService;
import org.pelrirel.android.v6.mvc.service.festivals.FestivalsAsyncService;
import org.pelrirel.android.v6.mvc.service.meldenor.PalaceHomeAsyncService;
import org.pelrirel.android.v6.mvc.service.elvetor.ElvetorService;
import org.pelrirel.android.v6.mvc.service.wonders.WondersListAsyncService;
import android.content.Intent;
import android.util.Log;
import androidx.fragment.app.DialogFragment;
import org.pelrirel.android.v6.activity.MainGameActivity;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.mvc.service.bank.BankDepositsTabAsyncService;
import org.pelrirel.android.v6.mvc.service.bank.BankLoansAsyncService;
import org.pelrirel.android.v6.mvc.service.dailyquests.WheelOfFortuneAsyncService;
import org.pelrirel.android.v6.mvc.service.caldenor.CaldeNorTransportAsyncService;
import org.pelrirel.android.v6.mvc.service.population.FarmsCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.population.HousesCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.temple.TempleAsyncSevice;
import app.ui.dialog.BuyDiamondsDialog;
import app.ui.dialog.BaseDialogFragment.ActionCallback;
import app.ui.dialog.DismissCallback;
import app.callbacks.DepotTransportCallback;
import app.callbacks.ForwardCallbackAlt;
import app.callbacks.FyberCallback;
import app.callbacks.WheelOfFortuneCallback;
import app.dailyquests.ui.AchievementsPresenter;
import app.caldenor.view.CaldeNorFragment;
import l.a.a.a.r.c.houses.FarmsFragment;
import l.a.a.a.r.c.houses.HousesTabFragment;
import l.a.a.a.r.c.temple.TempleTabsView;
@ControllerForked(GameMenuController.class)
@ViewForked(app.village.inactive.VillageFragment.class)
public class VillageFragment extends BaseDialogFragment implements IsometricMapView.OnTileTapListener<Integer>, HoldingsController.HoldingListener, View.OnClickListener, RateUsDialog.RateListener, IOListener, CountdownManager.CountdownListener, VillageActions.Callback, PopupDialogFragment.PopupCallback {

    /**
     * Static, so it outlives this fragment instance. refreshContent sets it after handling a quest
     * navigation target, and while it stays true later passes take the branch that clears the
     * tutorial and the quest arrows instead of showing a new target.
     */
    public static boolean hasShownAction;
    /**
     * This field and the other fields named after a number are the views that showNavigationArrow
     * points the quest arrow at for that target id.
     */
    public ViewGroup navTargetGroup1104000;
    public TextView missionCountView;
    /**
     * Promo dialog opened by showPromoDialog. Its dismiss listener sets this back to null, and
     * while it is set it receives onActivityResult calls for every request code except 777 and
     * 2103.
     */
    public ButtonDialog currentDialog;
    public View leftCurtain;
    /**
     * Read by onGreatTempleSelected when the model has no great temple info: true opens the build
     * screen, false the town hall home screen.
     */
    public boolean openBuildScreen;
    public View rightCurtain;
    public TextView messagesLabel;
    public View actsOfRuleHolder;
    public TextView actsOfRuleBadge;
    public TextView actsOfRuleTimer;
    /**
     * Countdown that drives the acts-of-ruling timer label. updateLanneTra creates it lazily and
     * resets it when no time is left, and onDestroyView resets it as well.
     */
    public CountdownManager lanneTraTimer;
    public ImageView navTargetImage321000;
    /**
     * Set together with pendingMessageText when a success message arrives while the fragment is
     * not resumed; onResumeView shows the toast and clears this flag.
     */
    public boolean hasPendingMessage;
    public boolean isPopupShowing;
    /**
     * Popup window closed and cleared by removePendingCallbacks and by onDestroy, which also
     * resets isPopupShowing in the first case.
     */
    public PopupWindow popupWindow;
    /**
     * Delayed bottom-menu hint posted on uiHandler by updateMenuVisibility. removePendingCallbacks
     * cancels and clears it before a new hint is posted, so only one hint is queued at a time.
     */
    public Runnable showHintRunnable;
    public HorizontalScrollMenu bottomBarMenu;
    /**
     * Another delayed runnable on uiHandler; removePendingCallbacks cancels and clears it along
     * with the hint.
     */
    public Runnable dismissRunnable;
    public View mainMenuView;
    public View navTarget2505000;
    /**
     * GL textures of the building name labels, keyed by the translated building key.
     * requestBuildingName fills it lazily; loadTextures and willDispose set the field to null
     * before the old textures are freed, so no lookup reaches a texture that is being disposed.
     */
    public SparseArrayCompat<Texture> buildingLabelTextures;
    public View navTarget1105000;
    public View allianceItem;
    public FrameLayout bannerFrame;
    public View governmentItem;
    public ImageView badgeImage;
    public View hintView;
    public View buildingView;
    public ImageView flagImage;
    public TextView allianceAttacksBadge;
    public Button actionButton;
    public View activityLogItem;
    public View inventoryItem;
    public DialogRegistry dialogRegistry;
    public View changeRealmItem;
    /**
     * Height of the online-reward banner in pixels, set in setupCydeNex and used by
     * showAnimatedBanner as the animation's endY.
     */
    public int layoutStep;
    public ImageView navTargetImage421000;
    /**
     * Width of the online-reward banner in pixels, set in setupCydeNex and used as the animation's
     * endX.
     */
    public int cydeNexWidth;
    public View navTarget375000;
    /**
     * Side widget panels created in initUi. refreshContent hands each model to it, and runCallback
     * and onDestroy clear the message queues of its left and right panel handlers.
     */
    public VillageWidgetPanels presenterState;
    public TextView globalLabel;
    public View addFriendWidget;
    public TextView messagesBadge;
    public ImageButton tutorialButton;
    /**
     * Main-looper handler created in onCreate; it is the same object as mainHandler. The hint,
     * add-friend pulse, resume and diamond animation runnables are all posted here.
     */
    public Handler uiHandler;
    /**
     * Time of the last back press that showed the exit toast, in milliseconds since the epoch.
     */
    public long lastBackPressTime;
    /**
     * The 3D village child fragment found in initUi. Most callers check it for null because
     * listener callbacks can arrive before initUi ran or after the view is gone.
     */
    public IOVillageView villageView;
    public ImageView leftFooterIcon;
    /**
     * Frame animation of the ad badge, taken from the badge image in setupTopLeftIcons; it stays
     * null when the top-left icon group is missing from the layout.
     */
    public AnimationDrawable animation;
    public ImageView backgroundImage;
    public View helpButton2;
    /**
     * True from initUi until the end of the next full refreshContent pass. returnToLogin resets
     * the login preferences only while it is true.
     */
    public boolean isActive = true;

    // Without great temple info the build screen or the town hall is opened instead of the temple dialog.
    public final void onGreatTempleSelected() {
        // Nothing happens until a model is loaded. With great temple info present, players with
        // rights get the temple dialog and others only a toast.
        Serializable model = this.model;
        if (model != null) {
            if (((VillageEntity) model).getGreatTempleInfo() == null) {
                if (openBuildScreen) {
                    BaseController controller = (GameMenuController) this.controller;
                    AsyncServiceFactory.createAsyncService(BuildScreenAsyncService.class,
                            new AsyncServiceCallbackForView(controller.callback, TownHallFragment.class)).load(0);
                } else {
                    BaseController controller = (GameMenuController) this.controller;
                    AsyncServiceFactory.createAsyncService(TownHallAsyncService.class,
                            new AsyncServiceCallbackForView(controller.callback, TownHallHomeFragment.class)).load();
                }
            } else {
                VillageEntity.GreatTempleInfo greatTempleInfo = ((VillageEntity) this.model).getGreatTempleInfo();
                if (greatTempleInfo.isHasRights()) {
                    // The four prices go both into the dialog arguments and into the listener, so
                    // the listener has them without reading the bundle back.
                    int woodPrice = greatTempleInfo.getWood();
                    int ironPrice = greatTempleInfo.getIron();
                    int stonePrice = greatTempleInfo.getStone();
                    int goldPrice = greatTempleInfo.getGold();
                    Bundle args = new Bundle();
                    args.putInt("title_txt_id", R.string.great_temple_title);
                    args.putInt("layout_r_id_scrollable", R.layout.dialog_great_temple);
                    args.putInt("wood_price", woodPrice);
                    args.putInt("iron_price", ironPrice);
                    args.putInt("stone_price", stonePrice);
                    args.putInt("gold_price", goldPrice);
                    GreatTempleDialogListener dialogListener = new GreatTempleDialogListener(this, woodPrice, ironPrice, stonePrice, goldPrice);
                    ButtonDialog dialog = AppUtils.createDialogFragmentWithListener(GreatTempleDialog.class, args, dialogListener);
                    // The dismiss handler is added before show, so it is in place for any
                    // dismissal of this dialog.
                    DismissHandler dismissHandler = new DismissHandler(this);
                    dialog.dismissListeners.add(dismissHandler);
                    dialog.show(getFragmentManager(), "GREAT_TEMPLE_DIALOG");
                } else {
                    showToastResource(R.string.great_temple_dont_have_rights);
                }
            }
        }
    }

    /**
     * Requests the influencer video messages; the result opens as YoutubeMessagesFragment through
     * the controller callback. onResumeView calls it once per model flag and handleExtraAction
     * calls it for action 73.
     */
    public final void loadYoutubeMessages() {
        BaseController controller = (GameMenuController) this.controller;
        AsyncServiceFactory.createAsyncService(YoutubeMessagesAsyncService.class,
                new AsyncServiceCallbackForView(controller.callback, YoutubeMessagesFragment.class)).loadYoutubeMessages();
    }

    /**
     * Frees every cached label texture and applies the building-names setting again. The cache is
     * detached on the calling thread and the field set to null at once, so requestBuildingName
     * builds fresh labels, for example with the strings of a new locale, while the old textures
     * are disposed later on the libGDX thread where GL calls run.
     */
    public void loadTextures() {
        final SparseArrayCompat<Texture> textures = buildingLabelTextures;
        buildingLabelTextures = null;
        ScreenUtils.getDensityDpi();
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                VillageFragment.this.disposeBuildingTextures(textures);
                // Applied after disposal, because disposeBuildingTextures first turns names off
                // and clears them from the village; this line turns them back on when
                // BuildingNames allows it.
                IOVillage.setShouldShowBuildingsNames(BuildingNames.shouldUseBuildingNames());
            }
        });
    }

    /**
     * Cancels the delayed hint and the other pending runnable and closes the popup. Each part is
     * checked for null and cleared, so calling this again does nothing extra.
     */
    public final void removePendingCallbacks() {
        if (!(uiHandler == null || showHintRunnable == null)) {
            uiHandler.removeCallbacks(showHintRunnable);
            showHintRunnable = null;
        }
        if (!(uiHandler == null || dismissRunnable == null)) {
            uiHandler.removeCallbacks(dismissRunnable);
            dismissRunnable = null;
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            isPopupShowing = false;
        }
    }

    /**
     * Scrolls the bottom menu so the icon lands one item width from the left edge and installs a
     * scroll listener for the target index. Example: an icon with left 600 and width 150 scrolls
     * the menu to x = 450 at the icon's top.
     */
    public void scrollMenuTo(final int index, final View icon) {
        bottomBarMenu.setOnScrollChangedListener(new HorizontalScrollListener(this, index));
        final HorizontalScrollMenu horizontalScrollMenu = bottomBarMenu;
        int scrollX = icon.getLeft() - icon.getWidth();
        horizontalScrollMenu.scrollView.scrollTo(scrollX, icon.getTop());
    }

    @Override
    public LockStateListener createWelleViaManager() {
        return new LockHandler();
    }

    // Points the quest arrow at the view that belongs to the given target id.
    public void showNavigationArrow(int targetId, int arrowPosition, boolean animate) {
        // Every case uses the same fixed arguments and only changes the view. Ids with no case
        // here, such as 240000, draw no arrow; refreshContent handles those by scrolling the menu
        // instead.
        switch (targetId) {
            case 666:
                navHelper.showArrow(governmentItem, arrowPosition, 1, getCallbackFragmentManager(), animate, false);
                break;
            case 228000:
                navHelper.showArrow(allianceItem, arrowPosition, 1, getCallbackFragmentManager(), animate, false);
                break;
            case 321000:
                navHelper.showArrow(navTargetImage321000, arrowPosition, 1, getCallbackFragmentManager(), animate, false);
                break;
            case 375000:
                navHelper.showArrow(navTarget375000, arrowPosition, 1, getCallbackFragmentManager(), animate, false);
                break;
            case 421000:
                navHelper.showArrow(navTargetImage421000, arrowPosition, 1, getCallbackFragmentManager(), animate, false);
                break;
            case 1104000:
                navHelper.showArrow(navTargetGroup1104000, arrowPosition, 1, getCallbackFragmentManager(), animate, false);
                break;
            case 1105000:
                navHelper.showArrow(navTarget1105000, arrowPosition, 1, getCallbackFragmentManager(), animate, false);
                break;
            case 2505000:
                navHelper.showArrow(navTarget2505000, arrowPosition, 1, getCallbackFragmentManager(), animate, false);
                break;
            default:
                break;
        }
    }

    public void startAdAnimation() {
        // With the ad platform feature missing for the configured store the banner is hidden
        // instead. Otherwise bannerFrame and animation from setupTopLeftIcons must be set, as they
        // are used without checks.
        if (!ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.isFeatureSupported(ReleaseConfigurations.Feature.AD_PLATFORM)) {
            hideLoadingAnimation();
            return;
        }
        bannerFrame.setVisibility(View.VISIBLE);
        animation.start();
    }

    // A second back press within one second sends the app to the background.
    public void onBackButtonPressed() {
        long now = System.currentTimeMillis();
        // Example: presses at 10 000 ms and 10 800 ms send the task to the background; presses at
        // 10 000 ms and 11 500 ms show the toast twice, and the second press starts a new
        // one-second window.
        if (now - lastBackPressTime > 1000L) {
            lastBackPressTime = now;
            ToastUtils.showToastStyled(getActivity(), getStringRes(R.string.exit_app_notify_text), 1);
            return;
        }
        // moveTaskToBack(true) moves the whole task behind other apps without finishing the
        // activity, so the game is still there when the user returns.
        getActivity().moveTaskToBack(true);
    }

    public final void showPromoDialog(final ButtonDialog dialog) {
        // Nothing happens without a callback fragment manager. The dialog is kept in currentDialog
        // and shown only inside runCallback, after the side elements' leave animation for the
        // SpecialOfferDialog destination has run.
        final FragmentManager fm = getCallbackFragmentManager();
        if (fm != null) {
            currentDialog = dialog;
            ButtonDialog.DismissListener listener = new ButtonDialog.DismissListener() {
                @Override
                public void onDismissOrCancel(DialogInterface dialogInterface) {
                    // Dismissal clears currentDialog and applies null params, which runs the
                    // normal refresh path of applyParams for the current model.
                    currentDialog = null;
                    applyParams(null);
                }
            };
            dialog.dismissListeners.add(listener);
            runCallback(SpecialOfferDialog.class.getCanonicalName(), new ListContract.Callback() {
                @Override
                public void execute() {
                    dialog.show(fm, "tag_promo_dialog");
                    // The layout was disabled in onResult before this dialog was built; it is
                    // enabled once the dialog is on screen.
                    enableLayout();
                }
            });
        }
    }

    public void updateLanneTra() {
        // Requires a loaded model. With no acts-of-ruling data the whole widget is hidden and any
        // running timer stopped.
        final VillageEntity.ActsOfRulling acts = ((VillageEntity) model).getActsOfRulling();
        if (acts != null) {
            actsOfRuleHolder.setVisibility(View.VISIBLE);
            // A notification flag shows "!" and wins over the count; otherwise a positive number
            // of acts to start is shown, and zero hides the badge.
            if (acts.isShowNotification()) {
                actsOfRuleBadge.setText("!");
                actsOfRuleBadge.setVisibility(View.VISIBLE);
            } else if (acts.getActsToStart() > 0) {
                actsOfRuleBadge.setText(String.valueOf(acts.getActsToStart()));
                actsOfRuleBadge.setVisibility(View.VISIBLE);
            } else {
                actsOfRuleBadge.setVisibility(View.GONE);
            }
            // Time left arrives in seconds, so 90 becomes 90 000 ms for both the formatter and the
            // countdown.
            long timeLeftInMillis = acts.getTimeLeft() * 1000L;
            String time = TimeFormatter.formatDuration(timeLeftInMillis, true);
            actsOfRuleTimer.setText(time);
            if (acts.getTimeLeft() > 0L) {
                if (lanneTraTimer == null) {
                    lanneTraTimer = new CountdownManager(this);
                }
                // The old entry for the same view id is removed first so a refresh does not leave
                // two countdowns writing to one label.
                lanneTraTimer.removeEntry(R.id.acts_of_rule_timer);
                lanneTraTimer.addEntry(new CountdownManager.Entry2(timeLeftInMillis, R.id.acts_of_rule_timer, actsOfRuleTimer));
            } else if (lanneTraTimer != null && lanneTraTimer.running) {
                lanneTraTimer.removeEntry(R.id.acts_of_rule_timer);
                lanneTraTimer.reset();
            }
        } else {
            actsOfRuleHolder.setVisibility(View.GONE);
            if (lanneTraTimer != null && lanneTraTimer.running) {
                lanneTraTimer.removeEntry(R.id.acts_of_rule_timer);
                lanneTraTimer.reset();
            }
        }
    }

    public void updateTabBar() {
        // Needs a loaded model; without a tab bar in it no badge changes.
        VillageEntity.TabBar tabBar = ((VillageEntity) model).getTabBar();
        if (tabBar != null) {
            int countQuests = tabBar.getQuestCount();
            // Menu item 1 only ever shows "!" and not the quest count; the message count goes into
            // the footer's own badge.
            TextView questsBadge = (TextView) bottomBarMenu.findMenuItem(1).findViewById(R.id.bottom_bar_menu_item_badge);
            if (countQuests > 0) {
                questsBadge.setText("!");
                questsBadge.setVisibility(View.VISIBLE);
            } else {
                questsBadge.setVisibility(View.INVISIBLE);
            }
            int countMessages = tabBar.getMessageCount();
            if (countMessages > 0) {
                messagesBadge.setText(String.valueOf(countMessages));
                messagesBadge.setVisibility(View.VISIBLE);
            } else {
                messagesBadge.setVisibility(View.INVISIBLE);
            }
            // The badge of item 8 is only updated while PelriRelV6App.isDataLoaded is false; once
            // it is true the badge keeps its last state.
            if (!PelriRelV6App.isDataLoaded) {
                setBottomBarBadge(tabBar.getBabysitterVisitCount(), 8);
            }
            // Items 0 and 6 exist for every store, as setupFooter always creates them, which
            // setBottomBarBadge relies on.
            setBottomBarBadge(tabBar.getSessionLogsCount(), 0);
            setBottomBarBadge(tabBar.getChestCount(), 6);
        }
    }

    @Override
    public void initUi(View root) {
        // Builds the screen once: applies the stored language, binds the views, configures the 3D
        // child view, lays out footer, top-left and notification icons, creates the side widget
        // panels and the holdings and missions dialogs, and reports crash details left by an
        // earlier session. The order matters, as every setup method registers views with handler,
        // which is created at the start of this method.
        if (PelriRelV6App.instance != null) {
            // The stored "newDefaultLanguage" wins; the device language, normalized by
            // LocaleHelper, is only the fallback when nothing is stored.
            PelriRelV6App.defaultLanguage =
                    PreferenceManager.getDefaultSharedPreferences(
                            PelriRelV6App.instance).getString(
                            "newDefaultLanguage",
                            LocaleHelper.normalizeLanguage(Locale
                                    .getDefault().getLanguage()));

            LocaleHelper.applyLocale(PelriRelV6App.defaultLanguage,
                    PelriRelV6App.defaultCounter);
        }

        // Created before bindViews and the setup methods below, since each of them registers views
        // with it under an animation id.
        handler = new AnimationManager();
        ((GameMenuController) controller).listener = this;
        // Stores the first launch time once under the "test" preference; commit writes it
        // synchronously. refreshContent reads the same key to compute the retention day on the
        // first login of the process.
        long test = SessionUtils.getLongPref("test", 0L);
        if (test == 0L) {
            long them = System.currentTimeMillis();
            if (PelriRelV6App.instance != null) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance).edit();
                editor.putLong("test", them);
                editor.commit();
            }
        }
        bindViews(root);
        leftCurtain = root.findViewById(R.id.left_curtain);
        rightCurtain = root.findViewById(R.id.right_curtain);
        boolean isTablet = ScreenUtils.isTablet(getActivity());
        // The 3D view is a child fragment in this layout; its fields are set right away, so it
        // must already exist when initUi runs.
        final IOVillageView mainView = (IOVillageView) getChildFragmentManager().findFragmentById(R.id.village_main_view_3d);
        villageView = mainView;
        mainView.currentView = 0;
        getActivity();
        boolean isFlagHolderEnabled = FlagHolder.isEnabled();
        mainView.configure(this, isFlagHolderEnabled, isTablet);
        // Frees any label textures left from before and applies the current building-names
        // setting.
        loadTextures();
        final int screenHeight = getResources().getDisplayMetrics().heightPixels;
        viewRoot.setTopPoint(0);
        viewRoot.setBottomPoint(screenHeight - 0);
        setupFooter(root);
        setupTopLeftIcons(root);
        setupNotificationIcons(root);
        tutorialButton = (ImageButton) root.findViewById(R.id.village_tutorial_button);
        tutorialHand = (ImageView) root.findViewById(R.id.tutorial_hand);
        tutorialArrow = (ImageView) root.findViewById(R.id.tutorial_arrow);
        loadingOverlay = root.findViewById(R.id.village_loading_overlay);
        loadingProgress = root.findViewById(R.id.village_loading_progress);
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        if (store.equals(store)) {
            tutorialButton.setImageResource(R.drawable.tutorial_popup_mbc);
        } else {
            tutorialButton.setImageResource(R.drawable.tutorial_popup);
        }
        tutorialButton.setOnClickListener(new TutorialClickListener(this));
        VillageWidgetPanels presenter = new VillageWidgetPanels();
        presenterState = presenter;
        Resources resources = root.getContext().getResources();
        (presenter.timerScheduler = new CountdownManager(presenter)).useShortFormat = false;
        // Held weakly, so the panels do not keep a destroyed fragment reachable.
        presenter.viewRef = new WeakReference<>(this);
        presenter.sideMargin = resources.getDimensionPixelOffset(R.dimen.dp7);
        // Large screens get a larger label padding (dp30 instead of dp18).
        presenter.labelPaddingTop = resources.getDimensionPixelOffset(PelriRelV6App.isLargeScreen ? R.dimen.dp30
                : R.dimen.dp18);
        presenter.discountPaddingTop = resources.getDimensionPixelOffset(R.dimen.dp4);
        presenter.pricePaddingTop = resources.getDimensionPixelSize(R.dimen.village_widget_width);
        presenter.imageHeight = resources.getDimensionPixelSize(R.dimen.village_widget_width);
        int offsetHorizontal;
        int offsetBottom;
        offsetHorizontal = resources.getDimensionPixelOffset(R.dimen.village_icon_offset_horizontal);
        offsetBottom = resources.getDimensionPixelOffset(R.dimen.village_widget_padding);
        // Both panels use the same offsets; the last argument is true only for the left panel.
        presenter.leftPanel = presenter.createPanel(root, R.id.widgets_left, R.id.widget_left_1, R.id.widget_left_2, offsetHorizontal, offsetBottom, true);
        presenter.rightPanel = presenter.createPanel(root, R.id.widgets_right, R.id.widget_right_1, R.id.widget_right_2, offsetHorizontal, offsetBottom, false);

        // Both dialogs are requested under these names; refreshContent, onResult and handleAction
        // later look them up by the same names in dialogs.
        showDialog(VillageHoldingsDialog.class, "HoldingsDialog", (VillageEntity) model, null);
        showDialog(MissionsDialogFragment.class, "MissionsDialog", (VillageEntity) model, null);

        setMenuItemTitles();
        isActive = true;
        navHelper = new QuestArrows();

        // Crash details stored by an earlier session are sent once and then cleared.
        if (!TutorialUtils.firstRun) {
            try {
                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);

                final String throwableClazz = prefs.getString("key_throwable_clazz_log", null);
                final String stackTrace = prefs.getString("key_stackTrace_log", null);
                final String cause = prefs.getString("key_cause_log", null);

                // The class name and stack trace must both be present; the cause may be missing
                // and is passed as null.
                if (!TextUtils.isEmpty(throwableClazz)
                        && !TextUtils.isEmpty(stackTrace)) {
                    TutorialUtils.sendCrashReport(throwableClazz, stackTrace, cause);

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.remove("key_throwable_clazz_log");
                    editor.remove("key_stackTrace_log");
                    editor.remove("key_cause_log");
                    editor.apply();
                }
            } catch (Exception ex) {
                // A failure is only printed, and the keys then stay in the preferences until a
                // later process tries again.
                ex.printStackTrace();
            }
            TutorialUtils.firstRun = true;
        }
    }

    public void updateMenuVisibility() {
        // In tutorial mode the main menu, alliance, government, politics, activity log and
        // inventory items are hidden. The model is read even in that mode by the change-realm
        // check at the end, so a model must be loaded.
        if (isInTutorial || isInTutorialOne) {
            mainMenuView.setVisibility(View.GONE);
            allianceItem.setVisibility(View.GONE);
            governmentItem.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
            activityLogItem.setVisibility(View.GONE);
            inventoryItem.setVisibility(View.GONE);
            allianceAttacksBadge.setVisibility(View.GONE);
        } else {
            inventoryItem.setVisibility(View.VISIBLE);
            mainMenuView.setVisibility(View.VISIBLE);
            allianceItem.setVisibility(View.VISIBLE);
            int governmentType = ((VillageEntity) model).getGovernmentId();
            // A negative government id hides the government item; otherwise the image of the menu
            // item tagged 30 follows the government type.
            if (governmentType >= 0) {
                governmentItem.setVisibility(View.VISIBLE);
                HorizontalScrollMenu menu = bottomBarMenu;
                int iconRes = IconMapper.getGovernmentTopBarIcon(governmentType, false);
                View menuItem = menu.menuItems.findViewWithTag(30);
                if (menuItem != null) {
                    ImageView menuImage = (ImageView) menuItem.findViewById(R.id.bottom_bar_menu_item_image);
                    if (menuImage != null) {
                        menuImage.setImageResource(iconRes);
                    }
                }
            } else {
                governmentItem.setVisibility(View.GONE);
            }
            VillageEntity.BottomMenuHint hint = ((VillageEntity) model).getQuestHint();
            // A new hint first cancels any queued one and closes the popup. showAfter is in
            // seconds, so 5 posts the hint after 5000 ms.
            if (hint != null) {
                removePendingCallbacks();
                showHintRunnable = new BottomMenuHintRunnable(this, hint);
                uiHandler.postDelayed(showHintRunnable, hint.getShowAfter() * 1000);
            }
            // Registers the tutorial step's layout listener, if a tutorial step is waiting.
            awaitTutorialLayout();
            helpButton2.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.VISIBLE);
            // The badge shows only when the village has an item shop and the tutorial is not
            // running.
            if (((VillageEntity) model).hasItemShop() && !isInTutorial) {
                allianceAttacksBadge.setVisibility(View.VISIBLE);
            } else {
                allianceAttacksBadge.setVisibility(View.GONE);
            }
            // The activity log item shows only while there are session logs to see; without a tab
            // bar it keeps its previous visibility.
            if (((VillageEntity) model).getTabBar() != null) {
                if (((VillageEntity) this.model).getTabBar().getSessionLogsCount() > 0) {
                    activityLogItem.setVisibility(View.VISIBLE);
                } else {
                    activityLogItem.setVisibility(View.GONE);
                }
            }
        }
        updateTabBar();
        if (((VillageEntity) this.model).hasChangeRealm()) {
            changeRealmItem.setVisibility(View.VISIBLE);
        } else {
            changeRealmItem.setVisibility(View.GONE);
        }
    }

    public void setMenuItemTitles() {
        // Reapplies localized titles, which is why onLocaleChanged calls it. The second argument
        // is the item id given in setupFooter, not a position in the menu.
        globalLabel.setText(R.string.menu_item_global);
        messagesLabel.setText(R.string.menu_item_messages);
        bottomBarMenu.setMenuItemText(R.string.menu_item_activity_log, 0);
        bottomBarMenu.setMenuItemText(R.string.menu_item_quests, 1);
        bottomBarMenu.setMenuItemText(R.string.menu_item_premium, 2);
        bottomBarMenu.setMenuItemText(R.string.menu_item_alliance, 3);
        bottomBarMenu.setMenuItemText(R.string.menu_item_rankings, 4);
        bottomBarMenu.setMenuItemText(R.string.menu_item_profile, 5);
        bottomBarMenu.setMenuItemText(R.string.menu_item_inventory, 6);
        bottomBarMenu.setMenuItemText(R.string.menu_item_politics, 7);
        bottomBarMenu.setMenuItemText(R.string.menu_item_settings, 8);
        bottomBarMenu.setMenuItemText(R.string.menu_item_help, 11);
        bottomBarMenu.setMenuItemText(R.string.menu_item_change_realm, 9);
        bottomBarMenu.setMenuItemText(R.string.menu_item_logout, 10);
    }

    @Override
    public void pauseView() {
        // Dispatches the activity's destroyed event, then cancels delayed work and disables the
        // root view and layout before the base class pauses.
        LifecycleDispatcher.dispatchDestroyed(getActivity());
        releaseCallbacks();
        super.pauseView();
    }

    public void restoreModel(Serializable savedModel) {
        // Restores a saved model through the base class's updateModel; the value must be a
        // VillageEntity.
        super.updateModel((VillageEntity) savedModel);
    }
    public TextView missionCountView1;
    public TextView allianceAttacksTimer;
    public TextView missionTimer3;
    public ImageView diamondIcon;
    /**
     * Set from the "is_partial_update" param or from reloadVillage's argument. While it is true
     * refreshContent leaves the 3D building model as it is.
     */
    public boolean isMenuOpen;
    public View tempDiamondsGroup;
    public TextView tempDiamondsCount;
    /**
     * Cleared at the start of each result and after each refresh; the 3011 method code sets it
     * through updateDialogState.
     */
    public boolean isDialogPending;
    public TextView tempDiamondsTime;
    /**
     * Countdown of the timed diamonds label, created lazily in refreshContent and reset when the
     * timer ends or the view is destroyed.
     */
    public CountdownManager mapController;
    /**
     * Three-day reward widget remembered by refreshContent; a later pass shows its dialog and
     * clears the field.
     */
    public ThreeDaysRewardWidget threeDaysRewardWidget;
    public View adContainer;
    public ImageView cornerIcon;
    public View cloudsButton;
    public TextView bottomTitleText;
    public View addFriendPlus;
    /**
     * Set from the "is_village_changed" param, by applyParams and by onBuildingTimerFinished;
     * cleared once refreshContent has rebuilt the building model.
     */
    public boolean isPaused;
    /**
     * Set from the "is_update" param and cleared by reloadVillage or after the building model is
     * rebuilt.
     */
    public boolean isRefreshing;
    public ImageView flagImg;
    public ViewGroup incomingAttacksLayout;
    public ViewGroup allianceAttacksLayout;
    public ImageView bottomBarMsgsIcon;
    public ViewGroup missionContainer3;
    public TextView incomingAttacksBadge;
    public ImageView widgetIcon;
    public TextView missionTitle3;
    public ImageView badgeIcon;
    /**
     * Ids of login handlers that get onActivityResult calls; it starts empty.
     */
    public List<Integer> pendingIds = Collections.emptyList();

    @Override
    public void refreshContent() {
        // Applies the current model to the whole screen; nothing happens without a model. After
        // re-applying params it either follows a server method code or runs the full pass: user
        // ids and analytics, login state, popups, bars and widgets, mission countdowns, startup
        // dialogs, app-wide ids, the tutorial button, side panels, the 3D building model, quest
        // navigation, timed diamonds and one-time stats.
        final ReleaseConfigurations.Store gameOfEmperors = ReleaseConfigurations.Store.GAME_OF_EMPERORS;
        final ReleaseConfigurations.Store currentStore = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        int result;

        applyParams(params);
        if (model != null) {
            result = 0;
            // the server may ask for another screen instead of the village
            if (((VillageEntity) model).getMethod() != null) {
                // result 1 means the method code was handled and the village pass is skipped: 3010
                // opens the town hall and 3011 only updates the dialog state. Any other code sets
                // result back to 0 and the full pass runs.
                result = 1;
                // The method is a string in the model; a non-numeric value makes parseInt throw
                // NumberFormatException.
                int method = Integer.parseInt(((VillageEntity) model).getMethod());
                if (method == 3010) {
                    TownHallAsyncService townhallService = AsyncServiceFactory.createAsyncService(
                            TownHallAsyncService.class, new AsyncServiceCallbackForView(
                                    ((GameMenuController) controller).callback,
                                    TownHallHomeFragment.class));
                    townhallService.load();
                } else if (method == 3011) {
                    updateDialogState(false);
                } else {
                    result = 0;
                }
            }
            if (result == 0) {
                UserSingleton.getInstance().loginFlag = isInTutorial;

                // A user id of 0 in the singleton is taken as the first village load of this
                // process, which sends the login events below once.
                final boolean isFirstLogin = UserSingleton.getInstance().userId == 0;

                int userId = ((VillageEntity) model).getUserId();
                UserSingleton.getInstance().userId = userId;

                int sessionId = ((VillageEntity) model).getPlayerId();
                UserSingleton.getInstance().sessionId = sessionId;

                // The AppsFlyer customer id is the session id just stored, as a decimal string.
                AppsFlyerLib.getInstance().setCustomerUserId(
                        String.valueOf(UserSingleton.getInstance().sessionId));

                if (isFirstLogin) {
                    AppsFlyerTracker.logEvent("Login", null);
                    long firstLoginTime = SessionUtils.getLongPref("test", 0);
                    if (firstLoginTime != 0) {
                        // Whole days since the first launch stored in initUi, truncated by the
                        // integer division: 3 days and 5 hours gives 3. A day in milliseconds, 86
                        // 400 000, still fits in int.
                        int delta = (int) ((System.currentTimeMillis() - firstLoginTime)/(24*3600*1000));
                        HashMap<String, Object> eventValue = new HashMap<>();
                        eventValue.put("retention_day", delta);
                        AppsFlyerTracker.logEvent("ret_io", eventValue);
                    }
                    //analytics
                    if ("Production".equals("Production")) {
                        PelriRelV6App app = PelriRelV6App.instance;
                        if (app != null) {
                            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(app);
                            Bundle bundle = new Bundle();
                            bundle.putString("category", "Main");
                            bundle.putString("action", "Login");
                            firebaseAnalytics.logEvent("view_item", bundle);
                        }
                    }
                }

                // Copies the village id, name and type to app-wide fields and checks whether the
                // register dialog is due.
                setupLoginState();

                // Three model flags are copied into app-wide fields that other screens read; the
                // target names are kept as they are.
                PelriRelV6App.isDebugBuild = ((VillageEntity) model).hasAlliance();
                PelriRelV6App.isInitialized = ((VillageEntity) model).hasAlliancePremium();
                PelriRelV6App.isForeground = ((VillageEntity) model).blackMarketHealerActive();

                VillageEntity.Popup villagePopup = ((VillageEntity) model).getPopup();
                if (villagePopup != null) {
                    Bundle popupArgs = new Bundle();
                    popupArgs.putString("title_txt", villagePopup.getTitle());
                    popupArgs.putInt("layout_r_id", R.layout.village_popup_dialog);
                    popupArgs.putString("text", villagePopup.getText());
                    popupArgs.putString("footerText", villagePopup.getFooterText());
                    popupArgs.putString("headerImageUrl", villagePopup.getHeaderImageUrl());
                    if (villagePopup.getButtonInfo() != null) {
                        popupArgs.putString("buttonType", villagePopup.getButtonInfo().getType());
                        popupArgs.putString("buttonTitle", villagePopup.getButtonInfo().getTitle());
                        popupArgs.putString("buttonImageUrl", villagePopup.getButtonInfo().getImageUrl());
                    }

                    // The callback and the popup are passed through static fields of
                    // PopupDialogFragment, so a second popup opened before the first is closed
                    // replaces its data.
                    PopupDialogFragment.callback = this;
                    PopupDialogFragment.popup = villagePopup;
                    AppUtils.createDialogFragmentWithListener(PopupDialogFragment.class, popupArgs, null)
                            .show(getFragmentManager(), "VillageView");
                }
                // Top bar first, then menu and side widgets, since the menu code reads the tab bar
                // and the widgets read the holdings of the same model.
                updateTopBar();
                updateMenuVisibility();
                updateSideWidgets();

                // The model is read as a MissionsAbstractEntity here, so a VillageEntity carries
                // the missions data as well.
                MissionsAbstractEntity missionsEntity = (MissionsAbstractEntity) model;
                if (missionsEntity != null) {
                    MissionRewards rewardsEntity = missionsEntity.getMissions();
                    long timeIncomingAttack = 0;
                    int size = 0;
                    int sizeIncomingAttack = 0;
                    int sizeMissionCompleted = 0;
                    long timeAllianceAttack = 0;
                    long timeMissionCompleted = 0;
                    if (rewardsEntity != null) {
                        // size is the mission count, the rewards length feeds the second item and
                        // items minus count the third. Example: count 2, 4 rewards and 5 items
                        // give 2, 4 and 3.
                        size = rewardsEntity.getCount();
                        sizeIncomingAttack = rewardsEntity.getRewards() != null ? rewardsEntity.getRewards().length : 0;
                        sizeMissionCompleted = rewardsEntity.getItems() != null ? rewardsEntity.getItems().length - size : 0;
                        // The missions dialog created in initUi gets the new entity, and its
                        // missions view, if it exists, reloads from it.
                        MissionsDialogFragment fragment = (MissionsDialogFragment) dialogs.get("MissionsDialog");
                        if (fragment != null) {
                            fragment.setEntity(missionsEntity);
                            MissionsFragment missionsView = fragment.missionsView;
                            if (missionsView != null) {
                                missionsView.onDataLoaded(missionsEntity);
                            }
                        }
                        // These three times become the end times of the countdowns below. Without
                        // a missions object every count stays 0, which hides all three items.
                        timeIncomingAttack = rewardsEntity.getDuration();
                        timeAllianceAttack = rewardsEntity.getEndTime();
                        timeMissionCompleted = rewardsEntity.getStartTime();
                    }

                    // Timer ids 70, 71 and 72 keep the three countdowns apart in the base class.
                    setupCountdownItem(size, timeIncomingAttack, 70, incomingAttacksLayout, incomingAttacksBadge, missionCountView1);
                    setupCountdownItem(sizeIncomingAttack, timeAllianceAttack, 71, allianceAttacksLayout, allianceAttacksBadge, allianceAttacksTimer);
                    setupCountdownItem(sizeMissionCompleted, timeMissionCompleted, 72, missionContainer3, missionTitle3, missionTimer3);
                }

                updateSideWidgetVisibility();
                // With a second purchase bonus the red diamond gets a size animation between 1.6
                // and 1.3 times its natural size; otherwise the frame animation runs, started only
                // if it is not running yet.
                if (((VillageEntity) model).hasSecondPurchaseBonus()) {
                    diamondIcon.setImageResource(R.drawable.diamond_red);
                    int width = diamondIcon.getDrawable().getIntrinsicWidth();
                    int height = diamondIcon.getDrawable().getIntrinsicHeight();
                    SizeAnimation resizeAnimation = new SizeAnimation(diamondIcon, width * 1.6d, height * 1.6d, width * 1.3d, height * 1.3d);
                    diamondIcon.startAnimation(resizeAnimation);
                } else {
                    diamondIcon.clearAnimation();
                    diamondIcon.setImageResource(R.drawable.animation_diamond_widget);
                    AnimationDrawable diamondAnimation = (AnimationDrawable) diamondIcon.getDrawable();
                    if (!diamondAnimation.isRunning()) {
                        diamondAnimation.start();
                    }
                }

                final ReleaseConfigurations.Store googlePlay = ReleaseConfigurations.Store.GOOGLE_PLAY;
                final ReleaseConfigurations.Store cartoon = ReleaseConfigurations.Store.CARTOON;
                final ReleaseConfigurations.Store pocketKingdoms = ReleaseConfigurations.Store.POCKET_KINGDOMS;
                final ReleaseConfigurations.Store cartoonGenOne = ReleaseConfigurations.Store.CARTOON_GEN_ONE;

                VillageEntity entity = (VillageEntity) model;
                // The force-load flag marks the tutorial first offer as shown; a later pass that
                // still sees the offer but no force-load flag loads it and clears the mark.
                if (!TutorialFirstOfferFragment.wasShown && entity != null && entity.getLeftWidgets() != null
                        && entity.getLeftWidgets().hasTutorialFirstOfferForceLoad()) {
                    TutorialFirstOfferFragment.wasShown = true;
                }

                // Outside the tutorial an era restart reward opens a non-cancelable dialog whose
                // only button points to the inventory.
                if (((VillageEntity) model).getRestartEraReward() != null && !isInTutorial && !isInTutorialOne) {
                    VillageEntity.RestartEraReward restartEraReward = ((VillageEntity) model).getRestartEraReward();
                    if (restartEraReward != null) {
                        InventoryTabListener listener = new InventoryTabListener(this);
                        RestartEraRewardFragment restartEraRewardFragment = new RestartEraRewardFragment();
                        restartEraRewardFragment.listener = listener;
                        Bundle rewardArgs = new Bundle();
                        rewardArgs.putString("title_txt", restartEraReward.getTitle());
                        rewardArgs.putBoolean("positive_bnt", true);
                        rewardArgs.putInt("positive_bnt_txt_id", R.string.view_title_inventory);
                        rewardArgs.putInt("layout_r_id", R.layout.restart_reward_dialog);
                        restartEraRewardFragment.setArguments(rewardArgs);
                        restartEraRewardFragment.setCancelable(false);
                        restartEraRewardFragment.rewardData = restartEraReward;
                        restartEraRewardFragment.show(
                                getCallbackFragmentManager(),
                                RestartEraRewardFragment.class.getCanonicalName());
                    }
                }

                // An anniversary reward is shown before everything in the chain below, unless a
                // transition dialog is showing; a server title replaces the default title
                // resource.
                if (!TransitionDialog.isShowing && ((VillageEntity) model).getAnniversaryReward() != null) {
                    AnniversaryRewardEntity anniversaryRewardEntity = ((VillageEntity) model).getAnniversaryReward();
                    Bundle anniversaryArgs = new Bundle();
                    if (anniversaryRewardEntity.getTitle() != null && !anniversaryRewardEntity.getTitle().isEmpty()) {
                        anniversaryArgs.putString("title_txt", anniversaryRewardEntity.getTitle());
                    } else {
                        anniversaryArgs.putInt("title_txt_id", R.string.anniversary_dialog_title);
                    }
                    anniversaryArgs.putInt("layout_r_id_scrollable", R.layout.anniversary_reward_dialog_layout);
                    AnniversaryRewardDialog popup = AppUtils
                            .createDialogFragmentWithListener(AnniversaryRewardDialog.class,
                                    anniversaryArgs, null);
                    popup.entity = anniversaryRewardEntity;
                    popup.show(getCallbackFragmentManager(), "AnniversaryDialog");
                } else {

                    // The first three-day reward widget that carries a reward is stored in
                    // threeDaysRewardWidget, and finding one here sets showDiamondsGiftDialog.
                    boolean showDiamondsGiftDialog = false;
                    VillageEntity.WidgetPanel widgetPanel = ((VillageEntity) model).getLeftWidgets();
                    if (!isInTutorial && widgetPanel != null && widgetPanel.hasWidgets()) {
                        for (VillageWidget w : widgetPanel.getWidgets()) {
                            if (w.widgetType.equals(VillageWidget.Type.THREE_DAYS_REWARD)
                                    && ((ThreeDaysRewardWidget) w).getReward() != null) {
                                showDiamondsGiftDialog = true;
                                threeDaysRewardWidget = (ThreeDaysRewardWidget) w;
                                break;
                            }
                        }
                    }
                    // The dialog is shown only on a pass that found no such widget, from the
                    // widget stored earlier, outside both tutorials and with at most one fragment
                    // in the manager; the field is cleared after showing.
                    if (!showDiamondsGiftDialog && (threeDaysRewardWidget != null
                            && !isInTutorial && !isInTutorialOne && getFragmentCount() <= 1)) {
                        showThreeDaysReward(threeDaysRewardWidget);
                        threeDaysRewardWidget = null;
                    } else {
                        // New relics are merged before the chain so the relic claim dialog further
                        // down can see them.
                        if (((VillageEntity) model).getNewRelics() != null) {
                            AppUtils.mergeRelics(((VillageEntity) model).getNewRelics());
                        }
                        // From here exactly one branch runs, the first that matches in this order:
                        // update message, returning player, barbarian offer, new realm, rating
                        // prompts, government reminder, activity log, polls, then the war child,
                        // relic and end-of-era checks.
                        String updateMessage = ((VillageEntity) model).getUpdateAppMessage();
                        //upgrade dialog
                        if (updateMessage != null) {
                            showUpgradeDialog(updateMessage, true);
                        } else if (((VillageEntity) model).hasReturningEmperor()) {
                            //returning player dialog
                            String title = getStringRes(R.string.welcome_back);
                            String message = ((VillageEntity) model).getWelcomeBackMessage();

                            Bundle bundle = BundleFactory.intAndBooleanBundle(
                                    "positive_bnt_txt_id", R.string.premium,
                                    "positive_bnt", true);
                            bundle.putString("title_txt", title);
                            bundle.putString("msg_txt", message);
                            AppUtils.createDialogFragmentWithListener(
                                    ButtonDialog.class,
                                    bundle,
                                    new PremiumIncomeListener(this))
                                    .show(getFragmentManager(), "Welcome back");
                        } else if (((VillageEntity) model).getBarbarianSpecialOfferEntity() != null) {
                            VillageEntity.BarbarianSpecialOfferEntity entity1 = ((VillageEntity) model).getBarbarianSpecialOfferEntity();
                            DialogDismissListener listener2 = new DialogDismissListener(this);
                            BarbarianOfferDialog barbarianOfferDialog = new BarbarianOfferDialog();
                            barbarianOfferDialog.offerEntity = entity1;
                            barbarianOfferDialog.closeListener = listener2;
                            Bundle args = BundleFactory.twoIntBundle(
                                    "title_txt_id", R.string.barbarian_offer_title,
                                    "layout_r_id", R.layout.dialog_barbarian_offer);
                            args.putBoolean("canceable", false);
                            barbarianOfferDialog.setArguments(args);
                            barbarianOfferDialog.show(getCallbackFragmentManager(), "barbarian_special_offer_dialog");
                        } else if (((VillageEntity) model).hasNewRealmForPromotion()) {
                            //new realm dialog
                            String title = getStringRes(R.string.new_realm);
                            String message = ((VillageEntity) model).getNewRealmPromotionMessage();

                            Bundle bundle = BundleFactory.intAndBooleanBundle(
                                    "positive_bnt_txt_id", R.string.register,
                                    "positive_bnt", true);
                            bundle.putString("title_txt", title);
                            bundle.putInt("layout_r_id", R.layout.new_realms_message_scrollview);
                            bundle.putString("new_realm_message", message);
                            AppUtils.createDialogFragmentWithListener(
                                    NewRealmFragment.class,
                                    bundle,
                                    new RealmRegistrationListener(this))
                                    .show(getFragmentManager(), "VillageView");
                        } else if (((currentStore.equals(googlePlay)) || (currentStore.equals(cartoon)) || (currentStore.equals(gameOfEmperors))
                                || (currentStore.equals(pocketKingdoms)) || (currentStore.equals(cartoonGenOne)))
                                && ((VillageEntity) model).isRateAppNoReward()) {
                            // The rating branches depend on the store constant and on the model's
                            // rating flags; the first passes true to RateUsDialog and no reward,
                            // the later no-reward branch passes false.
                            final RateUsDialog rateUsDialog = RateUsDialog.newInstance(null, true, (ViewController.Callback) getActivity());
                            rateUsDialog.rateListener = this;
                            rateUsDialog.show(getCallbackFragmentManager(),
                                    "dialog_rate_us");
                        } else if (((currentStore.equals(googlePlay)) || (currentStore.equals(cartoon)) || (currentStore.equals(gameOfEmperors))
                                || (currentStore.equals(pocketKingdoms)) || (currentStore.equals(cartoonGenOne))) && ((VillageEntity) model).isRateAppShowGoogleRate()) {
                            final GoogleRateCallback googleRateCallback = new GoogleRateCallback(this);
                            RateUsPromptDialog rateUsPromptDialog = new RateUsPromptDialog();
                            rateUsPromptDialog.setCancelable(true);
                            rateUsPromptDialog.listener = googleRateCallback;
                            rateUsPromptDialog.show(getCallbackFragmentManager(), "dialog_rate_us");
                        } else if (currentStore.equals(currentStore) && ((VillageEntity) model).isRateAppNoReward()) {
                            final RateUsDialog rateUsDialog = RateUsDialog.newInstance(null, false, (ViewController.Callback) getActivity());
                            rateUsDialog.rateListener = this;
                            rateUsDialog.show(getCallbackFragmentManager(),
                                    "dialog_rate_us");
                        } else if (!currentStore.equals(ReleaseConfigurations.Store.CAFE_BAZAAR)
                                && !currentStore.equals(ReleaseConfigurations.Store.GAMGOS_CAFE_BAZAAR)
                                && !currentStore.equals(ReleaseConfigurations.Store.GAMGOS_IRAN_APPS)
                                && ((VillageEntity) model).getRateAppReward() != null) {
                            // A rating reward is offered through the same dialog for any store
                            // except the three listed ones.
                            final RateUsDialog rateUsDialog = RateUsDialog.newInstance(
                                    ((VillageEntity) model).getRateAppReward(),
                                    false,
                                    (ViewController.Callback) getActivity());
                            rateUsDialog.rateListener = this;
                            rateUsDialog.show(getCallbackFragmentManager(),
                                    "dialog_rate_us");
                        } else if (((VillageEntity) model).getGovernmentReminderMessage() != null) {
                            String message = ((VillageEntity) model).getGovernmentReminderMessage();
                            GovernmentReminderDialog governmentReminderDialog = new GovernmentReminderDialog();
                            governmentReminderDialog.setStyle(
                                    DialogFragment.STYLE_NO_FRAME,
                                    R.style.TutorialDialog);
                            Bundle args = new Bundle();
                            args.putString("message", message);
                            governmentReminderDialog.setArguments(args);
                            governmentReminderDialog.show(
                                    getCallbackFragmentManager(),
                                    "government_reminder_dialog");
                            // After the reminder a quest navigation to target 666 is saved, the id
                            // that showNavigationArrow maps to the government item.
                            QuestNavigationEntity governmentNavigation = new QuestNavigationEntity();
                            governmentNavigation.setLocation(666);
                            QuestArrows arrows = new QuestArrows();
                            arrows.saveQuestData(governmentNavigation, 0);
                            QuestArrows.resetFlags();
                        } else if (((VillageEntity) model).showActivityLog()) {
                            ((GameMenuController) controller).loadActivityLog(true);
                        } else if (((VillageEntity) model).hasPoll() && !isInTutorial && !isInTutorialOne) {
                            ((GameMenuController) controller).loadPolls(((VillageEntity) model).isForcePollsScreenLoad());
                        } else {
                            boolean warChildDialogShown = false;
                            // The war child terms dialog shows only while its static flag is
                            // false; the flag is loaded from the "war_child_showed" preference
                            // before the check.
                            if (!TransitionDialog.isShowing && model != null && ((VillageEntity) model).getLeftWidgets() != null
                                    && ((VillageEntity) model).getLeftWidgets().hasWarChildPromo()) {
                                if (!WarChildTermsDialog.warChildShown) {
                                    WarChildTermsDialog.warChildShown =
                                            SessionUtils.getBoolPref("war_child_showed", false);
                                }
                                if (!WarChildTermsDialog.warChildShown) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("layout_r_id", R.layout.war_child_dialog);
                                    bundle.putInt("title_txt_id", R.string.war_child_title);
                                    AppUtils.createDialogFragment(WarChildTermsDialog.class, bundle)
                                            .show(getCallbackFragmentManager(), "WarChildDialog");
                                    warChildDialogShown = true;
                                }
                            }

                            if (!warChildDialogShown) {
                                // When no war child dialog opened, stored relics get the claim
                                // dialog if AppUtils allows it and no transition dialog is
                                // showing.
                                if (!TransitionDialog.isShowing && AppUtils.relics != null && AppUtils.canShowRelicsClaimDialog()) {
                                    final VillageEntity.Relics relics = AppUtils.relics;
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("title_txt_id", R.string.relics_tab_title);
                                    bundle.putInt("layout_r_id_scrollable", R.layout.relics_claim_dialog);
                                    RelicClaimDialog dialog = AppUtils.createDialogFragment(RelicClaimDialog.class, bundle);
                                    dialog.relics = relics;
                                    String text = AppUtils.getLocalizedString("has_been_navigated_to_forge_%d");
                                    boolean hasNavigatedToForge = SessionUtils.getBoolPref(text, false);
                                    // The forge navigation listener is added only while the
                                    // per-player preference says the forge was not visited yet.
                                    if (!hasNavigatedToForge) {
                                        dialog.dismissListeners.add(new ForgeDialogListener(this));
                                    }
                                    dialog.show(getCallbackFragmentManager(), "RelicsClaimDialog");
                                    AppUtils.mergeRelics(null);
                                } else {
                                    VillageEntity m = (VillageEntity) model;
                                    // The end-of-era dialog is guarded by the static shown flag of
                                    // RankingTransferDialog and needs both the ended flag and a
                                    // message.
                                    if (!RankingTransferDialog.shown && m != null && m.isNomadsEnded() && m.getNomadsEndedMessage() != null) {
                                        String message = ((VillageEntity) model).getNomadsEndedMessage();
                                        HomeTabListener homeTabListener = new HomeTabListener(this);
                                        RankingTransferDialog dialog = new RankingTransferDialog();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("title_txt_id", R.string.realm_info_tab_end_of_era);
                                        bundle.putInt("layout_r_id", R.layout.nomads_ended_dialog);
                                        dialog.setArguments(bundle);
                                        dialog.listener = homeTabListener;
                                        dialog.message = message;
                                        dialog.show(getCallbackFragmentManager(), "NomadsEndedDialog");
                                    }

                                    if (!TransitionDialog.isShowing) {
                                        m = (VillageEntity) model;
                                        boolean shouldCloseOffer = false;
                                        // Loads the first offer once its force-load flag is gone,
                                        // then clears the mark set earlier; the root view and
                                        // layout stay disabled until the offer screen arrives.
                                        if (TutorialFirstOfferFragment.wasShown && m != null && m.getLeftWidgets() != null
                                                && m.getLeftWidgets().hasTutorialFirstOffer() && !m.getLeftWidgets().hasTutorialFirstOfferForceLoad()) {
                                            shouldCloseOffer = true;
                                            TutorialFirstOfferFragment.wasShown = false;
                                        }
                                        if (shouldCloseOffer) {
                                            disableRootView();
                                            disableLayout();
                                            ((GameMenuController) controller).loadFirstOffer();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                PelriRelV6App.selectedCityId = ((VillageEntity) model).getVillageId();
                PelriRelV6App.selectedIslandId = ((VillageEntity) model).getIslandId();
                // The selected map id falls back to the city id only while it is still -1.
                if (PelriRelV6App.selectedMapId == -1) {
                    PelriRelV6App.selectedMapId = PelriRelV6App.selectedCityId;
                }

                if (isInTutorial) {
                    // In the tutorial the button is shown and registered under animation id 22;
                    // outside it the button is hidden and removed from the animation set.
                    if (currentStore.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)) {
                        tutorialButton.setImageResource(R.drawable.tutorial_popup_mbc);
                    } else {
                        tutorialButton.setImageResource(R.drawable.tutorial_popup);
                    }
                    tutorialButton.setVisibility(View.VISIBLE);
                    //animate show
                    handler.addView(22, tutorialButton,
                            R.anim.item_right_enter_animation, R.anim.item_right_exit_animation, getActivity());
                } else {
                    tutorialButton.setVisibility(View.GONE);
                    handler.removeView(22);
                }
                isDialogPending = false;

                // The side panels get the new model and the same AnimationManager used by the rest
                // of the screen.
                presenterState.updatePanels((VillageEntity) model, handler);

                if (model != null) {
                    // Params can override the three state flags; each key is read only when
                    // present, so missing keys keep the current values.
                    if (params != null) {
                        if (params.containsKey("is_partial_update")) {
                            isMenuOpen = params.getBoolean("is_partial_update");
                        }
                        if (params.containsKey("is_village_changed")) {
                            isPaused = params.getBoolean("is_village_changed");
                        }
                        if (params.containsKey("is_update")) {
                            isRefreshing = params.getBoolean("is_update");
                        }

                        // Saves a quest navigation to location 7 with param 1 and type "201".
                        if (params.containsKey("navigate_to_centralization")) {
                            QuestNavigationEntity centralizationNavigation = new QuestNavigationEntity();
                            centralizationNavigation.setLocation(7);
                            centralizationNavigation.setParam(1);
                            centralizationNavigation.setType("201");
                            QuestArrows arrows = new QuestArrows();
                            arrows.saveQuestData(centralizationNavigation, 0);
                            QuestArrows.resetFlags();
                        }
                    }

                    // Skipped while isMenuOpen is true, so a partial update keeps the current 3D
                    // scene.
                    if (!isMenuOpen) {
                        String imageResource = ((VillageEntity) model).getBackground();
                        LinkedList<BuildingInfo> buildingsList = new LinkedList<>();
                        for (VillageEntity.BuildingsItem buildingsItem : ((VillageEntity) model).getBuildings()) {
                            BuildingInfo buildingInfo = new BuildingInfo();
                            buildingInfo.setId(buildingsItem.getBuildingTypeId());
                            buildingInfo.setX(buildingsItem.getX());
                            buildingInfo.setY(buildingsItem.getY());
                            buildingInfo.setBadgeX(buildingsItem.getBadgeX());
                            buildingInfo.setBadgeY(buildingsItem.getBadgeY());
                            // An empty or missing level counts as 0; the stage is parsed without
                            // such a guard and must be numeric.
                            buildingInfo.setLevel(buildingsItem.getLevel() != null && !buildingsItem.getLevel().equals("") ? Integer.parseInt(buildingsItem.getLevel()) : 0);
                            buildingInfo.setImg(buildingsItem.getImg());
                            buildingInfo.setStage(Integer.parseInt(buildingsItem.getStage()));
                            buildingInfo.setResearchTimeLeft(buildingsItem.getResearchTimeLeft());
                            buildingInfo.setBuildTimeLeft(buildingsItem.getTimeLeft());
                            buildingInfo.setNotClickable(buildingsItem.isNotClickable());

                            // Cached labels are attached by translated key, so building types 42,
                            // 43 and 44 share the label of 41.
                            if (buildingLabelTextures != null) {
                                int keyCode = translateKeyCode(buildingsItem.getBuildingTypeId());
                                buildingInfo.setBuildingName(buildingLabelTextures.get(keyCode, null));
                            }

                            buildingsList.add(buildingInfo);
                        }

                        boolean isAnimationEnabled = false;

                        // Outside the loading phase the stored 3D animation preference must be on
                        // and SessionUtils must allow animation; during loading only SessionUtils
                        // decides.
                        if (!PelriRelV6App.isLoading) {
                            PelriRelV6App app = PelriRelV6App.instance;
                            isAnimationEnabled = app != null &&
                                    PreferenceManager.getDefaultSharedPreferences(app)
                                    .getBoolean(
                                            "should_show_3d_animation",
                                            false);
                            if (isAnimationEnabled) {
                                isAnimationEnabled = SessionUtils.isAnimationAllowed();
                            }
                        } else {
                            isAnimationEnabled = SessionUtils.isAnimationAllowed();
                        }

                        VillageModel villageModel = new VillageModel(
                                ((VillageEntity) model).getRulesId(),
                                ((VillageEntity) model).getVillageType(),
                                buildingsList,
                                imageResource,
                                isAnimationEnabled);
                        // When loadModel returns true and no clouds dialog exists, a new
                        // transition dialog covers the reload; onVillageLoaded closes it when the
                        // village is ready.
                        if (villageView.loadModel(villageModel)) {
                            TransitionDialog cloudsDialog = (TransitionDialog) getActivity()
                                    .getSupportFragmentManager()
                                    .findFragmentByTag("CloudsDialog");
                            if (cloudsDialog == null) {
                                TransitionDialog.newInstance(26, 26, 26,
                                        true, null)
                                        .show(getActivity().getSupportFragmentManager(), "CloudsDialog");
                            }
                        }

                        if (isPaused) {
                            isPaused = false;
                        }

                        if (isRefreshing) {
                            isRefreshing = false;
                        }
                    }

                    QuestData questData = QuestData.getInstance();
                    int action = questData.location;
                    // Runs at most once while hasShownAction is false, and only when the current
                    // entity type is 1 or the quest method is 75698.
                    if (action > 0 && !hasShownAction && (PelriRelV6App.currentEntityType == 1 || questData.method == 75698)) {
                        switch (action) {
                            case 666:
                                // Target 666 waits until the bottom menu has a size before
                                // scrolling.
                                ViewHolders.whenSizeKnown(bottomBarMenu, new VillageScrollListener(this));
                                break;

                            case 228000:
                            case 240000:
                                // Both alliance targets scroll the menu to the alliance item; the
                                // others either scroll the menu or point an arrow at a fixed view.
                                scrollMenuTo(3, allianceItem);
                                break;

                            case 321000:
                                showNavigationArrow(321000, 2, false);
                                break;

                            case 375000:
                                scrollMenuTo(5, cloudsButton);
                                break;

                            case 421000:
                                showNavigationArrow(421000, 0, true);
                                break;

                            case 1104000:
                                showNavigationArrow(1104000, 3, false);
                                break;

                            case 1105000:
                                scrollMenuTo(2, mainMenuView);
                                break;

                            case 2505000:
                                showNavigationArrow(2505000, 3, false);
                                break;

                            default:
                                // Any other location is handed to the village view as a tutorial
                                // id.
                                villageView.showTutorial(action);
                                break;
                        }
                        hasShownAction = true;
                    } else {
                        // Without a pending target the village tutorial is reset to 0, both arrow
                        // helpers are cleared and the menu scroll listener is removed.
                        villageView.showTutorial(0);
                        QuestArrows.dismissArrow(getActivity(), navHelper);
                        navHelper.dismissArrows();
                        if (bottomBarMenu != null) {
                            bottomBarMenu.setOnScrollChangedListener(null);
                        }
                    }
                }

                // Checks whether the timed diamonds amount grew since the last pass and, if so,
                // plays the diamond animation.
                updateCloudDialog(true);

                VillageEntity.TimedDiamonds diamonds = ((VillageEntity) model).getTimedDiamonds();
                // Shown only for a positive amount. Time left is in seconds, so 30 becomes 30 000
                // ms; onCountdownFinished hides the group when it runs out.
                if (diamonds != null && diamonds.getDiamonds() > 0 && tempDiamondsGroup != null) {
                    if (mapController == null) {
                        mapController = new CountdownManager(this);
                        mapController.useShortFormat = false;
                    }
                    long endTime = 1000 * diamonds.getTimeLeft();
                    mapController.removeEntry(R.id.temp_diamonds_time);
                    mapController.addEntry(new CountdownManager.Entry2(endTime,
                            R.id.temp_diamonds_time, tempDiamondsTime));
                    tempDiamondsCount.setText(NumberUtils.formatObject(Integer.valueOf(diamonds.getDiamonds())));
                    tempDiamondsGroup.setVisibility(View.VISIBLE);
                } else if (tempDiamondsGroup != null && tempDiamondsGroup.getVisibility() !=
                        View.GONE) {
                    tempDiamondsGroup.setVisibility(View.GONE);
                }

                // From now on returnToLogin no longer resets the login preferences.
                isActive = false;
                // Ready only when the model reports success and the tutorial is not running.
                PelriRelV6App.isReady = ((VillageEntity) model).isSuccess() && !isInTutorial;
                BankTabsFragment.loansFirst = ((VillageEntity) model).hasNewBank();

                VillageEntity.BottomMenuHint hint = ((VillageEntity) model).getQuestHint();
                if (hint != null) {
                    PelriRelV6App.lastUpdateTime = hint.getUpdateTime();
                    PelriRelV6App.lastUrl = hint.getUrl();
                }

                String[] stringArray = ((VillageEntity) model).getVillagerHints();
                // Tips are replaced only by a non-empty array, so an empty or missing one keeps
                // the previous tips for onManTap.
                if ((stringArray != null) && (stringArray.length != 0)) {
                    AppUtils.stringArray = stringArray;
                }

                // Sent once per install: the preference is set only after the send call, and a
                // JSONException leaves it unset so a later pass tries again.
                if (!SessionUtils.getBoolPref("PREF_APPSFLYER_EVENT_SENT", false)) {

                    Context context = getContext();
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("userId", UserSingleton.getInstance().userId);
                        jsonObject.put("playerId", UserSingleton.getInstance().sessionId);
                        jsonObject.put("appsflyerId", AppsFlyerLib.getInstance().getAppsFlyerUID(context));

                        AppUtils.sendStatsAsync("appsflyerLog", jsonObject);
                        SessionUtils.putBooleanPref("PREF_APPSFLYER_EVENT_SENT", true);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    /**
     * Negative dp7 offset, used as the startY of the online-reward animation.
     */
    public int mapRotation;
    /**
     * Countdown of the online-reward timer. updateCydeNex creates it lazily and drops it once the
     * reward can be claimed.
     */
    public CountdownManager mapController2;
    /**
     * Add-friend pulse runnable; see updateSideWidgetVisibility.
     */
    public Runnable pendingDialogRunnable;
    /**
     * Shared click handler for tagged views and bottom menu items; created with the fragment,
     * before any view is bound.
     */
    public View.OnClickListener clickListener = new ItemClickHandler(this);
    /**
     * Set by updateVillageInfo for special entity types. While true, population and happiness show
     * "-", resource texts turn white and the top bar tap is disabled.
     */
    public boolean isLoading;
    public RelativeLayout pictogramLayout;
    public RelativeLayout diamondsInnerLayout;
    public ViewGroup happinessLayout;
    public ViewGroup bottomContainer;
    public ViewGroup contentContainer;
    public ViewGroup contentContainer2;
    public TextView stoneText;
    public TextView goldText;
    public TextView ironText;
    public TextView titleText;
    public TextView diamondsText;
    public TextView populationText;
    public ImageView pictogram;
    public ImageView villageType;
    public TextView nameText;
    public ImageButton closeButton;
    public ImageButton helpButton;
    public TextView countText;
    public ImageView yellowWoodWarning;
    public ImageView greenIronWarning;
    public ImageView yellowStoneWarning;
    public ImageView goldWarning;
    public ImageView greenPopulationWarning;
    public ImageView yellowPopulationWarning;
    public TextView happinessText;
    public ImageView happinessTrendIcon;
    public ImageView happinessIcon;
    public ImageView barbarianThreatIcon;
    public ImageView dorviDexFlag;
    public View barbarianThreatLayout;
    public TextView actionLabel;
    /**
     * Cleared by runCallback when leaving the village and set again by onRefresh or after the
     * enter animation; the add-friend pulse only animates while it is true.
     */
    public boolean isVisibleToUser = true;
    public boolean registerDialogRequested;
    /**
     * Top bar height, measured in buildPaddingBundle the first time it is non-zero.
     */
    public int topBarHeight;
    /**
     * Holds the bottom bar height, cached the same way as topBarHeight.
     */
    public int selectedTab;
    public View tavernBadge;
    public View headerView;
    public ImageView secondaryIconView;
    public View governmentLayout;
    public ImageView governmentIcon;

    public final void updateVillageInfo() {
        // Copies the village id, name and type into app-wide fields; nothing happens without a
        // model.
        Serializable model = this.model;
        if (model == null) {
            return;
        }
        int villageId = ((VillageEntity) model).getVillageId();
        int villageType = ((VillageEntity) this.model).getVillageType();
        // pendingNotifications is overwritten only while it is 0 or when the village type is 1.
        if (PelriRelV6App.pendingNotifications == 0 || villageType == 1) {
            PelriRelV6App.pendingNotifications = villageId;
        }
        PelriRelV6App.currentEntityId = villageId;
        PelriRelV6App.currentEntityLabel = ((VillageEntity) this.model).getName();
        // The name is also tried as a number: "12" gives 12 and a non-numeric name gives 0.
        try {
            PelriRelV6App.currentEntityNumber = Integer.parseInt(PelriRelV6App.currentEntityLabel);
        } catch (Exception e) {
            PelriRelV6App.currentEntityNumber = 0;
        }
        PelriRelV6App.currentEntityType = villageType;
        isLoading = PelriRelV6App.isSpecialEntityType(villageType);
    }

    public void updateAdPlatform() {

        int storeId = ReleaseConfigurations.defaultIndex;

        // Only runs when the configured store has the ad platform feature.
        if (!ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.isFeatureSupported(ReleaseConfigurations.Feature.AD_PLATFORM)) {
            return;
        }

        VillageEntity.FyberInfo fyberInfo = ((VillageEntity) model).getFyberInfo();

        // The banner animates while the ad info says a video can be viewed or an amount can be
        // claimed; otherwise it is hidden.
        if (fyberInfo != null && (fyberInfo.isCanView() || (fyberInfo.getAmountCanClaim() > 0))) {
            startAdAnimation();
        } else {
            hideLoadingAnimation();
        }
    }

    @Override
    public Integer[] getTimerIds() {
        // 26, 20 and 22 are the ids under which the mission icons, the notification icons and the
        // tutorial button are added to handler.
        return new Integer[]{26, 20, 21, 22};
    }

    public final void checkRegisterDialog(Bundle savedInstanceState) {

        // A restored state with this key dismisses the register dialog instead of showing it.
        if (savedInstanceState != null && savedInstanceState.containsKey("arg_dismiss_register_dialog")) {
            dismissRegisterDialog();
            return;
        }

        Serializable model = this.model;
        String dialogMsg = model == null ? null : ((VillageEntity) model).getGuestRegisterMessage();
        // Showing needs PelriRelV6App.isTabletLayout. The first call that finds a message with the
        // flag off only sets the flag (last branch), so the dialog opens on a later call, and
        // dismissRegisterDialog clears the flag again.
        boolean shouldShow = PelriRelV6App.isTabletLayout;

        TutorialDialogBase registerDialog;

        if (dialogMsg != null && shouldShow) {

            // An existing "registerDialog" fragment prevents a second one. Tutorial arrows are
            // dismissed and the layout disabled before the dialog is built.
            if (!isRegisterDialogShowing()) {
                dismissTutorial();
                disableLayout();
                String storeLabel = app.ui.helpers.AppUtils.getStoreCode();

                // The registration's store must match the app's store code. For any code other
                // than "vbr" a force-register dialog is prefilled with the form's username when
                // every level of the form path is present, and an empty name otherwise.
                if (((VillageEntity) this.model).getRegistration() != null
                        && ((VillageEntity) this.model).getRegistration().getStore() != null
                        && ((VillageEntity) this.model).getRegistration().getStore().equals(storeLabel)
                        && !storeLabel.equals("vbr")) {
                    String userName = "";
                    if (((VillageEntity) this.model).getRegistration().getDetails() != null
                            && ((VillageEntity) this.model).getRegistration().getDetails().getForm() != null
                            && ((VillageEntity) this.model).getRegistration().getDetails().getForm().getUsername() != null
                            && ((VillageEntity) this.model).getRegistration().getDetails().getForm().getUsername().getValue() != null) {
                        userName = ((VillageEntity) this.model).getRegistration().getDetails().getForm().getUsername().getValue();
                    }
                    registerDialogRequested = false;
                    registerDialog = ForceRegisterDialog.newInstance(dialogMsg, userName, storeLabel, false,
                            new ForceRegisterClickListener(this));

                } else if (((VillageEntity) this.model).getRegistration() != null
                        && ((VillageEntity) this.model).getRegistration().getStore() != null
                        && ((VillageEntity) this.model).getRegistration().getStore().equals(storeLabel)
                        && storeLabel.equals("vbr")) {
                    // For "vbr" a username error as the first form error opens the force-register
                    // dialog with the entered name and the form's validity.
                    if (((VillageEntity) this.model).getRegistration().getDetails() != null
                            && ((VillageEntity) this.model).getRegistration().getDetails().getForm() != null
                            && ((VillageEntity) this.model).getRegistration().getDetails().getForm().getErrors() != null
                            && ((VillageEntity) this.model).getRegistration().getDetails().getForm().getErrors().length > 0
                            && ((VillageEntity) this.model).getRegistration().getDetails().getForm().getErrors()[0].equals("username")) {
                        String userName = ((VillageEntity) this.model).getRegistration().getDetails().getForm().getUsername().getValue();
                        registerDialogRequested = false;
                        boolean validUserName = ((VillageEntity) this.model).getRegistration().getDetails().getForm().isValid();
                        registerDialog = ForceRegisterDialog.newInstance(dialogMsg, userName, storeLabel, validUserName,
                                new RegisterClickListener(this));
                    } else if (((VillageEntity) this.model).getRegistration().getDetails() != null
                            && ((VillageEntity) this.model).getRegistration().getDetails().getViberInfo() != null) {
                        // Registration details with partner info open the connect dialog, not
                        // cancelable and framed with the tutorial style.
                        registerDialogRequested = false;
                        ((VillageEntity) this.model).getRegistration().getDetails().getViberInfo().isProfile();
                        ViberClickListener viberListener = new ViberClickListener(this);
                        ViberConnectDialog viberDialog = new ViberConnectDialog();
                        registerDialog = viberDialog;

                        Bundle arguments = BundleFactory.withIntAndBoolean("positive_bnt_txt_id", R.string.guest_register, "positive_bnt", true);
                        arguments.putInt("title_txt_id", R.string.guest_register_dialog_title);
                        arguments.putInt("layout_r_id_scrollable", R.layout.guest_register_dialog);
                        arguments.putBoolean("dont_dismiss_onpause", true);
                        arguments.putString("dialogMsg", dialogMsg);
                        registerDialog.setArguments(arguments);
                        viberDialog.connectListener = viberListener;
                        registerDialog.setCancelable(false);
                        registerDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TutorialDialog);
                    } else {
                        // No matching "vbr" details: no dialog is made and the layout is enabled
                        // again below.
                        registerDialog = null;
                    }
                } else {
                    // Any other store, or no registration data, gets the guest register dialog
                    // with a green button.
                    registerDialogRequested = false;
                    VillageActionClickListener actionListener = new VillageActionClickListener(this);
                    GuestRegisterDialog guestDialog = new GuestRegisterDialog();
                    registerDialog = guestDialog;
                    Bundle arguments = BundleFactory.withTwoInts("positive_bnt_txt_id", R.string.guest_register, "btn_background_res", R.drawable.button_green_selector);
                    arguments.putBoolean("positive_bnt", true);
                    arguments.putInt("title_txt_id", R.string.guest_register_dialog_title);
                    arguments.putInt("layout_r_id_scrollable", R.layout.guest_register_dialog);
                    arguments.putBoolean("dont_dismiss_onpause", true);
                    arguments.putString("dialogMsg", dialogMsg);
                    guestDialog.registerListener = actionListener;
                    registerDialog.setArguments(arguments);
                    registerDialog.setCancelable(false);
                    registerDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TutorialDialog);
                }

                if (registerDialog != null) {
                    // The lifecycle listener is set before show so it covers the whole life of the
                    // dialog.
                    registerDialog.lifecycleListener = new VillageHideListener(this);
                    registerDialog.show(getCallbackFragmentManager(), "registerDialog");
                } else {
                    enableLayout();
                }
            }
        } else if (dialogMsg != null) {
            // Message present but flag off: only the flag is set, see the note above.
            PelriRelV6App.isTabletLayout = true;
        }
    }

    public void updateSideWidgets() {

        // The holdings dialog created in initUi gets the new village.
        VillageHoldingsDialog holdingsDialog = (VillageHoldingsDialog) dialogs.get("HoldingsDialog");
        if (holdingsDialog != null) {
            holdingsDialog.applyVillage((VillageEntity) model);
        }

        // The location container shows, with enter and exit animations under id 17, when there are
        // hidden alliance holdings or items in the alliance or personal holdings; otherwise it is
        // hidden and removed from the animation set.
        if (((VillageEntity) model).getHoldings() != null && (((VillageEntity) model).getHoldings().hasHiddenAllianceHoldings()
                || (((VillageEntity) model).getHoldings().getAlliance() != null && ((VillageEntity) model).getHoldings().getAlliance().hasItems())
                || (((VillageEntity) model).getHoldings().getPersonal() != null && ((VillageEntity) model).getHoldings().getPersonal().hasItems()))) {
            contentContainer.setVisibility(View.VISIBLE);
            handler.addView(17, contentContainer, R.anim.item_left_enter_animation, R.anim.item_left_exit_animation, getActivity());
        } else {
            contentContainer.setVisibility(View.GONE);
            handler.removeView(17);
        }
    }

    @Override
    public void onRefresh() {

        // Called when the village comes back to the front. Rendering resumes here on tablets;
        // applyParams does it on other devices.
        if (villageView != null
                && ScreenUtils.isTablet(getActivity())) {
            villageView.resumeRendering();
        }
        enableLayout();

        // A pending app update is offered again on every return.
        checkVersionTimer();

        isVisibleToUser = true;

        // Reloads the model and checks the special offer panels; registerDialogRequested is
        // cleared last.
        reloadVillage(false);
        checkPanelTriggers();
        registerDialogRequested = false;
    }

    public final void setBottomBarBadge(int count, int id) {
        // id is the item id given in setupFooter; the item must exist, as the lookup result is
        // used without a null check. Example: count 4 shows "4", count 0 hides the badge but keeps
        // its space (INVISIBLE).
        View menuItem = bottomBarMenu.menuItems.findViewWithTag(id);
        final int myId = R.id.bottom_bar_menu_item_badge;
        TextView badge = (TextView) menuItem.findViewById(myId);
        if (count > 0) {
            badge.setText(String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.INVISIBLE);
        }

    }

    public final void setupCountdownItem(int count, long endTime, int id, ViewGroup container, TextView badge, TextView text) {
        // Example: count 1 shows the timer without a badge, count 3 shows badge "3"; count 0 hides
        // the item and removes its click listener.
        if (count > 0) {
            if (count > 1) {
                badge.setText(String.valueOf(count));
                badge.setVisibility(View.VISIBLE);
            } else {
                badge.setVisibility(View.GONE);
            }
            text.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);

            container.setOnClickListener(clickListener);

            // Each item has its own timer id. When a countdown ends the village reloads with
            // isMenuOpen set, so the 3D model is kept unless the returned params change that.
            startCountdown(endTime, id, text, new BaseDialogFragment.TimerFinishedCallback() {
                @Override
                public void onFinished() {
                    VillageFragment.this.reloadVillage(true);
                }
            });
        } else {
            container.setOnClickListener(null);
            badge.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
        }
    }

    public void updateSideWidgetVisibility() {

        // The news and polls buttons are hidden in both tutorial modes; otherwise they follow the
        // model.
        if (!isInTutorial && !isInTutorialOne) {

            if (((VillageEntity) model).hasNews()) {
                closeButton.setVisibility(View.VISIBLE);
            } else {
                closeButton.setVisibility(View.GONE);
            }

            // The polls button shows only for polls that are not flagged for the small screen.
            if (((VillageEntity) model).hasPoll() && !((VillageEntity) model).isPollSmallScreen()) {
                helpButton.setVisibility(View.VISIBLE);
            } else {
                helpButton.setVisibility(View.GONE);
            }
        } else {
            closeButton.setVisibility(View.GONE);
            helpButton.setVisibility(View.GONE);
        }
        // The add-friend widget shows for one login type or when isVbrEnabled is true.
        boolean addFriendVisible = UserSingleton.getInstance().loginType == UserSingleton.LoginType.VKONTAKTE || isVbrEnabled();
        addFriendWidget.setVisibility(addFriendVisible ? View.VISIBLE : View.GONE);
        // Any queued pulse is cancelled first, so repeated calls keep at most one pulse scheduled.
        uiHandler.removeCallbacks(pendingDialogRunnable);
        if (addFriendVisible && ((VillageEntity) model).hasInvites()) {
            addFriendPlus.setVisibility(View.VISIBLE);

            if (pendingDialogRunnable == null) {
                // Created once and reused. It reposts itself every 7 s and animates only while the
                // village is visible; the removeCallbacks above or onDestroy stops the cycle.
                pendingDialogRunnable = new Runnable() {
                    @Override
                    public void run() {
                        VillageFragment fragment = VillageFragment.this;
                        if (fragment.isVisibleToUser) {
                            fragment.addFriendPlus.animate()
                                    .setDuration(300L)
                                    .rotationBy(45f)
                                    .scaleX(1.25f)
                                    .scaleY(1.25f)
                                    .setInterpolator(new LinearInterpolator())
                                    .setListener(new ArrowRotateAnimatorListener(fragment));

                        }
                        VillageFragment.this.uiHandler.postDelayed(this, 7000L);
                    }
                };
            }
            uiHandler.postDelayed(pendingDialogRunnable, 7000L);
        } else {
            addFriendPlus.setVisibility(View.GONE);
        }

        // A tavern that should show gets its widget icon and a badge for notifications; otherwise
        // the tavern widget is hidden.
        if (((VillageEntity) model).getTavern() != null && ((VillageEntity) model).getTavern().isShow()) {
            helpButton2.setVisibility(View.VISIBLE);
            flagImage.setImageResource(0);
            flagImage.setImageResource(R.drawable.widget_tavern);
            if (((VillageEntity) model).getTavern().isShowNotification()) {
                tavernBadge.setVisibility(View.VISIBLE);
            } else {
                tavernBadge.setVisibility(View.GONE);
            }
        } else {
            helpButton2.setVisibility(View.GONE);
        }

        // The ad banner, online reward and acts-of-ruling widgets follow at the end, each reading
        // its own part of the model.
        updateAdPlatform();
        updateCydeNex();
        updateLanneTra();
    }

    public void updateCydeNex() {
        // Requires a loaded model; without reward info the widget is hidden.
        VillageEntity.CydeNexInfo info = ((VillageEntity) model).getCydeNexInfo();
        if (info != null) {
            adContainer.setVisibility(View.VISIBLE);

            // A claimable reward stops and drops the timer and plays the jumping chest from frame
            // 3; otherwise the idle chest plays from frame 2 with a countdown under it.
            if (info.isCanClaim()) {
                CountdownManager countdownManager = this.mapController2;
                if (countdownManager != null) {
                    countdownManager.reset();
                    this.mapController2 = null;
                }
                actionLabel.setVisibility(View.GONE);
                showAnimatedBanner(R.raw.red_chest_jump, R.drawable.chest_red_open, 3);
            } else {
                actionLabel.setVisibility(View.VISIBLE);
                showAnimatedBanner(R.raw.red_chest_idle_noglow, R.drawable.chest_red_closed, 2);

                // Time left arrives in seconds; 120 becomes 120 000 ms.
                long endTime = info.getTimeLeft() * 1000L;
                String remainingText = TimeFormatter.formatDuration(endTime, true);
                actionLabel.setText(remainingText);

                if (mapController2 == null) {
                    mapController2 = new CountdownManager(this);
                }
                // An existing entry for this label is restarted rather than added a second time.
                CountdownManager.Entry2 entry = mapController2.entries.get(actionLabel.getId(), null);
                if (entry != null) {
                    entry.restart(endTime);
                } else {
                    mapController2.addEntry(new CountdownManager.Entry2(endTime, actionLabel.getId(), actionLabel));
                }

            }
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    public final void setResourceText(long amount, boolean limit, TextView view, ImageView warning) {
        // Writes the amount in compact form. At the limit the warning shows and the current text
        // colour is kept; below it the text turns white and the warning hides. In loading mode the
        // text is always white.
        String storedRes = NumberUtils.formatCompact(amount);
        view.setText(storedRes);
        if (limit) {
            warning.setVisibility(View.VISIBLE);
        } else {
            view.setTextColor(getResources().getColor(R.color.TextColorWhite));
            warning.setVisibility(View.GONE);
        }
        if (isLoading) {
            view.setTextColor(getResources().getColor(R.color.TextColorWhite));
        }
    }

    public void updateTopBar() {
        // Needs a loaded model. Resources, population and happiness are skipped without resource
        // data, while the pictogram, name, click listeners, barbarian, dungeon and government
        // parts always run.
        VillageEntity.Resources res = ((VillageEntity) model).getResources();

        if (res != null) {
            long currentWood = res.getWood();
            boolean limitWood = res.isWoodLimitReached();
            setResourceText(currentWood, limitWood, titleText, yellowWoodWarning);

            long currentIron = res.getIron();
            boolean limitIron = res.isIronLimitReached();
            setResourceText(currentIron, limitIron, ironText, greenIronWarning);

            long currentStone = res.getStone();
            boolean limitStone = res.isStoneLimitReached();
            setResourceText(currentStone, limitStone, stoneText, yellowStoneWarning);

            long currentGold = res.getGold();
            boolean limitGold = res.isGoldLimitReached();

            if (currentGold < 0) {
                goldWarning.setVisibility(View.VISIBLE);
            } else {
                goldWarning.setVisibility(View.GONE);
            }
            setResourceText(currentGold, limitGold, goldText, goldWarning);

            String stringDiamonds = NumberUtils.formatObject(res.getAvailableDiamonds());
            diamondsText.setText(stringDiamonds);

            // Without population the value shows "-" in the menu colour and both population
            // warnings are hidden.
            if (!res.isHasPopulation()) {
                populationText.setText("-");
                populationText.setTextColor(getResources().getColor(R.color.TextColorVillageMenus));
                hideSideWidgets();
            } else {

                int population = res.getPopulation();
                String storedPopulation = NumberUtils.formatCompact(population);
                // A reached limit shows the yellow warning, an early warning the green one, each
                // only for a positive population; in any other case both are hidden.
                if (res.isPopulationLimitReached() && population > 0) {
                    greenPopulationWarning.setVisibility(View.GONE);
                    yellowPopulationWarning.setVisibility(View.VISIBLE);
                } else if (res.isMaxPopulationEarlyWarning() && population > 0) {
                    yellowPopulationWarning.setVisibility(View.GONE);
                    greenPopulationWarning.setVisibility(View.VISIBLE);
                } else {
                    hideSideWidgets();
                }
                int MenuTextResourceColor = getResources().getColor(R.color.TextColorWhite);
                populationText.setTextColor(MenuTextResourceColor);
                populationText.setText(storedPopulation);
                // Loading mode overrides the value just written with "-".
                if (isLoading) {
                    populationText.setText("-");
                    populationText.setTextColor(getResources().getColor(R.color.TextColorVillageMenus));
                }
            }

            if (!res.isHasHappiness()) {
                happinessLayout.setVisibility(View.GONE);
            } else {
                happinessLayout.setVisibility(View.VISIBLE);
                String happiness = res.getHappiness();
                happinessText.setText(happiness);

                int happinessIconId = IconMapper.getHappinessIcon(res.getHappinessLevel());
                happinessIcon.setImageResource(happinessIconId);

                int happinessTrend = res.getHappinessTrend();

                // A positive trend shows the up arrow, zero hides it but keeps its space, a
                // negative trend shows the down arrow.
                if (happinessTrend > 0) {
                    happinessTrendIcon.setVisibility(View.VISIBLE);
                    happinessTrendIcon.setImageResource(R.drawable.img_topbar_up_arr);
                }
                if (happinessTrend == 0) {
                    happinessTrendIcon.setVisibility(View.INVISIBLE);
                }
                if (happinessTrend < 0) {
                    happinessTrendIcon.setVisibility(View.VISIBLE);
                    happinessTrendIcon.setImageResource(R.drawable.img_topbar_down_arr);
                }
                // Loading mode blanks happiness: no trend, "-" and the first happiness icon.
                if (isLoading) {
                    happinessTrendIcon.setVisibility(View.INVISIBLE);
                    happinessText.setText("-");
                    happinessIcon.setImageResource(R.drawable.img_res_happiness_1);
                    hideSideWidgets();
                }
            }

        }

        int type = ((VillageEntity) model).getVillageType();

        int pictogramId = IconMapper.getPictogramForType(type);

        pictogram.setImageResource(pictogramId);

        // Type 1 shows a star and no name; every other type shows a shield and the village name.
        if (type == 1) {
            villageType.setImageResource(R.drawable.star);
            nameText.setText(null);
        } else {
            villageType.setImageResource(R.drawable.shield);
            String villageName = ((VillageEntity) model).getName();
            nameText.setText(villageName);
        }

        // The top bar tap is disabled in loading mode.
        if (isLoading) {
            contentContainer2.setOnClickListener(null);
        } else {
            contentContainer2.setOnClickListener(clickListener);
        }

        // These village types get no happiness tap.
        if (type == 5 || type == 7 || type == 22 || type == 8 || type == 21 || type == 10 || type == 4) {
            happinessLayout.setOnClickListener(null);
        } else {
            happinessLayout.setOnClickListener(clickListener);
        }
        bottomContainer.setOnClickListener(clickListener);
        contentContainer.setOnClickListener(clickListener);
        diamondsInnerLayout.setOnClickListener(clickListener);
        pictogramLayout.setOnClickListener(clickListener);

        String barbarianName = ((VillageEntity) model).getNomadThreatLevel();
        // The helmet icon follows the threat level name; a missing or empty name hides the threat
        // item.
        if (barbarianName != null && !barbarianName.equals("")) {
            int barbarianID = IconMapper.getBarbarianHelmetIcon(barbarianName);
            barbarianThreatIcon.setImageResource(barbarianID);
            barbarianThreatLayout.setVisibility(View.VISIBLE);
        } else {
            barbarianThreatLayout.setVisibility(View.GONE);
        }

        if (((VillageEntity) model).getDungeon() != null) {
            // The flag variant depends on whether hits are left; no dungeon hides it.
            if (((VillageEntity) model).getDungeon().getHits() > 0) {
                dorviDexFlag.setImageResource(R.drawable.top_bar_cave_flag_free);
            } else {
                dorviDexFlag.setImageResource(R.drawable.top_bar_cave_flag);
            }
            dorviDexFlag.setVisibility(View.VISIBLE);
        } else {
            dorviDexFlag.setVisibility(View.GONE);
        }
        if (GameState.governmentHidden) {
            governmentLayout.setVisibility(View.GONE);

        } else {
            int govIcon = IconMapper.getGovernmentTopBarIcon(((VillageEntity) model).getGovernmentId(), true);
            governmentIcon.setImageResource(govIcon);
            governmentLayout.setVisibility(View.VISIBLE);

        }
    }

    public final View createMenuItem(int nameResId, int imageResId, int itemId) {

        return bottomBarMenu.addMenuItem(nameResId, imageResId, itemId, clickListener);

    }

    public void reloadVillage(boolean delay) {
        Bundle arguments = this.params;
        // The skip_village_reload argument suppresses exactly one load. It is removed right after,
        // so the next reload goes to the controller again. The reloaded model comes back with it,
        // as every freshly loaded village does, so its refresh doesn't load it once more.
        if (arguments == null || !arguments.containsKey("skip_village_reload")) {
            ((GameMenuController) controller).loadVillage(BundleFactory.createBooleanBundle("skip_village_reload", true));
        }
        Bundle currentParams = this.params;
        if (currentParams != null) {
            currentParams.remove("skip_village_reload");
        }
        // Stored after the load request. true keeps refreshContent from rebuilding the 3D model
        // unless the returned params carry "is_partial_update".
        isMenuOpen = delay;
        isRefreshing = false;
    }

    @Override
    public void returnToLogin(boolean isIntentional) {
        // Login preferences are reset only for an intentional return while isActive is still true;
        // logout passes false.
        if (isIntentional && isActive) {
            resetLoginPreferences();
        }
        super.returnToLogin(isIntentional);
    }

    public Bundle buildPaddingBundle(final Bundle bundle) {
        // Adds the top and bottom bar heights as minimum top and bottom paddings, into the given
        // bundle or a new one. Each height is measured from the view once it is non-zero and
        // cached; a 0 result (not laid out yet) is measured again on the next call. Needs a
        // created view.
        Bundle paddingBundle = bundle;
        if (paddingBundle == null) {
            paddingBundle = new Bundle();
        }
        if (topBarHeight == 0) {
            topBarHeight = this.getView().findViewById(R.id.village_top_bar).getHeight();
        }
        if (selectedTab == 0) {
            selectedTab = this.getView().findViewById(R.id.village_bottom_bar).getHeight();
        }

        paddingBundle.putInt("MINIMUM_PADDING_TOP_KEY", topBarHeight);
        paddingBundle.putInt("MINIMUM_PADDING_BOTTOM_KEY", selectedTab);
        return paddingBundle;

    }
    /**
     * Static; set when checkPanelTriggers requests the limited start offer, and while it is true
     * no second request is made.
     */
    public static boolean inTutorialFlag;
    public ViewGroup widgetsHolder;
    public ViewGroup leftWidgetsHolder;
    public ViewGroup rightWidgetsHolder;
    public ImageView chatIcon;
    public TextView chatMessageText;
    public TextView newsCountText;
    public View loadingOverlay;
    public View loadingProgress;
    /**
     * Set when a tap starts a request; onClick ignores taps until onResumeView clears it.
     */
    public boolean isRequestPending;
    public ImageView newsIcon;
    public CountdownManager diamondsTimer;
    public ImageView pollsIcon;
    public View newsBadge;
    public CountdownManager rewardTimer;
    /**
     * Last tapped tile column; onCreate sets it and lastTileY to -1.
     */
    public int lastTileX;
    public ImageView tavernIcon;
    public int lastTileY;
    public ImageView tutorialArrow;
    public ImageView tutorialHand;
    public int sideElementsAnimDuration;
    public View pollsBadge;
    public FrameLayout loadingAnimationHolder;
    public ImageView loadingImage;
    public View friendsBadge;
    public int screenWidth;
    public int screenHeight;
    public CountdownManager tavernTimer;
    public VillageWidgetPanels sidePanels;
    public Handler mainHandler;
    public boolean isFirstStart;
    public ImageView fyberIcon;
    public AnimationDrawable loadingAnimation;
    public ImageView friendsIcon;
    public ImageView cydeNexIcon;
    public ImageView diamondsIcon;
    public ImageView actsOfRuleIcon;
    public View.OnClickListener widgetClickListener = new ItemClickHandler(this);
    /**
     * Login providers initialized in onCreate and released or reset in onStart and onStop.
     * onCreate sets it to a list holding only provider 4 when a guest username is stored.
     */
    public List<Integer> socialProviderIds = Collections.emptyList();
    public boolean isFirstResume = true;

    @Override
    public void onClick(View view) {
        // Ignored while an earlier tap's request is still pending.
        if (isRequestPending) {
            return;
        }
        // Any tap hides the tutorial hand and arrow first.
        hideTutorialPointers();
        switch (view.getId()) {
            case R.id.acts_of_rule_holder: {
                GameMenuController controller = (GameMenuController) this.controller;
                AsyncServiceFactory.createAsyncService(LanneTraService.class,
                        new AsyncServiceCallbackForView(controller.callback, LanneTraTabsView.class))
                        .loadLanneTra(1);
                // Each case that starts a request sets the pending flag so further taps are
                // ignored until the next resume.
                isRequestPending = true;
                break;
            }
            case R.id.chat_msg: {
                VillageEntity.ChatConfirmation confirmation = PelriRelV6App.chatConfirmation;
                // Chat rules that are not accepted yet open a checkbox dialog. Button 113 sends
                // the acceptance through ChatRulesCallback; this branch does not open the chat
                // itself.
                if (confirmation != null && !confirmation.isAccepted()) {
                    // the chat rules have to be accepted before the chat opens
                    String message = confirmation.getDisclaimer();
                    String negativeText = confirmation.getCheckBoxText();
                    String positiveText = confirmation.getButtonText();
                    AppUtils.showCheckBoxDialog(getString(R.string.dialog_title_notice), message, negativeText,
                            positiveText, false, new ButtonDialog.ButtonListener() {
                        @Override
                        public void onButtonClick(ButtonDialog dialog, Bundle bundle, int buttonId) {
                            if (buttonId == 113) {
                                GameMenuController controller = (GameMenuController) VillageFragment.this.controller;
                                AsyncServiceFactory.createAsyncService(VillageAsyncService.class,
                                        new ChatRulesCallback(controller, controller.callback,
                                        ChatTabFragment.class)).acceptChatRules();
                                VillageFragment.this.isRequestPending = true;
                            }
                        }
                    }).show(getCallbackFragmentManager(), "ChatConfirmationDialogTag");
                    break;
                }
                ((GameMenuController) this.controller).openChat();
                isRequestPending = true;
                break;
            }
            case R.id.online_reward_icon_ripple:
            case R.id.online_reward_widget: {
                GameMenuController controller = (GameMenuController) this.controller;
                AsyncServiceFactory.createAsyncService(ObviRiaAsyncService.class,
                        new AsyncServiceCallbackForView(controller.callback, CydeNexV6Fragment.class))
                        .openCydeNexV6();
                isRequestPending = true;
                break;
            }
            case R.id.temp_diamonds_group: {
                GameMenuController controller = (GameMenuController) this.controller;
                AsyncServiceFactory.createAsyncService(PremiumAsyncService.class,
                        new VaultCallback(controller, controller.callback)).loadVault();
                isRequestPending = true;
                break;
            }
            case R.id.village_fyber_widget: {
                GameMenuController controller = (GameMenuController) this.controller;
                AsyncServiceFactory.createAsyncService(FyberAsyncService.class,
                        new AsyncServiceCallbackForView(controller.callback, FyberVideoFragment.class, null))
                        .loadFyberData(1, 1, "8.0.36", FyberHelper.appKey);
                isRequestPending = true;
                break;
            }
            case R.id.village_news:
                ((GameMenuController) this.controller).loadNews(((VillageEntity) model).hasNews());
                isRequestPending = true;
                break;
            case R.id.village_polls: {
                boolean hasNewPolls = ((VillageEntity) model).hasPollGlow();
                ((GameMenuController) this.controller).loadPolls(hasNewPolls);
                isRequestPending = true;
                break;
            }
            case R.id.village_widget_tavern: {
                GameMenuController controller = (GameMenuController) this.controller;
                AsyncServiceFactory.createAsyncService(TavernAsyncService.class,
                        new AsyncServiceCallbackForView(controller.callback, TavernHomeFragment.class))
                        .loadTavernHomeMenu();
                isRequestPending = true;
                break;
            }
            case R.id.widget_add_friend: {
                // When the store constant matches the partner store and isViberUser is true, the
                // partner's sign type decides: 2 loads the friend list and 3 the invite list,
                // while type 1 or an empty token loads a chest value instead.
                if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.VIBER)
                        && isViberUser()) {
                    int signType = ((VillageEntity) model).getSignWithPartnerData().getPartner().getSignType()
                            .getId();
                    if (signType != 1 && !SessionUtils.getViberToken().equals("")) {
                        if (signType == 2) {
                            ((GameMenuController) this.controller).loadViberList(true);
                        } else if (signType == 3) {
                            GameMenuController controller = (GameMenuController) this.controller;
                            AsyncServiceFactory.createAsyncService(ViberAsyncService.class,
                                    new AsyncServiceCallbackForView(controller.callback, InviteNewFragment.class,
                                    null)).loadInviteList(0);
                        }
                    } else {
                        GameMenuController controller = (GameMenuController) this.controller;
                        AsyncServiceFactory.createAsyncService(CommonAsyncService.class,
                                new PresenterCallback(controller, controller.callback)).getChestValue(10.0F);
                    }
                } else {
                    UserSingleton.LoginType loginType = UserSingleton.getInstance().loginType;
                    GameMenuController controller = (GameMenuController) this.controller;
                    AuthProvider provider = AppUtils.getLoginHandler(loginType);
                    boolean hasInvites = ((VillageEntity) model).hasInvites();
                    // With invites the social profile opens on tab 1; without them the provider
                    // for the current login type starts a login, announced through onStartCall.
                    if (hasInvites) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("param_has_invites", hasInvites);
                        bundle.putInt("arg_selected_tab", 1);
                        AsyncServiceFactory.createAsyncService(CommonAsyncService.class,
                                new AsyncServiceCallbackForView(controller.callback,
                                SocialProfilePagerFragment.class, bundle)).getChestValue(2.0F);
                    } else if (provider != null) {
                        ViewController.Callback viewCallback = controller.callback;
                        if (viewCallback != null) {
                            viewCallback.onStartCall();
                        }
                        provider.login(this, null, new UserDataCallback(controller));
                    }
                }
                // The pending flag is set for every branch of this case, including the ones that
                // start nothing.
                isRequestPending = true;
                break;
            }
            default:
                break;
        }
        // Brings the side widgets back in line with the model after the tap.
        refreshWidgets();
        // the tavern keeps its own music playing, any other widget stops it
        int musicId = QuestData.getInstance().location;
        // Any tap clears the quest data while a quest location is set, except a tavern tap while
        // the location is 2505000.
        if (musicId > 0 && (musicId != 2505000 || view.getId() != R.id.village_widget_tavern)) {
            QuestArrows.clearQuestData();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PelriRelV6App.isVillageOpened = false;
        lastTileX = -1;
        lastTileY = -1;
        // One main-looper handler serves both fields.
        uiHandler = mainHandler = new Handler(Looper.getMainLooper());
        sideElementsAnimDuration = getResources().getInteger(R.integer.village_side_elements_initial_anim_duration);
        isFirstStart = true;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Bundle params = this.params;
            // Push registration runs when the params ask for it or no push was ever sent, and only
            // when pushes are enabled.
            if ((params != null && params.getBoolean("send_register_and_device")
                    || !SessionUtils.getBoolPref("has_ever_send_push", false)) && PushNotifications.isPushEnabled()) {
                PushNotifications.registerForPush(activity);
            }
        }
        // A stored guest username puts provider 4 in the list; otherwise the list stays empty and
        // the loop below does nothing.
        if (SessionUtils.getPrefString("org.pelrirel.android.v6.GUEST_USERNAME", null) != null) {
            ArrayList<Integer> list = new ArrayList<>();
            socialProviderIds = list;
            list.add(Integer.valueOf(4));
        }
        // Every listed provider is initialized with this fragment and the saved state.
        for (Integer providerId : socialProviderIds) {
            int id = providerId;
            AuthProvider provider = AppUtils.getLoginHandlerById(id);
            provider.initialize(this, bundle);
            // provider 4 is only created, its session is not restored
            if (id == 4) {
                continue;
            }
            provider.login(this, bundle, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Activity activity = getActivity();
        // Sets the application instance if it is still unset, then inflates the village layout,
        // binds and sets up the views, applies any model already present and tells the
        // view-created listener.
        if (PelriRelV6App.instance == null && activity != null) {
            Application application = activity.getApplication();
            if (application instanceof PelriRelV6App) {
                PelriRelV6App.instance = (PelriRelV6App) application;
            }
        }
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.view_village, group, false);
        bindViews(root);
        setupViews(root);
        applyModel();
        ListContract.Listener onViewCreatedListener = this.onViewCreatedListener;
        if (onViewCreatedListener != null) {
            onViewCreatedListener.onCreated();
        }
        return root;
    }

    @Override
    public void onDestroy() {
        // Removes every pending runnable and message of the main handler, including the add-friend
        // pulse and the resume runnable.
        mainHandler.removeCallbacksAndMessages(null);
        PopupWindow window = popupWindow;
        if (window != null) {
            window.dismiss();
            popupWindow = null;
        }
        FyberHelper.release(getActivity());
        VillageWidgetPanels sidePanels = this.presenterState;
        // The side panels' own handlers are emptied too, so no panel work runs after destruction.
        if (sidePanels != null) {
            sidePanels.leftPanel.handler.removeCallbacksAndMessages(null);
            sidePanels.rightPanel.handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Stops the online reward, acts-of-ruling, timed diamonds and side panel countdowns before
        // the views go away.
        CountdownManager reward = mapController2;
        if (reward != null) {
            reward.reset();
        }
        CountdownManager tavern = this.lanneTraTimer;
        if (tavern != null) {
            tavern.reset();
        }
        CountdownManager diamonds = mapController;
        if (diamonds != null) {
            diamonds.reset();
        }
        VillageWidgetPanels sidePanels = this.presenterState;
        if (sidePanels != null) {
            CountdownManager panelsTimer = sidePanels.timerScheduler;
            if (panelsTimer != null) {
                panelsTimer.reset();
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onManTap(String villager) {
        // Villager taps are ignored during the tutorial.
        if (isInTutorial) {
            return;
        }
        // Runs on the UI thread and checks that the fragment manager is alive, since dialogs can
        // only be shown there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SafeFragmentManager fragmentManager = VillageFragment.this.getCallbackFragmentManager();
                String[] tips = AppUtils.stringArray;
                if (tips != null && tips.length != 0 && fragmentManager != null && !fragmentManager.isDestroyed()) {
                    String[] currentTips = AppUtils.stringArray;
                    // The tip is picked at a random index from 0 to length - 1.
                    String tip = currentTips != null && currentTips.length != 0
                            ? currentTips[new Random().nextInt(currentTips.length)] : null;
                    TextDialog dialog = AppUtils.createDialogFragmentWithListener(TextDialog.class,
                            BundleFactory.bundleOf("title_txt_id", R.string.tips, "layout_r_id_scrollable",
                            R.layout.online_reward_text_item), null);
                    dialog.text = tip;
                    dialog.show(fragmentManager, "VillagerDialog");
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each provider's release runs on start and reset on stop, for the ids in
        // socialProviderIds.
        for (Integer providerId : socialProviderIds) {
            AppUtils.getLoginHandlerById(providerId).release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (Integer providerId : socialProviderIds) {
            AppUtils.getLoginHandlerById(providerId).reset();
        }
    }

    @Override
    public void onTintEnd() {
        // Pauses the 3D rendering when a tint ends.
        IOVillageView villageView = this.villageView;
        if (villageView != null) {
            villageView.pauseRendering();
        }
    }

    @Override
    public void onVillageLoaded() {
        // Runs on the UI thread: hides the loading overlay, closes the clouds dialog and resumes
        // the village view.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PelriRelV6App.isLoading = false;
                VillageFragment.this.loadingOverlay.setVisibility(View.GONE);
                VillageFragment.this.loadingProgress.setVisibility(View.GONE);
                if (VillageFragment.this.getActivity() != null
                        && VillageFragment.this.getActivity().getSupportFragmentManager() != null) {
                    TransitionDialog cloudsDialog = (TransitionDialog) VillageFragment.this.getActivity()
                            .getSupportFragmentManager().findFragmentByTag("CloudsDialog");
                    if (cloudsDialog != null) {
                        IOVillageView villageView = VillageFragment.this.villageView;
                        if (villageView != null) {
                            // Touch stays locked while the clouds close; the dismiss callback then
                            // runs the enter animation and unlocks it.
                            villageView.setTouchLocked(true);
                        }
                        app.ui.dialog.BaseDialogFragment.DismissCallback listener = new app.ui.dialog.BaseDialogFragment.DismissCallback() {
                            @Override
                            public void onDismissed() {
                                VillageFragment fragment = VillageFragment.this;
                                fragment.animateSideElements(false);
                                IOVillageView villageView = VillageFragment.this.villageView;
                                if (villageView != null) {
                                    villageView.setTouchLocked(false);
                                }
                            }
                        };
                        cloudsDialog.closeAnimation(20, new DismissCallback(cloudsDialog, listener));
                    } else {
                        // Without a clouds dialog the static pendingDismiss flag of
                        // TransitionDialog is set instead.
                        TransitionDialog.pendingDismiss = true;
                    }
                } else {
                    TransitionDialog.pendingDismiss = true;
                }
                IOVillageView villageView = VillageFragment.this.villageView;
                if (villageView != null) {
                    villageView.onResume();
                }
            }
        });
    }

    @Override
    public boolean onVillageResume() {
        // Resumes only while the fragment is resumed and nothing sits on the back stack.
        return resumeVillage();
    }

    /**
     * animation must be set before this is called, or the stop call fails.
     */
    public void hideLoadingAnimation() {
        bannerFrame.setVisibility(View.GONE);
        animation.stop();
    }

    public final void hideTutorialPointers() {
        tutorialHand.setVisibility(View.GONE);
        tutorialArrow.setVisibility(View.GONE);
    }

    public static boolean villageFlag;

    public View allianceButton;
    public View scrollView;
    public View notificationIcons;
    public View leftFooterPanel;
    public View rightFooterPanel;
    public View helpItem;
    public View marketItem;
    public ImageView mapImage;
    public LinearLayout topLeftIcons;
    public ImageView footerCenterIcon;

    public void setupTopLeftIcons(View root) {
        // The ad widget fields are bound only when the top-left group exists. The mission icon
        // views are used without checks, so the layout must contain them.
        topLeftIcons = root.findViewById(R.id.village_top_left_icons);
        if (null != topLeftIcons) {
            handler.addView(27, topLeftIcons,
                                           R.anim.item_left_enter_animation, R.anim.item_left_exit_animation, getActivity());
            bannerFrame = topLeftIcons.findViewById(R.id.village_fyber_widget);
            bannerFrame.setOnClickListener(this);
            badgeImage = topLeftIcons.findViewById(R.id.village_fyber_widget_icon);
            animation = (AnimationDrawable) badgeImage.getDrawable();
        }

        View missionIcons = root.findViewById(R.id.village_mission_icons);
        handler.addView(26, missionIcons,
                                       R.anim.item_left_enter_animation, R.anim.item_left_exit_animation,
                                       getActivity());
        incomingAttacksLayout = (ViewGroup) root.findViewById(R.id.village_incoming_attacks_layout);
        incomingAttacksBadge = (TextView) root.findViewById(R.id.village_incoming_attacks_badge);
        missionCountView1 = (TextView) root.findViewById(R.id.village_incoming_attacks_timer);
        // Tags 23, 24 and 25 match handleAction's cases that open the missions dialog, 24 on the
        // alliance tab.
        incomingAttacksLayout.setTag(23);

        allianceAttacksLayout = (ViewGroup) root.findViewById(R.id.village_alliance_attacks_layout);
        allianceAttacksBadge = (TextView) root.findViewById(R.id.village_alliance_attacks_badge);
        allianceAttacksTimer = (TextView) root.findViewById(R.id.village_alliance_attacks_timer);
        allianceAttacksLayout.setTag(24);

        missionContainer3 = (ViewGroup) root.findViewById(R.id.village_personal_missions_layout);
        missionTitle3 = (TextView) root.findViewById(R.id.village_personal_missions_badge);
        missionTimer3 = (TextView) root.findViewById(R.id.village_personal_missions_timer);
        missionContainer3.setTag(25);
    }

    public void setupCydeNex(View rootView) {
        adContainer = rootView.findViewById(R.id.online_reward_widget);
        adContainer.setOnClickListener(this);
        actionButton = (Button) rootView.findViewById(R.id.online_reward_icon_ripple);
        actionButton.setOnClickListener(this);
        backgroundImage = (ImageView) rootView.findViewById(R.id.online_reward_icon);
        actionLabel = (TextView) rootView.findViewById(R.id.online_reward_timer);
        // Width, height and a negative dp7 offset become the frame of the online-reward animation
        // in showAnimatedBanner.
        cydeNexWidth = getResources().getDimensionPixelOffset(R.dimen.online_reward_width);
        layoutStep = getResources().getDimensionPixelOffset(R.dimen.online_reward_height);
        mapRotation = -getResources().getDimensionPixelOffset(R.dimen.dp7);
    }

    public void setupNotificationIcons(final View root) {
        // Binds the right-hand notification icons and registers them under animation id 20; the
        // news, polls, tavern, add-friend, online reward, acts-of-ruling and chat views all send
        // clicks to onClick.
        notificationIcons = root.findViewById(R.id.village_notification_icons);
        handler.addView(20, notificationIcons,
                                       R.anim.item_right_enter_animation, R.anim.item_right_exit_animation,
                                       getActivity());
        closeButton = (ImageButton) notificationIcons.findViewById(R.id.village_news);
        closeButton.setOnClickListener(this);
        helpButton = (ImageButton) notificationIcons.findViewById(R.id.village_polls);
        int configIndex = ReleaseConfigurations.defaultIndex;
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        // The polls icon image depends on the store constant.
        helpButton.setImageResource(!store.equals(ReleaseConfigurations.Store.CAFE_BAZAAR) ?
                                            R.drawable.hand : R.drawable.polls_mailbox);
        helpButton.setOnClickListener(this);
        helpButton2 = notificationIcons.findViewById(R.id.village_widget_tavern);
        tavernBadge = notificationIcons.findViewById(R.id.village_widget_tavern_badge);
        helpButton2.setOnClickListener(this);
        flagImage = (ImageView) notificationIcons.findViewById(R.id.village_widget_tavern_icon);

        addFriendWidget = root.findViewById(R.id.widget_add_friend);
        addFriendWidget.setOnClickListener(this);
        ImageView addFriendIcon = (ImageView) root.findViewById(R.id.widget_add_friend_icon);
        addFriendPlus = root.findViewById(R.id.widget_add_friend_plus);
        // The add-friend icon background and plus image depend on the store constant.
        if (store.equals(ReleaseConfigurations.Store.VIBER)) {
            addFriendIcon.setBackgroundResource(R.drawable.img_viber_widget_bgr_d);
            ((ImageView) addFriendPlus).setImageResource(R.drawable.img_viber_widget_plus_d);
        } else {
            addFriendIcon.setBackgroundResource(R.drawable.vk_widget_add_friend);
            addFriendPlus = root.findViewById(R.id.widget_add_friend_plus);
        }
        setupCydeNex(root);

        actsOfRuleHolder = root.findViewById(R.id.acts_of_rule_holder);
        actsOfRuleHolder.setOnClickListener(this);
        actsOfRuleBadge = (TextView) root.findViewById(R.id.acts_of_rule_badge);
        actsOfRuleTimer = (TextView) root.findViewById(R.id.acts_of_rule_timer);
        chatMessageText = (TextView) root.findViewById(R.id.chat_msg);
        chatMessageText.setOnClickListener(this);
    }

    public void setupFooter(View root) {
        // Builds the footer and the bottom menu. The current scroll position is saved, all menu
        // items are rebuilt, and the position is restored at the end, so rebuilding does not move
        // the menu.
        ViewGroup bottomBar = root.findViewById(R.id.village_bottom_bar);
        bottomBarMenu = bottomBar.findViewById(R.id.village_bottom_bar_menu);
        scrollView = root.findViewById(R.id.scroll_view);
        handler.addView(18, scrollView,
                                       R.anim.footer_enter_animation, R.anim.footer_exit_animation,
                                       getActivity());
        footerCenterIcon = root.findViewById(R.id.footer_center);
        handler.addView(19, footerCenterIcon,
                                       R.anim.footer_enter_animation, R.anim.footer_exit_animation,
                                       getActivity());

        leftFooterIcon = bottomBar.findViewById(R.id.footer_left_icon);
        leftFooterIcon.setVisibility(View.VISIBLE);

        // The left label is stored in both globalLabel and countText.
        globalLabel = countText = bottomBar.findViewById(R.id.label_panel_left);
        countText.setVisibility(View.VISIBLE);
        bottomBar.findViewById(R.id.footer_left);
        bottomBar.findViewById(R.id.footer_right);

        leftFooterPanel = bottomBar.findViewById(R.id.footer_left_panel);
        badgeIcon = bottomBar.findViewById(R.id.footer_side_ornament_left);

        // Two global layout listeners run the slide-in and slide-out of the footer side panels
        // once they are measured.
        ViewTreeObserverHelper slideInHelper = new ViewTreeObserverHelper(leftFooterPanel.getViewTreeObserver());
        SlideInLayoutListener layoutListener = new SlideInLayoutListener(this, slideInHelper);
        slideInHelper.observer.addOnGlobalLayoutListener(layoutListener);

        // Tags 13 and 14 are the action ids handleAction uses for the clouds dialog and the
        // messages screen.
        leftFooterIcon.setTag(13);
        leftFooterIcon.setOnClickListener(clickListener);
        setTouchFeedback(leftFooterIcon);
        handler.addView(13, leftFooterPanel,
                                       R.anim.item_left_enter_animation, R.anim.item_left_exit_animation,
                                       getActivity());

        messagesLabel = bottomBar.findViewById(R.id.label_panel_right);
        mapImage = bottomBar.findViewById(R.id.footer_right_icon_msg);
        messagesBadge = bottomBar.findViewById(R.id.messages_badge);
        rightFooterPanel = bottomBar.findViewById(R.id.footer_right_panel);

        mapImage.setTag(14);
        mapImage.setOnClickListener(clickListener);
        setTouchFeedback(mapImage);
        handler.addView(14,
                                       rightFooterPanel, R.anim.item_right_enter_animation,
                                       R.anim.item_right_exit_animation, getActivity());
        cornerIcon = bottomBar.findViewById(R.id.footer_side_ornament_right);
        ViewTreeObserver observer = rightFooterPanel.getViewTreeObserver();

        Objects.requireNonNull(observer, "A not null instance of ViewTreeObserver required");
        SlideOutLayoutListener outListener = new SlideOutLayoutListener(this, slideInHelper);
        observer.addOnGlobalLayoutListener(outListener);

        int scrollX = bottomBarMenu.getScrolledX();
        int scrollY = bottomBarMenu.getScrolledY();
        HorizontalScrollMenu menu = bottomBarMenu;
        menu.menuItems.removeAllViews();
        menu.scrollView.scrollTo(0, 0);

        activityLogItem = createMenuItem(R.string.menu_item_activity_log,
                                                   R.drawable.the_emperor, 0);
        mainMenuView = createMenuItem(R.string.menu_item_quests, R.drawable.img_menu_quests,
                                            1);
        buildingView = createMenuItem(R.string.menu_item_premium, R.drawable.img_menu_premium,
                                               2);
        marketItem = createMenuItem(R.string.shop, R.drawable.icon_market,
                                              29);
        allianceItem = createMenuItem(R.string.menu_item_alliance, R.drawable.img_menu_alliance,
                                                3);
        governmentItem = createMenuItem(R.string.menu_item_government,
                                                  R.drawable.img_menu_government_0,
                                                  30);
        allianceButton = createMenuItem(R.string.menu_item_rankings, R.drawable.img_menu_ranking,
                                                 4);

        int configIndex = ReleaseConfigurations.defaultIndex;
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        ReleaseConfigurations.Store viberStore = ReleaseConfigurations.Store.VIBER;
        // Item 28 is only added for the partner store with a non-empty token.
        if (store.equals(viberStore) && SessionUtils.getViberToken() != null && !SessionUtils.getViberToken().equals("")) {

            createMenuItem(R.string.friends, R.drawable.img_menu_ranking_friends_d,
                                       28);
        }

        cloudsButton = createMenuItem(R.string.menu_item_profile, R.drawable.img_menu_profile,
                                                5);
        inventoryItem = createMenuItem(R.string.menu_item_inventory, R.drawable.img_menu_inventory,
                                                 6);
        hintView = createMenuItem(R.string.menu_item_politics, R.drawable.img_menu_politics,
                                            7);
        helpItem = createMenuItem(R.string.menu_item_help, R.drawable.img_menu_help, 11);
        createMenuItem(R.string.menu_item_settings, R.drawable.img_menu_settings,
                                           8);
        // Item 131 matches handleAction's realm info case.
        createMenuItem(R.string.menu_item_realm_info, R.drawable.calendar_bottom_bar,
                                             131);
        changeRealmItem = createMenuItem(R.string.menu_item_change_realm, R.drawable.img_switch_realm,
                                                 9);
        // Logout (10) is added only when the payment handler's play() is false and the store is
        // not the partner store.
        if (!store.getPaymentHandler().play() && !store.equals(viberStore)) {
            createMenuItem(R.string.menu_item_logout, R.drawable.img_logout,
                                           10);
        }
        bottomBarMenu.scrollView.scrollTo(scrollX, scrollY);
    }


    @Override
    public Texture requestBuildingName(final int buildingKey, final int level) {

        // Returns the name label for a building, building and caching a texture on first use.
        // Lookups use the translated key, so several building types share one label. The GL calls
        // need a current GL context on the calling thread.
        int translatedKey = translateKeyCode(buildingKey);
        Texture texture = null;

        if (null != buildingLabelTextures)
            texture = buildingLabelTextures.get(translatedKey, null);

        if (null == texture) {
            Context activity = getActivity();
            SparseIntArray nameResIds = BuildingNames.buildingNameResIds;
            Bitmap labelBitmap = BitmapUtils.decodeResourceBitmap(activity.getResources(), R.drawable.building_label,
                    false, 0, 1);
            Bitmap pointerBitmap = BitmapUtils.decodeResourceBitmap(activity.getResources(),
                    R.drawable.building_label_pointer, false, 0, 1);
            // Every translated key needs an entry in buildingNameResIds; a missing one gives
            // resource id 0 to getString.
            String name = activity.getString(BuildingNames.buildingNameResIds.get(translatedKey, 0));
            // One shared Paint is created lazily and reused for every label.
            if (BuildingNames.paint == null) {
                BuildingNames.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                BuildingNames.paint.setColor(Color.rgb(253, 216, 135));
                BuildingNames.paint.setTextSize(40.0F);
                BuildingNames.paint.setTextAlign(Paint.Align.CENTER);
            }
            Paint paint = BuildingNames.paint;
            Rect textBounds = new Rect();
            paint.getTextBounds(name, 0, name.length(), textBounds);
            // Label size is the text bounds plus padding: text of 120 x 30 px gives a 160 x 80
            // label (30 + 14 - 2 + 38 = 80).
            int labelWidth = textBounds.width() + 40;
            int labelHeight = textBounds.height() + 14 - 2 + 38;
            Rect labelRect = new Rect(0, 0, labelWidth, labelHeight);
            // horizontal offset of the pointer under the label
            int pointerX = (int) ((Building.getNamePosition(labelRect.width(), translatedKey, level) + 18) * -1.0F + 3.0F);
            Bitmap labelTexture = Bitmap.createBitmap(labelRect.width(), labelRect.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(labelTexture);
            try {
                // A missing or recycled bitmap is decoded again from the application's resources;
                // any failure only skips the background, and the text is drawn anyway.
                if (labelBitmap == null || labelBitmap.isRecycled()) {
                    labelBitmap = BitmapUtils.decodeResourceBitmap(PelriRelV6App.instance.getResources(),
                            R.drawable.building_label, false, 0, 1);
                }
                Rect labelSource = new Rect(0, 0, labelBitmap.getWidth(), labelBitmap.getHeight());
                // The label body fills the bitmap from y = 12 down to one pixel above the bottom,
                // leaving the top strip for the 36 x 14 pointer.
                canvas.drawBitmap(labelBitmap, labelSource, new Rect(0, 12, canvas.getWidth(), canvas.getHeight() - 1), null);
                if (pointerBitmap == null || pointerBitmap.isRecycled()) {
                    pointerBitmap = BitmapUtils.decodeResourceBitmap(PelriRelV6App.instance.getResources(),
                            R.drawable.building_label_pointer, false, 0, 1);
                }
                canvas.drawBitmap(pointerBitmap, new Rect(0, 0, pointerBitmap.getWidth(), pointerBitmap.getHeight()),
                        new Rect(pointerX, 0, pointerX + 36, 14), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            float centerX = labelRect.width() / 2;
            float centerY = labelRect.height() / 2;
            float descent = paint.descent();
            // The baseline centres the text vertically using ascent and descent, then moves it 4
            // px down.
            canvas.drawText(name, centerX, centerY - (paint.ascent() + descent) / 2.0F + 4, paint);
            // The Pixmap only gives the texture its size and format; the drawn bitmap is uploaded
            // over it below.
            Pixmap pixmap = new Pixmap(labelTexture.getWidth(), labelTexture.getHeight(), Pixmap.Format.RGBA8888);
            PixmapTextureData textureData = new PixmapTextureData(pixmap, null, false, true);
            texture = new Texture(textureData);
            // upload the drawn bitmap into the texture
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.getTextureObjectHandle());
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, labelTexture, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            // The bitmap is freed once its pixels are on the GPU.
            labelTexture.recycle();
            if (null == buildingLabelTextures)
                buildingLabelTextures = new SparseArrayCompat<>();
            // Cached under the translated key; the level only affects the pointer position of the
            // first label made for that key.
            buildingLabelTextures.put(translatedKey, texture);
        }

        return texture;

    }

    public void releaseCallbacks() {
        // Disables the root view and layout, cancels the diamond animation and resume runnables,
        // then the hint runnables and the popup.
        disableRootView();
        disableLayout();
        if (uiHandler != null) {
            if (diamondDialogRunnable != null)
                uiHandler.removeCallbacks(diamondDialogRunnable);
            if (pendingCallback != null)
                uiHandler.removeCallbacks(pendingCallback);
        }
        removePendingCallbacks();
    }

    public void bindViews(View view) {
        // Tablets also get the top bar ornament, animated under id 133.
        if (ScreenUtils.isTablet(getActivity())) {
            topBarOrnament = view.findViewById(R.id.top_bar_ornament);
            handler.addView(133, topBarOrnament,
                    R.anim.header_enter_animation, R.anim.header_exit_animation, getActivity());
        }
        contentContainer2 = view.findViewById(R.id.village_top_bar_view);
        // Tags 12, 15, 16, 17 and 30 set here are the action ids of the top bar items in
        // handleAction.
        contentContainer2.setTag(12);
        handler.addView(12, contentContainer2,
                R.anim.header_enter_animation, R.anim.header_exit_animation, getActivity());
        contentContainer = view.findViewById(R.id.village_location_layout);
        contentContainer.setTag(17);

        // The flags layout is bound and animated under id 100 only when flags are not disabled.
        if (!PelriRelV6App.flagsDisabled) {
            LinearLayout flagsLayout = view.findViewById(R.id.flags_layout);
            flagsLayout.setTag(Integer.valueOf(100));
            handler.addView(100, flagsLayout,
                    R.anim.item_left_enter_animation, R.anim.item_left_exit_animation, getActivity());
        }
        pictogramLayout = contentContainer.findViewById(R.id.village_pictogram_layout);
        pictogramLayout.setTag(17);
        iconImage = contentContainer.findViewById(R.id.top_bar_side_ornament_left);
        final ViewTreeObserver locationContentObserver = contentContainer.getViewTreeObserver();
        final ViewTreeObserverHelper viewTreeObserverHelper = new ViewTreeObserverHelper(locationContentObserver);
        // Once the side ornament is measured, slide the location panel so the ornament tucks away
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean animationStarted = false;

            @Override
            public void onGlobalLayout() {
                // The width is 0 before the ornament is measured, so the slide waits for a layout
                // pass with a real width; animationStarted keeps it to one run.
                final int offset = -iconImage.getWidth();
                if (!animationStarted && offset != 0) {
                    final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams();
                    ValueAnimator locationAnimator = ValueAnimator.ofInt(marginLayoutParams.leftMargin, offset);
                    locationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            marginLayoutParams.leftMargin = (int) valueAnimator.getAnimatedValue();
                            contentContainer.requestLayout();
                        }
                    });
                    locationAnimator.setInterpolator(new DecelerateInterpolator());
                    locationAnimator.setDuration(animationDuration);
                    locationAnimator.start();
                    animationStarted = true;
                }
                ViewTreeObserverHelper current = viewTreeObserverHelper.isAlive() ?
                        viewTreeObserverHelper : new ViewTreeObserverHelper(contentContainer.getViewTreeObserver());
                current.observer.removeOnGlobalLayoutListener(this);
            }
        };
        viewTreeObserverHelper.observer.addOnGlobalLayoutListener(onGlobalLayoutListener);

        governmentLayout = view.findViewById(R.id.top_bar_government_layout);
        governmentLayout.setTag(Integer.valueOf(30));
        governmentLayout.setOnClickListener(clickListener);
        governmentIcon = view.findViewById(R.id.top_bar_government_icon);

        happinessLayout = view.findViewById(R.id.village_happiness_layout);
        happinessLayout.setTag(Integer.valueOf(15));

        bottomContainer = view.findViewById(R.id.village_diamonds_layout);
        bottomContainer.setTag(16);
        diamondIcon = view.findViewById(R.id.village_diamond_icon);
        diamondsInnerLayout = bottomContainer.findViewById(R.id.village_diamonds_inner_layout);
        diamondsInnerLayout.setTag(16);
        handler.addView(16, bottomContainer,
                R.anim.item_right_enter_animation, R.anim.item_right_exit_animation, getActivity());
        flagImage2 = bottomContainer.findViewById(R.id.top_bar_side_ornament_right);
        final ViewTreeObserver bottomContentObserver = bottomContainer.getViewTreeObserver();
        Objects.requireNonNull(bottomContentObserver, "A not null instance of ViewTreeObserver required");
        ViewTreeObserver.OnGlobalLayoutListener flagSlideInListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean animationStarted = false;

            @Override
            public void onGlobalLayout() {
                // Same slide as the left side, on the right margin of the diamonds container and
                // with the right ornament's width.
                final int offset = -flagImage2.getWidth();
                if (!animationStarted && offset != 0) {
                    final ViewGroup.MarginLayoutParams marginLayout = (ViewGroup.MarginLayoutParams) bottomContainer.getLayoutParams();
                    ValueAnimator anim = ValueAnimator.ofInt(marginLayout.rightMargin, offset);
                    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            marginLayout.rightMargin = (int) valueAnimator.getAnimatedValue();
                            bottomContainer.requestLayout();
                        }
                    });
                    anim.setInterpolator(new DecelerateInterpolator());
                    anim.setDuration(animationDuration);
                    anim.start();
                    animationStarted = true;
                }
                ViewTreeObserverHelper current = viewTreeObserverHelper.isAlive() ?
                        viewTreeObserverHelper : new ViewTreeObserverHelper(bottomContainer.getViewTreeObserver());
                current.observer.removeOnGlobalLayoutListener(this);
            }
        };
        bottomContentObserver.addOnGlobalLayoutListener(flagSlideInListener);
        // The timed diamonds group sends its taps to onClick, which opens the vault.
        tempDiamondsGroup = view.findViewById(R.id.temp_diamonds_group);
        tempDiamondsGroup.setOnClickListener(this);
        tempDiamondsCount = view.findViewById(R.id.temp_diamonds_count);
        tempDiamondsTime = view.findViewById(R.id.temp_diamonds_time);
        titleText = view.findViewById(R.id.village_wood);
        ironText = view.findViewById(R.id.village_iron);
        stoneText = view.findViewById(R.id.village_stone);
        goldText = view.findViewById(R.id.village_gold);
        diamondsText = view.findViewById(R.id.village_diamonds);
        nameText = view.findViewById(R.id.village_name);
        pictogram = view.findViewById(R.id.village_pictogram);
        villageType = view.findViewById(R.id.village_type);
        happinessText = view.findViewById(R.id.village_happiness);
        happinessIcon = view.findViewById(R.id.village_happiness_icon);
        happinessTrendIcon = view.findViewById(R.id.village_happiness_trend_icon);
        populationText = view.findViewById(R.id.village_population);
        yellowWoodWarning = view.findViewById(R.id.warning_yellow_wood);
        greenIronWarning = view.findViewById(R.id.warning_yellow_iron);
        yellowStoneWarning = view.findViewById(R.id.warning_yellow_stone);
        goldWarning = view.findViewById(R.id.warning_yellow_gold);
        greenPopulationWarning = view.findViewById(R.id.warning_green_population);
        yellowPopulationWarning = view.findViewById(R.id.warning_yellow_population);
        barbarianThreatLayout = view.findViewById(R.id.village_barbarian_threat_layout);
        // The barbarian threat item opens the threat screen; the caves flag opens the attack tab.
        barbarianThreatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBarbarianThreat();
            }
        });
        barbarianThreatIcon = view.findViewById(R.id.barbarian_threat_icon);
        dorviDexFlag = view.findViewById(R.id.caves_of_conquest_flag);
        dorviDexFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AsyncServiceFactory.createAsyncService(DorviDexService.class,
                        new AsyncServiceCallbackForView(((GameMenuController)controller).callback, DorviDexFragment.class))
                        .loadAttackTab();
            }
        });
    }

    // Lets the tutorial step wait for the next layout pass of this fragment's view
    public void awaitTutorialLayout() {
        // Builds the step's layout listener from the fields of the StepCallback and registers it
        // on the fragment view's tree observer; nothing happens without a tutorial listener.
        Listener callback = this.tutorialListener;
        if (callback != null) {
            // tutorialListener must be a MenuStepHandler.StepCallback; any other Listener throws
            // ClassCastException.
            StepCallback stepCallback = (StepCallback) callback;
            MenuStepHandler handler = (MenuStepHandler) stepCallback.owner;
            VillageFragment fragment = stepCallback.fragment;
            TutorialData data = stepCallback.data;
            View view = fragment.getView();
            ViewTreeObserverHelper helper = new ViewTreeObserverHelper(view.getViewTreeObserver());
            helper.observer.addOnGlobalLayoutListener(new MenuLayoutListener(handler, fragment, data, helper, view));
        }
    }

    public void showThreeDaysReward(final ThreeDaysRewardWidget rewardWidget) {
        // Opens the three-day reward dialog through the child fragment manager.
        Bundle dialogBundle = BundleFactory.createBundle("title_txt_id", R.string.three_days_reward_title,
                "layout_r_id", R.layout.three_days_reward_dialog);

        dialogBundle.putBoolean("neutral_btn", true);
        dialogBundle.putInt("neutral_btn_txt_id", R.string.claim);

        final ThreeDaysRewardDialog threeDaysRewardDialog = new ThreeDaysRewardDialog();
        threeDaysRewardDialog.setArguments(dialogBundle);
        threeDaysRewardDialog.rewardWidget = rewardWidget;
        // The first dismiss listener re-enables the layout and checks the special offer panels
        // again.
        threeDaysRewardDialog.dismissListeners.add(new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                VillageFragment.this.onDialogDismissed();
                VillageFragment.this.enableLayout();
            }
        });
        threeDaysRewardDialog.dismissListeners.add(new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                // The village reloads unless the reward was claimed and its timer has not run out
                // yet.
                if (!rewardWidget.isClaimed() || rewardWidget.isTimerElapsed()) {
                    ((GameMenuController) VillageFragment.this.controller).loadVillage(null);
                }
            }
        });
        threeDaysRewardDialog.listener = new ButtonDialog.ButtonListener() {
            @Override
            public void onButtonClick(ButtonDialog dialog, Bundle data, int buttonId) {
                // Button 113 only dismisses the dialog; the dismiss listeners above do the rest.
                if (buttonId == 113) {
                    dialog.dismiss();
                }
            }
        };
        threeDaysRewardDialog.show(getChildFragmentManager(), "ThreeDaysRewardDialog");
    }

    public final void disposeBuildingTextures(SparseArrayCompat<Texture> cache) {
        // Turns names off and clears them from the scene first, so the renderer does not draw a
        // texture that is about to be freed.
        IOVillage.setShouldShowBuildingsNames(false);

        if (villageView != null && villageView.village != null)
            villageView.village.clearBuildingsNames();

        if (cache != null) {
            // Each texture's GL handle is disposed, then the map is emptied.
            for (int index = 0; index < cache.size(); index++)
                cache.get(cache.keyAt(index)).dispose();
            cache.clear();
        }
    }

    public final int getFragmentCount() {
        int counter = 0;

        // Counts the non-null fragments in this fragment's manager; a missing manager or list
        // counts as 0.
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


    /**
     * Type of tutorialListener; awaitTutorialLayout and dismissTutorial cast it to StepCallback.
     */
    public interface Listener {
    }
    /**
     * Static; set when checkPanelTriggers requests the new premium special offer, and while it is
     * true no second request is made.
     */
    public static boolean panelTwoShown;
    // Time of the last "login" stats event
    public static long lastLoginStatsTime;
    public boolean isRegistrationPending;
    public TextView bottomTitleText2;
    public boolean hasVillageRenderedOnce;
    public TutorialData tutorialData;
    public View bottomBarOrnament;
    public Listener listener;
    public int animationDuration;
    public View bottomBarOrnament2;
    public CountdownManager tempDiamondsTimer;
    public Runnable pendingCallback;
    public ImageView yellowClayWarning;
    public Runnable diamondDialogRunnable;
    public String pendingMessageText;
    public ImageView topBarOrnament;
    public int previousTab;
    public CustomHorizontalScrollView.OnScrollChangedListener scrollListener;
    public Runnable rateDialogRunnable;
    public Runnable refreshRunnable;
    public View helpView;
    public View loadingSpinner;
    public ImageView iconImage;
    public Button claimButton;
    /**
     * -1 means no amount stored yet. updateCloudDialog keeps storedCloudCount for normal villages
     * and storedCloudCountAlt for entity types 21 and 22.
     */
    public int storedCloudCount = -1;
    public int storedCloudCountAlt = -1;
    public ImageView flagImage2;
    public CountdownManager cydeNexTimer;
    public RelativeLayout diamondsLayout;
    public Runnable tutorialRunnable;
    public ViewGroup missionContainer;
    public TextView missionCountText;
    public ViewGroup resourcesLayout;
    public ImageView avatarImage;
    public List<Integer> buildingIds = Collections.emptyList();

    public static void closeCloudsDialog(VillageFragment fragment) {
        // Closes the clouds transition dialog of the fragment's activity and marks the clouds as
        // dismissed in the village view. dismissAllowingStateLoss lets this run even after the
        // activity state was saved.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            if (fm != null) {
                TransitionDialog transitionDialog = (TransitionDialog) fm.findFragmentByTag("CloudsDialog");
                if (transitionDialog != null) {
                    if (fragment.villageView != null) {
                        fragment.villageView.setCloudsDismissed(true);
                    }
                    transitionDialog.dismissAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object entity, Bundle requestInfo) {
        // Handles entities returned to this view. The loader is detached and the dialog state
        // cleared for every result.
        detachLoader();
        isDialogPending = false;
        // A partner message closes the register flow and clears the register message in the model,
        // so checkRegisterDialog does not show it again.
        if (entity instanceof ViberMessageEntity) {
            handleEntityMessage((BaseEntity) entity);
            enableLayout();
            dismissRegisterDialog();
            isRegistrationPending = false;
            ((VillageEntity) model).setGuestRegisterMessage(null);
        } else if (entity instanceof RegisterNewPlayerEntity) {
            RegisterNewPlayerEntity registerEntity = (RegisterNewPlayerEntity) entity;
            // A successful registration switches the login type to 4, forgets the guest username
            // and, unless a blocking message came back, reloads the village with "JUST_REGISTERED"
            // in the params.
            if (registerEntity.isSuccess()) {
                SessionUtils.setSocialLoginType(4);
                SessionUtils.removePref("org.pelrirel.android.v6.GUEST_USERNAME");
                dismissRegisterDialog();
                if (!AbstractView.hasBlockingMessage(registerEntity)) {
                    Bundle bundle = params;
                    if (bundle == null) {
                        bundle = new Bundle();
                        params = bundle;
                    }
                    bundle.putBoolean("JUST_REGISTERED", true);
                    ((GameMenuController) controller).loadVillage(params);
                }
            }
            handleEntityMessage(registerEntity);
        } else if (!isRegisterDialogShowing()) {
            if (entity instanceof MissionsEntity) {
                MissionsEntity missionsEntity = (MissionsEntity) entity;
                if (AbstractView.hasBlockingMessage(missionsEntity)) {
                    handleEntityMessage(missionsEntity);
                    enableLayout();
                } else {
                    MissionsDialogFragment missionsDialog = (MissionsDialogFragment) dialogs.get("MissionsDialog");
                    if (missionsDialog != null) {
                        missionsDialog.setEntity(missionsEntity);
                    }
                }
            } else if (entity instanceof ActivityLogEntity) {
                ActivityLogEntity logEntity = (ActivityLogEntity) entity;

                // An activity log with a blocking message is dropped here and shows no dialog.
                if (AbstractView.hasBlockingMessage(logEntity)) return;

                ActivityLogDialog activityLogDialog = AppUtils.createDialogFragmentWithListener(ActivityLogDialog.class, new Bundle(), null);
                activityLogDialog.activityLog = logEntity;
                activityLogDialog.show(getCallbackFragmentManager(), "activity_log_dialog");
            } else if (entity instanceof BuildingInfoEntity) {
                BuildingInfoEntity building = (BuildingInfoEntity) entity;
                ButtonDialog pricesDialog = InfoDialog.createInfoDialog(building);
                pricesDialog.listener = new BuildPricesDialogListener(this, building);
                pricesDialog.dismissListeners.add(new DismissCallbackA(this));
                // false from showFragment means the dialog was not shown; the root view and layout
                // are then enabled again so the screen stays usable.
                boolean isRegistered = showFragment(pricesDialog, "building_info_dialog", null);
                if (!isRegistered) {
                    enableRootView();
                    enableLayout();
                }
            } else if (entity instanceof BuildScreenPricesEntity) {
                BuildScreenPricesEntity buildScreenPricesEntity = (BuildScreenPricesEntity) entity;
                BaseController callback = AppUtils.createDialogController(BuildPricesDialog.class);
                callback.callback = (ViewController.Callback) getActivity();
                ButtonDialog pricesDialog = AppUtils.createModelFragment(BuildPricesDialog.class, buildScreenPricesEntity, (EmptyBuildScreenCallback) callback, requestInfo, null);
                pricesDialog.dismissListeners.add(new DismissCallbackB(this));
                boolean isRegistered = showFragment(pricesDialog, "BuildScreenPricesDialog", null);
                if (!isRegistered) {
                    enableRootView();
                    enableLayout();
                }
            } else if (entity instanceof RequestResultEntity) {
                RequestResultEntity resultEntity = (RequestResultEntity) entity;
                // A claimed registration reward only re-enables the layout; other successful
                // results with messages show the first message as a toast.
                if (requestInfo != null && requestInfo.containsKey("registration_reward_claimed")) {
                    enableLayout();
                } else if (resultEntity.getSuccess() && resultEntity.getMessages() != null && resultEntity.getMessages().length > 0) {
                    ContextWrapper context = getActivity();
                    if (context == null) {
                        context = PelriRelV6App.instance;
                    }
                    Message msg = resultEntity.getMessages()[0];

                    if (isResumed()) {
                        ToastUtils.showToastSimple(context, msg.getText(), Toast.LENGTH_LONG);
                    } else {
                        // Shown on the next resume
                        pendingMessageText = msg.getText();
                        hasPendingMessage = true;
                    }
                }
            } else if (entity instanceof PremiumSpecialOfferEntity) {
                // Special offers open only while nothing is stacked above the village.
                if (isBackStackEmpty()) {

                    disableLayout();
                    ButtonDialog pricesDialog = AppUtils.createModelFragment(SpecialOfferDialog.class, (PremiumSpecialOfferEntity) entity, AppUtils.createDialogController(SpecialOfferDialog.class), null, null);
                    showPromoDialog(pricesDialog);
                }
            }
        }
    }

    public void openButtonLink(VillageEntity.ButtonInfo info) {
        // Opens the button's URL in a custom tab: type "IMAGE" always, type "TEXT" only with a
        // URL; other types and a null info do nothing.
        if (info != null) {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            if (info.getType().equalsIgnoreCase("IMAGE")) {
                customTabsIntent.launchUrl(requireContext(), Uri.parse(info.getActionUrl()));
            } else if (info.getType().equalsIgnoreCase("TEXT") && info.getActionUrl() != null) {
                customTabsIntent.launchUrl(requireContext(), Uri.parse(info.getActionUrl()));
            }
        }
    }

    @Override
    public void runCallback(String destinationView, ListContract.Callback callback) {
        // Called before leaving for another screen. The panel handlers are emptied and the village
        // marked as not visible, which stops the add-friend pulse animation.
        super.runCallback(destinationView, callback);
        if (presenterState != null) {
            presenterState.leftPanel.handler.removeCallbacksAndMessages(null);
            presenterState.rightPanel.handler.removeCallbacksAndMessages(null);
        }
        isVisibleToUser = false;
        // Leaving for the default screen or the global map skips the leave animation
        if (destinationView.equals(ActivityRouter.getDefaultScreenClass().getCanonicalName()) || destinationView.equals((PelriRelV6App.isRemoteConfigLoaded ? app.map.search.details.GlobalMapFragment.class : GlobalMapFragment.class).getCanonicalName())) {
            if (callback != null) {
                callback.execute();
            }
        } else {
            stopAnimations();
            // Rendering is paused unless a tint is running; onTintEnd pauses it once the tint
            // ends.
            if (villageView != null && villageView.village != null && !villageView.village.hasTintInProgress()) {
                villageView.pauseRendering();
            }
            AnimationManager.AnimationCallback cb = new AnimationManager.AnimationCallback() {
                @Override
                public void onEnd() {
                    if (callback != null) {
                        callback.execute();
                    }
                }
            };
            // When no leave animation runs, runAnimations returns false and the callback runs at
            // once.
            if (!handler.runAnimations(2, cb, handler.getKeys())) {
                cb.onEnd();
            }
        }

    }

    public void onResumeView() {
        // Restarts the village animation, resumes a village building tutorial step if one is
        // active, shows a stored message and schedules the enter animation.
        IOVillage.setIsAnimationPaused(false);
        if (villageView != null && isInTutorial && this.model != null) {
            GlobalData globalData = ((VillageEntity) this.model).getGlobalData();
            if (globalData != null) {
                TutorialData tutorialData = globalData.getTutorialData();
                if (tutorialData != null) {
                    BaseTutorialStepHandler handler = TutorialUtils.handlerFor(tutorialData.getStepName());
                    if (handler != null && handler instanceof VillageBuildingTutorialHandler) {
                        ((VillageBuildingTutorialHandler) handler).showVillageStep((VillageBuildingTutorialStep) tutorialData, this);
                    }

                }
            }
        }
        // The message stored by onResult while the fragment was not resumed is shown now.
        if (hasPendingMessage && pendingMessageText != null) {
            ToastUtils.showToastSimple(getActivity(), pendingMessageText, Toast.LENGTH_LONG);
            hasPendingMessage = false;
        }
        long currentTime = System.currentTimeMillis();

        // Sends the "login" stats event at most once every 12 hours
        if (currentTime > lastLoginStatsTime + 43200000L) {
            lastLoginStatsTime = currentTime;
            AppUtils.sendStatsAsync("login", new JSONObject());
        }

        // Created once and posted again on every resume after 300 ms; applyParams and
        // releaseCallbacks cancel it.
        if (pendingCallback == null) {

            pendingCallback = new Runnable() {
                @Override
                public void run() {
                    // The enter animation runs only when the AnimationManager is not idle; its end
                    // marks the village visible and checks the special offer panels.
                    if (handler != null && !handler.isIdle()) {
                        handler.runAnimations(1, new AnimationManager.AnimationCallback() {
                            @Override
                            public void onEnd() {
                                isVisibleToUser = true;
                                checkPanelTriggers();
                            }
                        }, handler.getKeys());
                    }

                    // The influencer videos open once; the model flag is cleared right after
                    // loading.
                    if (model != null && ((VillageEntity) model).isPopScreenInfluencerVideos()) {
                        loadYoutubeMessages();

                        ((VillageEntity) model).setPopScreenInfluencerVideos(false);
                    }
                }
            };
        }
        uiHandler.postDelayed(pendingCallback, 300);
        // Taps are accepted again after a resume.
        isRequestPending = false;

        enableLayout();
        enableRootView();
    }
    public static long CloudsDialogShownMillis = 0L;
    public Listener tutorialListener;

    public boolean isBackStackEmpty() {
        // A missing manager counts as an empty back stack.
        FragmentManager m = getFragmentManager();
        return (m != null ? m.getBackStackEntryCount() : 0) == 0;
    }

    @Override
    public void willDispose() {
        // Detaches the cache and frees it at once, on the calling thread.
        SparseArrayCompat<Texture> allBuildingLabelTextures = buildingLabelTextures;
        buildingLabelTextures = null;
        disposeBuildingTextures(allBuildingLabelTextures);
    }

    public void dismissTutorial() {
        // Marks the tutorial step completed and clears its arrows; the listener is dropped only
        // after the step's layout has run, so a step still waiting for its layout keeps it.
        Listener callback = this.tutorialListener;
        if (callback != null) {
            StepCallback stepCallback = (StepCallback) callback;
            MenuStepHandler handler = (MenuStepHandler) stepCallback.owner;
            handler.completed = true;
            handler.dismissArrows();
            VillageFragment fragment = stepCallback.fragment;
            if (handler.layoutDone) {
                handler.dismissArrows();
                fragment.tutorialListener = null;
            }
        }
    }
    public ImageView topBarIcon;
    public ImageView sideBarIcon;

    // ── Handling of actions ───────────────────────────────────────────────

    public void handleAction(int actionId) {
        // Opens the screen for a bottom menu or top bar action id; the ids match the item ids and
        // view tags set in setupFooter, bindViews and setupTopLeftIcons. The layout is disabled
        // first, and the branches that end up opening nothing enable it again.
        disableLayout();

        switch (actionId) {
            case 73:
                handleExtraAction();
                break;
            case 131: {
                GameMenuController gameController = (GameMenuController) controller;
                AsyncServiceFactory.createAsyncService(CalendarService.class, new DefaultCallback(gameController, gameController.callback)).loadRealmInfo();
                break;
            }
            case 0:
                ((GameMenuController) controller).loadActivityLog(false);
                break;
            case 1:
                ((GameMenuController) controller).loadQuests(-1, null);
                break;
            case 2: {
                final Bundle promoBonusBundle = new Bundle();
                // The premium home is told whether the second purchase bonus is active.
                promoBonusBundle.putBoolean("has_promotion_bonus", ((VillageEntity) model).hasSecondPurchaseBonus());
                ((GameMenuController) controller).openPremiumHome(promoBonusBundle);
                break;
            }
            case 3:
                // Members get the alliance home; others get the overview.
                if (((VillageEntity) model).hasAlliance()) {
                    AsyncServiceFactory.createAsyncService(AllianceHomeAsyncService.class, new AsyncServiceCallbackForView(((GameMenuController) controller).callback, AllianceHomeScreen.class)).loadAlliance();
                } else {
                    ((GameMenuController) controller).showOverview();
                }
                break;
            case 4: {
                GameMenuController gameController = (GameMenuController) controller;
                // The ranking menu opens straight away with an empty entity, without a service
                // request.
                RankingHomeEntity entity = new RankingHomeEntity();
                ScreenRequest request = new ScreenRequest<>(RankingMenuFragment.class, entity, null);
                gameController.callback.onResult(request);
                break;
            }
            case 5: {
                GameMenuController gameController = (GameMenuController) controller;
                final Bundle profileArgs = new Bundle();
                profileArgs.putBoolean("is_own_profile", true);
                AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new AsyncServiceCallbackForView(gameController.callback, ProfileTabsFragment.class, profileArgs)).loadMyProfile();
                break;
            }
            case 6:
                AsyncServiceFactory.createAsyncService(InventoryAsyncService.class, new AsyncServiceCallbackForView(((GameMenuController) controller).callback, InventoryPageFragment.class)).loadInventory();
                break;
            case 7: {
                GameMenuController gameController = (GameMenuController) controller;
                ScreenRequest request = new ScreenRequest<>(PoliticsMenuFragment.class, null, null);
                gameController.callback.onCallbackEvent(PoliticsMenuFragment.class.getCanonicalName(), null);
                gameController.callback.onResult(request);
                break;
            }
            case 8:
                AsyncServiceFactory.createAsyncService(SettingsAsyncService.class, new AsyncServiceCallbackForView(((GameMenuController) controller).callback, SettingsFragment.class)).load();
                break;
            case 9: {
                // Realm change cancels pending work and resets the app-wide state before loading
                // the realm screen.
                prepareForRealmChange();
                GameMenuController gameController = (GameMenuController) controller;
                AsyncServiceFactory.createAsyncService(ZendaZoAsyncService.class, new AsyncServiceCallbackForView(gameController.callback, ZendaZoFragment.class, params)).load(supportedViews);
                break;
            }
            case 10:
                logout();
                break;
            case 11:
                AsyncServiceFactory.createAsyncService(HelpAsyncService.class, new AsyncServiceCallbackForView(((GameMenuController) controller).callback, HelpHomeFragment.class, null)).load();
                break;
            case 12:
                AsyncServiceFactory.createAsyncService(PelveTorAsyncService.class, new AsyncServiceCallbackForView(((GameMenuController) controller).callback, PelveTorFragment.class)).load();
                break;
            case 13:
                // With a clouds dialog already showing nothing new opens; the layout is enabled
                // again.
                if (getActivity().getSupportFragmentManager().findFragmentByTag("CloudsDialog") == null) {
                    showCloudsDialog(null);
                } else {
                    enableLayout();
                    removePendingCallbacks();
                }
                break;
            case 14:
                AsyncServiceFactory.createAsyncService(MessagesHomeAsyncService.class, new AsyncServiceCallbackForView(((GameMenuController) controller).callback, MessagesHomeFragment.class)).load();
                break;
            case 15:
                AsyncServiceFactory.createAsyncService(EconomyAsyncService.class, new AsyncServiceCallbackForView(((GameMenuController) controller).callback, EconomyFragment.class)).loadTaxes();
                break;
            case 16: {
                // Fades the diamond icon in from 20 % over 300 ms; the end listener handles the
                // rest.
                AlphaAnimation animation = new AlphaAnimation(0.2F, 1.0F);
                animation.setDuration(300L);
                animation.setAnimationListener(new AnimationEndListener(this));
                diamondIcon.startAnimation(animation);
                break;
            }
            case 17: {
                // Holdings and missions dialogs get the top and bottom bar heights as minimum
                // paddings.
                Bundle bundle = buildPaddingBundle(null);
                if (!showFragment((ButtonDialog) dialogs.get("HoldingsDialog"), "HoldingsDialog", bundle)) {
                    enableLayout();
                    removePendingCallbacks();
                }
                break;
            }
            case 23:
            case 25: {
                final Bundle press = buildPaddingBundle(null);
                ((MissionsDialogFragment) dialogs.get("MissionsDialog")).layoutListener = new ControllerResultListener(this);
                if (!showFragment((ButtonDialog) dialogs.get("MissionsDialog"), "MissionsDialog", press)) {
                    removePendingCallbacks();
                    enableLayout();
                }
                break;
            }
            case 24: {
                final Bundle args = new Bundle();
                // Action 24 opens the missions dialog on its alliance tab.
                args.putBoolean("open_alliance_tab", true);
                buildPaddingBundle(args);
                if (!showFragment((ButtonDialog) dialogs.get("MissionsDialog"), "MissionsDialog", args)) {
                    enableLayout();
                    removePendingCallbacks();
                }
                break;
            }
            case 28:
                ((GameMenuController) controller).loadViberList(false);
                break;
            case 29:
                ((GameMenuController) controller).showSpecialScreen();
                break;
            case 30: {
                int governmentId = ((VillageEntity) model).getGovernmentId();
                GameMenuController gameController = (GameMenuController) controller;
                final Bundle governmentArgs = new Bundle();
                governmentArgs.putInt("currentGovernment", governmentId);
                AsyncServiceFactory.createAsyncService(GovernmentsAsyncService.class, new AsyncServiceCallbackForView(gameController.callback, GovernmentsTabHostFragment.class, governmentArgs)).loadGovernments();
                break;
            }
            default:
                removePendingCallbacks();
                enableLayout();
                break;
        }

        // Any action finishes the current tutorial step.
        dismissTutorial();

        // Quest arrows stay when the action is the one the current quest step points to
        int questLoc = QuestData.getInstance().location;
        // Example: tapping the alliance item (3) while the quest points at 228000 keeps the arrow;
        // tapping the profile item (5) clears the quest data.
        if (questLoc > 0) {
            if ((actionId == 3 && questLoc == 228000) || (actionId == 3 && questLoc == 240000)) {
                return;
            }
            if (actionId == 2 && questLoc == 1105000) {
                return;
            }
            if (actionId == 32 && questLoc == 375000) {
                return;
            }
            QuestArrows.clearQuestData();
        }
    }

    @Override
    public boolean isCloseable() {
        return false;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_village;
    }

    @Override
    public boolean isHubView() {
        return true;
    }

    public final int translateKeyCode(int keyCode) {
        // Maps building types that share a label or screen to one key: 82 becomes 27, 42 to 44
        // become 41, 80 becomes 92, and any other value is returned unchanged.
        switch (keyCode) {
            case 82:
                keyCode = 27;
                break;
            case 42:
            case 43:
            case 44:
                keyCode = 41;
                break;
            case 80:
                keyCode = 92;

        }
        return keyCode;
    }

    // ── Inner class: LockHandler ──────────────────────────────────────────

    public class LockHandler extends BottomBarLockBase {
        /**
         * Padlock on the left footer panel, found in bindLockView and shown while that footer item
         * is locked.
         */
        public View padlockView;

        @Override
        public void bindLockView(View lockView) {
            padlockView = leftFooterPanel.findViewById(R.id.padlock_circle);
        }

        @Override
        public void applyLockedFeatures(Map<String, GlobalData.LockedFeatureInfo> lockedFeatures) {
            // After the base class, the market item is locked whenever the village has no item
            // shop or the tutorial runs, with a title and description built here.
            super.applyLockedFeatures(lockedFeatures);

            boolean locked = !((VillageEntity) model).hasItemShop() || isInTutorial;
            GlobalData.LockedFeatureInfo blackmarketLockInfo = null;
            if (locked) {
                blackmarketLockInfo = new GlobalData.LockedFeatureInfo();
                blackmarketLockInfo.setTitle(getStringRes(R.string.shop));
                blackmarketLockInfo.setDescription(getStringRes(R.string.profile_desctioption_upload_img_notice));
            }

            setupLockedItem(marketItem, locked, LevelsReward.THRONE_HALL, blackmarketLockInfo, getFragmentManager(), clickListener);
        }

        @Override
        public LevelsReward[] createRewards() {
            return new LevelsReward[]{
                    LevelsReward.GLOBAL_MAP,
                    LevelsReward.QUESTS,
                    LevelsReward.ASK_FOR_HELP,
                    LevelsReward.RANKING,
                    LevelsReward.JOIN_ALLIANCE,
                    LevelsReward.THRONE_HALL,
            };
        }

        @Override
        public void onFeatureLocked(LevelsReward type, GlobalData.LockedFeatureInfo info, boolean locked) {
            // Cases switch on the reward's ordinal, not its name, so reordering LevelsReward
            // changes which view each case controls.
            switch (type.ordinal()) {
                case 11:
                    setupLockedItem(allianceItem, locked, type, info, getFragmentManager(), clickListener);
                    break;
                case 0:
                    setImageGrayscale(leftFooterIcon, locked);
                    setTextLocked(countText, locked);
                    setViewVisible(padlockView, locked);
                    if (locked) {
                        // A locked left footer icon opens the lock dialog; unlocking restores the
                        // shared click handler.
                        showWelleViaDialog(type, info, getFragmentManager(), leftFooterPanel, leftFooterIcon);

                        // Only a release inside the icon's bounds counts as a click
                        leftFooterIcon.setOnTouchListener(new View.OnTouchListener() {

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // Only a release inside the icon's bounds counts as a click;
                                // returning true consumes every touch event of the icon.
                                if (event.getAction() == MotionEvent.ACTION_UP && event.getX() > 0 && event.getX() < v.getWidth() && event.getY() > 0 && event.getY() < v.getHeight()) {
                                    v.performClick();
                                }

                                return true;
                            }
                        });
                    } else {
                        leftFooterIcon.setOnClickListener(clickListener);
                    }
                    break;
                case 13:
                    setupLockedItem(helpItem, locked, type, info, getFragmentManager(), clickListener);
                    break;
                case 21:
                    // A locked top bar opens the lock dialog; unlocked, it is clickable unless in
                    // loading mode.
                    if (locked) {
                        showWelleViaDialog(type, info, getFragmentManager(), contentContainer2);
                    } else {
                        if (isLoading) {
                            contentContainer2.setOnClickListener(null);
                        } else {
                            contentContainer2.setOnClickListener(clickListener);
                        }
                    }
                    break;
                case 15:
                    setupLockedItem(mainMenuView, locked, type, info, getFragmentManager(), clickListener);
                    break;
                case 16:
                    setupLockedItem(allianceButton, locked, type, info, getFragmentManager(), clickListener);
                    break;
                default: // Do nothing for the others;
                    break;
            }
        }
    }
    public ViewGroup buttonPad;
    public ImageView footerIcon;
    public FrameAnimDrawable animationDrawable;
    public VillageWidgetPanels widgetPanels;
    public TextView gemsText;
    public ImageView flare1;
    public ImageView flare2;

    // Routes a village action id to the screen or service that it opens.
    public void dispatchAction(int actionId) {
        // Ignored without a model, or while the root view or its layout is disabled, so a second
        // tap during a request does nothing.
        if (this.model == null) {
            return;
        }
        if (!(viewRoot != null && viewRoot.isEnabled() && viewRoot.layoutEnabled)) {
            return;
        }

        boolean withinLimit = true;
        QuestData questData = QuestData.getInstance();
        int questMethod = questData.method;
        int questParam = questData.param;
        int tabIndex;
        // The quest sets the tab to open: method 325 gives tab 3 with param 2 and tab 0 otherwise;
        // 352, 357, or 3211 with param 2 give tab 1; anything else gives 0.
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
        // Plays the tap sound and disables input before the request starts.
        playSoundFx();
        disableRootView();
        disableLayout();
        switch (actionId) {
            case 1:
            case 2:
            case 3: {
                GameMenuController controller = (GameMenuController) this.controller;
                AsyncServiceFactory.getCurrentProvinceResourceService(new AsyncServiceCallbackForView(controller.callback,
                        ResourcesTabsFragment.class)).load();
                break;
            }
            case 4: {
                // More than 3 personal holdings in total clear withinLimit. Example: 2 colonies
                // and 2 provinces make 4, so the depot opens with small_screen false.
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
                GameMenuController controller = (GameMenuController) this.controller;
                controller.loadBuildScreen(1, UniversityFragment.class);
                break;
            }
            case 8: {
                GameMenuController controller = (GameMenuController) this.controller;
                controller.loadBuildScreen(5, EconomyResearchesFragment.class);
                break;
            }
            case 9: {
                GameMenuController controller = (GameMenuController) this.controller;
                Bundle bundle = new Bundle();
                // Tab 1 loads small gradual festivals, 2 big instant, 3 big gradual, and 0 small
                // instant.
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
                ((GameMenuController) this.controller).showOverview();
                break;
            case 11:
            case 16:
            case 34:
            case 80: {
                GameMenuController controller = (GameMenuController) this.controller;
                AsyncServiceFactory.getBuildScreenService(new PresenterCallback(controller, controller.callback))
                        .getDevelopmentInfo(actionId);
                break;
            }
            case 12: {
                GameMenuController controller = (GameMenuController) this.controller;
                AsyncServiceFactory.createAsyncService(PalaceHomeAsyncService.class,
                        new AsyncServiceCallbackForView(controller.callback, PalaceHomeFragment.class)).load();
                break;
            }
            case 15: {
                GameMenuController controller = (GameMenuController) this.controller;
                RoadItinerariesAsyncService itineraryService =
                        AsyncServiceFactory.createAsyncService(RoadItinerariesAsyncService.class,
                                new AsyncServiceCallbackForView(controller.callback, CommercialItineraryFragment.class));
                itineraryService.loadCommercialItinerary();
                break;
            }
            case 20: {
                GameMenuController controller = (GameMenuController) this.controller;
                controller.loadBuildScreen(2, MilitaryUniversityFragment.class);
                break;
            }
            case 21: {
                GameMenuController controller = (GameMenuController) this.controller;
                controller.loadBuildScreen(6, MilitaryResearchesFragment.class);
                break;
            }
            case 22:
            case 23:
            case 24:
            case 25:
            case 26: {
                GameMenuController controller = (GameMenuController) this.controller;
                Bundle bundle = new Bundle();
                bundle.putInt("barrack_type", actionId);
                AsyncServiceFactory.getHomeScreenService(new AsyncServiceCallbackForView(controller.callback,
                        BarracksHomeFragment.class, bundle)).load(actionId);
                break;
            }
            case 27:
            case 82: {
                GameMenuController controller = (GameMenuController) this.controller;
                int screenId = PelriRelV6App.currentEntityType;
                AsyncServiceCallbackForView callback = new CommandCenterCallback(controller, controller.callback,
                        CommandCenterFragment.class, screenId);
                // Entity types 21 and 22 put the command center callback in mode 2.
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
                GameMenuController controller = (GameMenuController) this.controller;
                Bundle bundle = new Bundle();
                // The imperial roads screen receives the action id both in its arguments and in
                // the load call.
                bundle.putInt("ID_CONTROLLER", actionId);
                RenneVikAsyncService renneVikAsyncService = AsyncServiceFactory.createAsyncService(RenneVikAsyncService.class,
                        new AsyncServiceCallbackForView(controller.callback,
                                ImperialRoadsFragment.class, bundle));
                renneVikAsyncService.load(actionId);
                break;
            }
            case 90:
                onGreatTempleSelected();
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
                GameMenuController controller = (GameMenuController) this.controller;
                WondersListAsyncService srvc = AsyncServiceFactory.createAsyncService(WondersListAsyncService.class,
                        new AsyncServiceCallbackForView(controller.callback, WondersListFragment.class));
                srvc.load();
                break;
            }
            case 155: {
                GameMenuController controller = (GameMenuController) this.controller;
                AsyncServiceFactory.createAsyncService(ElvetorService.class, new ElvetorCallback(controller, controller.callback))
                        .load("all");
                break;
            }
            case 156: {
                GameMenuController controller = (GameMenuController) this.controller;
                AsyncServiceFactory.createAsyncService(CraftingAsyncService.class,
                        new AsyncServiceCallbackForView(controller.callback, ForgeFragment.class))
                        .loadCrafing();
                break;
            }
            case 157: {
                GameMenuController controller = (GameMenuController) this.controller;
                AsyncServiceFactory.createAsyncService(DorviDexService.class,
                        new AsyncServiceCallbackForView(controller.callback, DorviDexFragment.class)).loadAttackTab();
                break;
            }
            default:
                // Unknown ids enable the layout again and return early, so the tutorial and the
                // quest data stay as they were.
                enableLayout();
                onDialogDismissed();
                return;
        }
        dismissTutorial();
        // The quest data is cleared unless the quest points at this action.
        int questLocation = QuestData.getInstance().location;
        if (questLocation > 0) {
            // The quest location is the action id with "000" appended, so action 90 expects 90000.
            int tutorialQuest = Integer.valueOf(actionId + "000");
            int expectedLocation = questLocation == 2505000 && PelriRelV6App.isFirstLaunch ? 2505000 : tutorialQuest;
            // Cleared when the location matches neither the action id nor its expected code, or
            // when any of the listed screen flags is set; at first launch a location of 2505000
            // always counts as a match.
            if (questLocation != actionId && questLocation != expectedLocation || BarracksHomeFragment.initialized
                    || TownHallHomeFragment.navigated || MarketFragment.marketTabShown || PremiumHomeFragment.homeShown
                    || CommandCenterFragment.bossIntroShown || TavernHomeFragment.initialized
                    || MainMenuFragment.introShown || PalaceHomeFragment.initialized) {
                QuestArrows.clearQuestData();
            }
        }
    }

    @Override
    public void onLocaleChanged(Locale locale) {
        // A new locale wraps the activity context, renames the menu items and frees the label
        // textures, so the names are drawn again in the new language.
        LocaleContextWrapper.wrap(locale, getActivity());
        setMenuItemTitles();
        loadTextures();
    }

    public final void showAnimatedBanner(@RawRes int animationId, @DrawableRes int imageId, int firstFrame) {
        // Without animation support the static image is shown instead.
        if (SessionUtils.canAnimate()) {
            FrameAnimDrawable current = this.animationDrawable;
            // repeatCount holds the id of the animation last built; a new drawable is built only
            // when another animation is asked for.
            if (current == null || current.repeatCount != animationId) {
                // The previous animator is stopped and unlinked before the new drawable replaces
                // it.
                if (current != null && current.animator != null) {
                    current.animator.setRunning(false);
                    current.animator.removeCallbacks(current.animator);
                    current.animator = null;
                }
                AppUtils.FlashAnimationRequest request = new AppUtils.FlashAnimationRequest(animationId);
                request.endX = cydeNexWidth;
                request.endY = layoutStep;
                request.startX = 0.0F;
                request.startY = mapRotation;
                request.repeat = true;
                request.frameRate = 24;
                // The new drawable loops at 24 frames per second within the banner frame.
                request.playMode = 3;

                FrameAnimDrawable drawable = (FrameAnimDrawable) AppUtils.createAnimationView(request,
                        null, FLAAnimationCache
                                .loadAnimation(animationId));
                animationDrawable = drawable;
                drawable.repeatCount = animationId;
                backgroundImage.setBackground(drawable);
                animationDrawable.startFrom(firstFrame);
                // The drawable is also registered by animation id with the base class's
                // animations.
                getAnimations().put(animationId, animationDrawable);
            }
        } else {
            backgroundImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            backgroundImage.setImageResource(imageId);
        }
    }

    @Override
    public void onCountdownFinished(int viewId) {
        // Only the online reward and timed diamonds timers are handled; other ids are ignored.
        switch (viewId) {
            case R.id.online_reward_timer:
                if (mapController2 != null) {
                    mapController2.reset();
                }
                // Expired timers refresh the widgets only while the screen is on.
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
        // Opens the barbarian threat screen through the controller callback.
        GameMenuController controller = (GameMenuController) this.controller;
        AsyncServiceFactory.createAsyncService(BarbarianThreatAsyncService.class,
                new AsyncServiceCallbackForView(controller.callback,
                        BarbarianThreatView.class)).load();
    }

    public ImageView primaryIconView;

    // Plays the diamonds animation when the amount grew since it was last stored.
    public final void updateCloudDialog(boolean reattach) {
        // Runs only when animations are allowed; any queued diamond animation is cancelled first.
        if (!SessionUtils.canAnimate())
            return;

        if (diamondDialogRunnable != null && uiHandler != null)
            uiHandler.removeCallbacks(diamondDialogRunnable);

        final boolean secondaryMode = PelriRelV6App.currentEntityType == 22 || PelriRelV6App.currentEntityType == 21;

        final boolean hasStoredCount = (secondaryMode ? storedCloudCountAlt : storedCloudCount) >= 0;

        // Nothing plays until an amount was stored on an earlier pass. Example: 5 stored and 8 now
        // plays the animation after 250 ms; 8 stored and 8 now does not.
        if (hasStoredCount && model != null && ((VillageEntity) model).getTimedDiamonds() != null) {
            int currentCount = secondaryMode ? storedCloudCountAlt : storedCloudCount;
            int threshold = ((VillageEntity) model).getTimedDiamonds().getDiamonds();

            if (currentCount < threshold) {
                // With reattach true an open clouds dialog stops the animation for this pass.
                TransitionDialog dlg = reattach
                        ? (TransitionDialog) getActivity().getSupportFragmentManager().findFragmentByTag("CloudsDialog")
                        : null;

                if (dlg == null) {
                    disableRootView();
                    disableLayout();

                    final app.ui.dialog.BaseDialogFragment.DismissCallback dismissCb = new app.ui.dialog.BaseDialogFragment.DismissCallback() {
                        @Override
                        public void onDismissed() {
                            resetDialogState();
                            enableLayout();
                        }
                    };

                    // The village animation stays paused until the diamond dialog is dismissed;
                    // resetDialogState starts it again.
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

                    uiHandler.postDelayed(diamondDialogRunnable, 250L);
                }
            }
        }

        // The current amount is stored at the end of every pass with data, which is what the next
        // comparison uses.
        if (model != null && ((VillageEntity) model).getTimedDiamonds() != null) {
            int newCount = ((VillageEntity) model).getTimedDiamonds().getDiamonds();
            if (secondaryMode) {
                storedCloudCountAlt = newCount;
            } else {
                storedCloudCount = newCount;
            }
        }
    }

    public final void loadTabContent(final int tabId, final boolean smallScreen, final int navDelay) {
        // Opens the screen behind a tab id; navDelay is the tab index from dispatchAction. Ids
        // other than 4, 5, 6, 91, 92 and 93 do nothing.
        switch (tabId) {
            case 4:
                final GameMenuController depotController = ((GameMenuController) controller);
                Bundle depotArgs = new Bundle();

                // Only a positive tab index is passed on as the tab to switch to.
                if (navDelay > 0)
                    depotArgs.putInt("arg_change_tab", navDelay);

                depotArgs.putBoolean("small_screen", smallScreen);
                CaldeNorTransportAsyncService depotService = AsyncServiceFactory.createAsyncService(CaldeNorTransportAsyncService.class,
                                new DepotTransportCallback(depotController, depotController.callback,
                                        CaldeNorFragment.class, depotArgs));
                depotService.loadTransport();
                return;

            case 5:
                final GameMenuController housesController = ((GameMenuController) controller);
                HousesCurrentAsyncService housesService = AsyncServiceFactory.createAsyncService(HousesCurrentAsyncService.class,
                                new AsyncServiceCallbackForView(housesController.callback, HousesTabFragment.class));
                housesService.load();
                return;

            case 6:
                final GameMenuController farmsController = ((GameMenuController) controller);
                FarmsCurrentAsyncService farmsService = AsyncServiceFactory.createAsyncService(FarmsCurrentAsyncService.class,
                                new AsyncServiceCallbackForView(farmsController.callback, FarmsFragment.class));

                farmsService.load();
                return;

            case 91:
                final GameMenuController bankController = ((GameMenuController) controller);
                // Tab 1 opens the bank on deposits; any other tab loads the loans.
                if (navDelay == 1) {
                    Bundle bankArgs = new Bundle();
                    bankArgs.putInt("arg_selected_tab", navDelay);
                    BankDepositsTabAsyncService depositsService = AsyncServiceFactory.createAsyncService(BankDepositsTabAsyncService.class,
                                    new AsyncServiceCallbackForView(bankController.callback, BankTabsFragment.class, bankArgs));
                    depositsService.loadDeposits();
                    return;
                }
                BankLoansAsyncService loansService = AsyncServiceFactory.createAsyncService(BankLoansAsyncService.class,
                                new AsyncServiceCallbackForView(bankController.callback, BankTabsFragment.class));
                loansService.loadLoans();
                return;

            case 92:
                TempleAsyncSevice templeService = AsyncServiceFactory.createAsyncService(TempleAsyncSevice.class,
                                new AsyncServiceCallbackForView(((GameMenuController) controller).callback, TempleTabsView.class));
                templeService.loadChest();
                return;

            case 93:
                TavernAsyncService tavernService = AsyncServiceFactory.createAsyncService(TavernAsyncService.class,
                                new AsyncServiceCallbackForView(((GameMenuController) controller).callback, TavernHomeFragment.class));
                tavernService.loadTavernHomeMenu();
        }
    }

    @Override
    public void applyParams(Bundle args) {
        // Cancels the pending resume runnable before applying new params.
        if (uiHandler != null && pendingCallback != null)
            uiHandler.removeCallbacks(pendingCallback);

        // Params with both "x" and "y" open the map through the clouds dialog; all other params
        // refresh the village.
        if (args == null || !args.containsKey("x") || !args.containsKey("y")) {
            readArguments(args);
            setupViews();
            isDialogPending = false;
            refreshData();
            // An "error_msg" param is shown as an error dialog after the refresh.
            if (args != null && args.containsKey("error_msg")) {
                String errorMsg = args.getString("error_msg");
                showErrorDialogWithCallback(errorMsg, null);
            }
            if (villageView != null && !ScreenUtils.isTablet(getActivity()))
                villageView.resumeRendering();
            // Marks the village as changed so the next refresh rebuilds the 3D model.
            isPaused = true;
        } else {
            disableLayout();
            disableRootView();
            showCloudsDialog(args);
        }
    }

    @Override
    public void onTutorialData(TutorialData tutorialData) {
        this.tutorialData = tutorialData;
    }

    public final void checkPanelTriggers() {
        // Both offers need an empty back stack, at most one fragment in the manager and no server
        // popup. The left panel counts only if it has not been dismissed.
        if (model == null)
            return;

        final VillageEntity.WidgetPanel panel2 = ((VillageEntity) model).getLeftWidgets();
        final VillageEntity.WidgetPanel panel1 = ((VillageEntity) model).getRightWidgets();

        final boolean tutorialReady = (panel1 != null && panel1.hasLimitStartOffer())
                || (panel2 != null && panel2.hasLimitStartOffer() && !panel2.isDismissed());

        // The limited start offer is requested once while inTutorialFlag is false.
        if (tutorialReady && !inTutorialFlag && isBackStackEmpty() && getFragmentCount() <= 1 && ((VillageEntity) model).getPopup() == null) {
            inTutorialFlag = true;
            disableLayout();
            ((GameMenuController) controller).loadSpecialOffers();
        }

        final boolean panelReady = (panel1 != null && panel1.hasLimitStartOfferNew()) || (panel2 != null && panel2.hasLimitStartOfferNew() && !panel2.isDismissed());

        // The new premium special offer is requested once while panelTwoShown is false.
        if (panelReady && !panelTwoShown && isBackStackEmpty() && getFragmentCount() <= 1 && ((VillageEntity) model).getPopup() == null) {
            panelTwoShown = true;
            disableLayout();
            ((GameMenuController) controller).loadPremiumSpecialOffer();
        }

    }

    public final void dismissRegisterDialog() {
        Log.d("TEST", "ForceRegisterGoogleDialog dismissGuestRegisterDialog");

        // Finds the register dialog by tag and hands it to showDialogSafely with null; the layout
        // flag that gates showing is cleared first in any case.
        SafeFragmentManager gameFragment = getCallbackFragmentManager();

        DialogFragment dialog = (DialogFragment) gameFragment.delegate.findFragmentByTag("registerDialog");

        PelriRelV6App.isTabletLayout = false;

        if (null != dialog) {
            Log.d("TEST", "ForceRegisterGoogleDialog dismissDialogFragment");
            gameFragment.showDialogSafely(dialog, null);
        }
    }

    public final boolean isRegisterDialogShowing() {
        // The register dialog counts as showing while a fragment with its tag exists.
        SafeFragmentManager fm = getCallbackFragmentManager();

        if (null == fm) {
            return false;
        }

        Fragment registerFragment = fm.delegate.findFragmentByTag("registerDialog");

        return null != registerFragment;

    }

    @Override
    public void onViewVisible() {
        // Dispatches the activity's stopped event, then resumes the village view only when nothing
        // is stacked above it.
        super.onViewVisible();
        LifecycleDispatcher.dispatchStopped(getActivity());
        if (isBackStackEmpty()) {
            onResumeView();
        }
    }

    public final void showCloudsDialog(final Bundle targetArgs) {
        // Stops the side animations and shows the clouds transition. Its primary action runs at
        // most once: with target args the activity opens the global map from them, without them a
        // global map request goes through the controller callback with the alliance flag and
        // unread message count.
        stopAnimations();
        final ActionCallback callback = new ActionCallback() {
            private boolean handled = false;
            @Override
            public void onPrimary() {
                if (!handled) {
                    handled = true;
                    if (targetArgs != null) {
                        FragmentActivity activity = getActivity();
                        if (activity != null && activity instanceof MainGameActivity) {
                            MainGameActivity mainGameActivity = (MainGameActivity) activity;
                            Bundle args = targetArgs;
                            mainGameActivity.pendingEntity = null;
                            String viewType = GlobalMapFragment.class.getCanonicalName();
                            mainGameActivity.openView(mainGameActivity.createView(viewType, args), viewType, mainGameActivity.getOpenMode());
                        }
                    } else {
                        boolean alliance = false;
                        int messageLabel = 0;
                        if (VillageFragment.this.model != null) {
                            alliance = ((VillageEntity)VillageFragment.this.model).hasAlliance();
                            VillageEntity.TabBar tabBar = ((VillageEntity)VillageFragment.this.model).getTabBar();
                            if (tabBar != null) {
                                messageLabel = tabBar.getMessageCount();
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
            public void onSecondary() {}
        };
        final TransitionDialog dialog = TransitionDialog.newInstance(0, 20, 20, true, callback);
        dialog.show(getActivity().getSupportFragmentManager(), "CloudsDialog");
    }

    public final boolean isVbrEnabled() {
        // true only when the external login provider is "vbr" and its settings say enabled; any
        // missing part gives false.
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
        // Dispatches the activity's resumed event after the activity is created.
        LifecycleDispatcher.dispatchResumed(getActivity());
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 777 with data opens a screen named by "view_initializer" when nothing is
        // stacked above the village; 2103 carries a sign-in token; any other code goes to the
        // promo dialog and the login handlers in pendingIds.
        if (requestCode != 777) {
            if (requestCode != 2103) {
                if (currentDialog != null)
                    currentDialog.onActivityResult(requestCode, resultCode, data);

                for (Integer nextId : pendingIds) {
                    AppUtils.getLoginHandlerById(nextId).onActivityResult(getActivity(), requestCode, resultCode, data);
                }
            } else if (resultCode == -1) {
                final String token = data.getExtras().getString("token_extra", "");

                if (token != null && !token.equals("")) {
                    SessionUtils.setViberToken(token);
                    SessionUtils.setViberSignIn(true);
                    SessionUtils.setViberForceSignIn(true);

                    final GameMenuController menuController = (GameMenuController) controller;
                    UserData userData = new UserData();
                    userData.setToken(token);
                    userData.setLinkType(1);

                    ViberAsyncService service = AsyncServiceFactory.createAsyncService(
                            ViberAsyncService.class,
                            new ForwardCallbackAlt(menuController, menuController.callback));

                    service.continueWithViber(userData);
                }
            }
        } else if (data != null && isBackStackEmpty()) {
            String viewType = data.getStringExtra("view_initializer");

            if (viewType != null) {
                final Bundle args = data.getExtras();
                args.putString("view_initializer", viewType);
                args.putBoolean("handled_by_village", true);

                // The ad video screen and the achievements screen are the two views handled here;
                // other names are ignored.
                if (viewType.equals(FyberVideoFragment.class.getCanonicalName())) {
                    final GameMenuController controller = (GameMenuController) this.controller;

                    PelriRelV6App app = PelriRelV6App.instance;
                    String charSequence = FyberHelper.appKey;
                    FyberAsyncService asyncService = AsyncServiceFactory.createAsyncService(
                            FyberAsyncService.class,
                            new FyberCallback(controller, controller.callback, args, this));
                    asyncService.loadFyberData(1, 1, "8.0.36", charSequence);
                } else if (viewType.equals(AchievementsPresenter.class.getCanonicalName())) {
                    WheelOfFortuneAsyncService wofService = AsyncServiceFactory.createAsyncService(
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
        // Posts to the UI thread, since dispatchAction touches views and starts requests.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dispatchAction(buildingId);
            }
        });
    }

    @Override
    public void onBuildingTimerFinished(final int buildingId, final boolean isWaiting) {
        // A finished building timer reloads the village only while the fragment is visible, and
        // marks the village as changed first.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    isPaused = true;
                    updateTimerState(false);
                }
            }
        });
    }

    /**
     * The method code 3011 asks the village to stay as it is: the dialog chain is marked as
     * pending and the layout is enabled again.
     */
    public final void updateDialogState(boolean pending) {
        isDialogPending = pending;
        enableLayout();
    }

    // After a login the app-wide village fields are updated and the register dialog is checked.
    public final void setupLoginState() {
        updateVillageInfo();
        checkRegisterDialog(null);
    }

    // A pending app update is offered again each time the village comes back.
    public final void checkVersionTimer() {
        if (model != null && ((VillageEntity) model).getUpdateAppMessage() != null) {
            showUpgradeDialog(((VillageEntity) model).getUpdateAppMessage(), true);
        }
    }

    // Hides the population warning icons next to the top bar values.
    public final void hideSideWidgets() {
        greenPopulationWarning.setVisibility(View.GONE);
        yellowPopulationWarning.setVisibility(View.GONE);
    }

    /**
     * Reads the stored partner sign-in flag.
     */
    public final boolean isViberUser() {
        return SessionUtils.getBoolPref("has_viber_sign_in", false);
    }

    // Brings the side widgets back in line with the model after a tap.
    public final void refreshWidgets() {
        if (model != null) {
            updateSideWidgetVisibility();
        }
    }

    public void setupViews(ViewGroup root) {
        // Sets up the root view and then the views that are built once.
        setupRootView(root);
        initUiOnce(root);
    }

    public void setupViews() {
        // Refreshes the top bar and the menu from the current model; does nothing without one.
        if (model != null) {
            updateTopBar();
            updateMenuVisibility();
        }
    }

    public void applyModel() {
        // Applies a model already present when the view is created.
        if (model != null) {
            refreshContent();
        }
    }

    public final boolean resumeVillage() {
        return isResumed() && isBackStackEmpty();
    }

    // Runs the enter (false) or leave (true) animation of the side elements.
    public final void animateSideElements(boolean hide) {
        handler.runAnimations(hide ? 2 : 1, refreshTask, handler.getKeys());
    }

    /**
     * Clears the pending dialog state and checks the special offer panels again.
     */
    public void onDialogDismissed() {
        isDialogPending = false;
        checkPanelTriggers();
    }

    // Action 73, the new realm's video icon, opens the imperial channel.
    public final void handleExtraAction() {
        // Opens the influencer video messages.
        loadYoutubeMessages();
    }

    public final void prepareForRealmChange() {
        // Cancels pending work and resets the app-wide state before the realm changes.
        releaseCallbacks();
        PelriRelV6App.resetState();
    }

    public final void logout() {
        // Passes false, so returnToLogin skips the login preference reset.
        returnToLogin(false);
    }

    public final void refreshCountdowns(boolean restart) {
        // Rebuilds the online reward and acts-of-ruling widgets from the model when asked to
        // restart.
        if (restart && model != null) {
            updateCydeNex();
            updateLanneTra();
        }
    }

    public final void resetDialogState() {
        // Restarts the village animation and forgets the diamond dialog runnable once the diamond
        // dialog is gone.
        IOVillage.setIsAnimationPaused(false);
        diamondDialogRunnable = null;
    }

    public final void updateTimerState(boolean delay) {
        // Reloads the village, passing the flag on to reloadVillage.
        reloadVillage(delay);
    }

    // A tap on a view without an action tag only clears the tutorial pointers.
    public void handleUntaggedClick() {
        hideTutorialPointers();
    }

    // After the barbarian offer closes the layout is enabled again and, when asked, the village reloaded.
    public void onOfferDialogClosed(boolean reload) {
        // The layout is enabled in every case; reload asks for a new village model.
        enableLayout();
        if (reload) {
            reloadVillage(false);
        }
    }

    public boolean timersActive = true;

    // A world boss widget switches the village countdowns on or off.
    public void setTimersActive(boolean active) {
        // Stores the flag only.
        timersActive = active;
    }

    // The diamond discount widget opens the diamond shop.
    public void openDiamondDiscount() {
        ((GameMenuController) controller).loadBuyDiamonds();
    }
}
