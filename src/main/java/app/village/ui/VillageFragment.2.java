package app.village.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.collection.SparseArrayCompat;

import com.appsflyer.AppsFlyerLib;
import com.badlogic.gdx.graphics.Texture;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import app.analytics.AppsFlyerTracker;
import app.animation.SizeAnimation;
import app.animation.flash.AppUtils;
import app.animation2.VillageWidgetPanels;
import app.auth.util.SessionUtils;
import app.bank.loans.LoansTabsFragment;
import app.build.screen.TownHallFragment2;
import app.callbacks.GameMenuController;
import app.common.BundleFactory;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.countdown.CountdownManager;
import app.crafting.relic.RelicClaimDialog;
import app.forked.controller.VillageForkedController;
import app.forked.view.VillageForkedView;
import app.model.mission.MissionRewards;
import app.nomads.ranking.RankingTransferDialog;
import app.ratedialog.RateUsDialog;
import app.ratedialog.RateUsPromptDialog;
import app.specialoffers.ui.TutorialFirstOfferFragment;
import app.tutorial.QuestArrows;
import app.tutorial.QuestData;
import app.ui.barbarian.BarbarianOfferDialog;
import app.ui.controller.ViewController;
import app.ui.dialog.AnniversaryRewardDialog;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.MissionsDialogFragment;
import app.ui.dialog.TransitionDialog;
import app.ui.governments.GovernmentReminderDialog;
import app.ui.list.BaseDialogFragment;
import l.a.a.a.r.c.warchild.WarChildTermsDialog;
import app.util.ViewUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.HorizontalScrollMenu;
import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;
import org.pelrirel.android.v6.mvc.entity.anniversaryReward.AnniversaryRewardEntity;
import org.pelrirel.android.v6.mvc.entity.missions.MissionsAbstractEntity;
import org.pelrirel.android.v6.mvc.entity.quests.QuestNavigationEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.ThreeDaysRewardWidget;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ControllerForked;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.build.TownHallAsyncService;
import org.pelrirel.android.v6.mvc.view.village.IOVillageView;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.village.entity.BuildingInfo;
import org.pelrirel.village.entity.VillageModel;
import org.pelrirel.village.platform.IOListener;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the village screen. It handles map tile taps, holdings, clicks, rate-us results,
 * countdown ticks and popup callbacks.
 */
@ControllerForked(VillageForkedController.class)
@ViewForked(VillageForkedView.class)
public class VillageFragment extends BaseDialogFragment implements
        IsometricMapView.OnTileTapListener<Integer>,
        HoldingsController.HoldingListener,
        View.OnClickListener,
        RateUsDialog.RateListener, IOListener,
        CountdownManager.CountdownListener, PopupDialogFragment.PopupCallback {

    /**
     * This flag is static, so it is shared by all instances and survives recreating the fragment.
     */
    public static boolean hasShownAction;
    public TextView missionCountView1;
    public TextView allianceAttacksTimer;
    public TextView missionTimer3;
    public ImageView diamondIcon;
    public boolean isMenuOpen;
    public View tempDiamondsGroup;
    public TextView tempDiamondsCount;
    public boolean isDialogPending;
    public TextView tempDiamondsTime;
    public CountdownManager mapController;
    public HorizontalScrollMenu bottomBarMenu;
    public SparseArrayCompat<Texture> buildingLabelTextures;
    public View mainMenuView;
    public ThreeDaysRewardWidget threeDaysRewardWidget;
    public View allianceItem;
    public FrameLayout bannerFrame;
    public ImageView backgroundImage;
    public View adContainer;
    public ImageView cornerIcon;
    public Button actionButton;
    public int layoutStep;
    public View cloudsButton;
    public VillageWidgetPanels presenterState;
    public TextView bottomTitleText;
    public View addFriendWidget;
    public TextView messagesBadge;
    public View addFriendPlus;
    public ImageButton tutorialButton;
    public boolean isPaused;
    public boolean isRefreshing;
    public long lastBackPressTime;
    public IOVillageView villageView;
    public ImageView flagImg;
    public ViewGroup incomingAttacksLayout;
    public AnimationDrawable animation;
    public ViewGroup allianceAttacksLayout;
    public ImageView bottomBarMsgsIcon;
    public ViewGroup missionContainer3;
    public TextView incomingAttacksBadge;
    public ImageView widgetIcon;
    public TextView allianceAttacksBadge;
    public TextView missionTitle3;
    public ImageView badgeIcon;
    /**
     * The default is Collections.emptyList(), which is immutable. Adding to it throws
     * UnsupportedOperationException, so replace the list before adding.
     */
    public List<Integer> pendingIds = Collections.emptyList();
    public boolean isActive = true;

    /**
     * This rebuilds the village screen from the current model. It either hands off to another
     * screen or updates user state, widgets and the village map, and shows at most one dialog from
     * the priority chain.
     */
    @Override
    public void refreshContent() {
        final ReleaseConfigurations.Store gameOfEmperors = ReleaseConfigurations.Store.GAME_OF_EMPERORS;
        // Store comparisons below are made against this value.
        final ReleaseConfigurations.Store currentStore = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        int result;

        // Params are applied first because the partial-update flags below read them.
        applyParams(params);
        if (model != null) {
            // result works as a flag. 1 means the response was handed to another screen and the
            // village refresh below is skipped.
            result = 0;
            // the server may ask for another screen instead of the village
            if (((VillageEntity) model).getMethod() != null) {
                result = 1;
                // A non-numeric method string makes parseInt throw NumberFormatException, and it
                // is not caught in this method.
                int method = Integer.parseInt(((VillageEntity) model).getMethod());
                if (method == 3010) {
                    TownHallAsyncService townhallService = (TownHallAsyncService) AsyncServiceFactory.createAsyncService(
                            TownHallAsyncService.class, new AsyncServiceCallbackForView(
                                    ((GameMenuController) controller).callback,
                                    TownHallFragment2.class));
                    townhallService.load();
                } else if (method == 3011) {
                    updateDialogState(false);
                } else {
                    // Method codes other than the two handled above reset the flag, so the village
                    // is still rendered.
                    result = 0;
                }
            }
            if (result == 0) {
                UserSingleton.getInstance().loginFlag = isInTutorial;

                // This must be read before the assignment below overwrites userId. A stored id of
                // 0 is treated as "no user yet", so the first-login events only fire when that
                // holds.
                final boolean isFirstLogin = UserSingleton.getInstance().userId == 0;

                int userId = ((VillageEntity) model).getUserId();
                UserSingleton.getInstance().userId = userId;

                int sessionId = ((VillageEntity) model).getPlayerId();
                UserSingleton.getInstance().sessionId = sessionId;

                // The user id set here comes from sessionId, which was assigned from getPlayerId
                // just above.
                AppsFlyerLib.getInstance().setCustomerUserId(
                        String.valueOf(UserSingleton.getInstance().sessionId));

                if (isFirstLogin) {
                    AppsFlyerTracker.logEvent("Login", null);
                    long firstLoginTime = SessionUtils.getLongPref("test", 0);
                    if (firstLoginTime != 0) {
                        // The result is whole days since the stored time, truncated by integer
                        // division. 24*3600*1000 = 86,400,000 fits in an int. For example, a gap
                        // of 90,000,000 ms gives 1. A stored value of 0 means no time was
                        // recorded, so the event is skipped.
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

                setupLoginState();

                // These app-wide static flags are overwritten from the entity on every full
                // refresh.
                PelriRelV6App.isDebugBuild = ((VillageEntity) model).hasAlliance();
                PelriRelV6App.isInitialized = ((VillageEntity) model).hasAlliancePremium();
                PelriRelV6App.isForeground = ((VillageEntity) model).isBlackMarketHealerActive();

                VillageEntity.Popup villagePopup = ((VillageEntity) model).getPopup();
                if (villagePopup != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("title_txt", villagePopup.getTitle());
                    bundle2.putInt("layout_r_id", R.layout.village_popup_dialog);
                    bundle2.putString("text", villagePopup.getText());
                    bundle2.putString("footerText", villagePopup.getFooterText());
                    bundle2.putString("headerImageUrl", villagePopup.getHeaderImageUrl());
                    // The button keys are only added when a button exists, so the dialog sees them
                    // as absent rather than null.
                    if (villagePopup.getButton() != null) {
                        bundle2.putString("buttonType", villagePopup.getButton().getType());
                        bundle2.putString("buttonTitle", villagePopup.getButton().getTitle());
                        bundle2.putString("buttonImageUrl", villagePopup.getButton().getImageUrl());
                    }

                    // The dialog reads these static fields, so they are set before show(). A later
                    // popup overwrites the earlier one.
                    PopupDialogFragment.callback = this;
                    PopupDialogFragment.popup = villagePopup;
                    AppUtils.createDialogFragmentWithListener(PopupDialogFragment.class, bundle2, null)
                            .show(getFragmentManager(), "VillageView");
                }
                updateTopBar();
                updateMenuVisibility();
                updateSideWidgets();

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
                        size = rewardsEntity.getCount();
                        sizeIncomingAttack = rewardsEntity.getRewards() != null ? rewardsEntity.getRewards().length : 0;
                        // Completed missions are the item count minus the reported count. For
                        // example, 5 items and a count of 2 give 3. If the count is larger than
                        // the item total, the value is negative and is passed on as is.
                        sizeMissionCompleted = rewardsEntity.getItems() != null ? rewardsEntity.getItems().length - size : 0;
                        // An open missions dialog is updated in place with the new entity.
                        MissionsDialogFragment fragment = (MissionsDialogFragment) dialogs.get("MissionsDialog");
                        if (fragment != null) {
                            fragment.entity = missionsEntity;
                            MissionsListView missionsView = fragment.missionsView;
                            if (missionsView != null) {
                                missionsView.updateMissions(missionsEntity);
                            }
                        }
                        timeIncomingAttack = rewardsEntity.getIncomingAttacksTime();
                        timeAllianceAttack = rewardsEntity.getAllianceAttacksTime();
                        timeMissionCompleted = rewardsEntity.getMissionsTime();
                    }

                    // All three widgets are updated on every refresh. With no rewards they get
                    // zero counts and times.
                    updateMissionWidget(size, timeIncomingAttack, 70, incomingAttacksLayout, incomingAttacksBadge, missionCountView1);
                    updateMissionWidget(sizeIncomingAttack, timeAllianceAttack, 71, allianceAttacksLayout, allianceAttacksBadge, allianceAttacksTimer);
                    updateMissionWidget(sizeMissionCompleted, timeMissionCompleted, 72, missionContainer3, missionTitle3, missionTimer3);
                }

                updateSideWidgetVisibility();
                if (((VillageEntity) model).hasSecondPurchaseBonus()) {
                    diamondIcon.setImageResource(R.drawable.diamond_red);
                    // The size is read after setImageResource, so it is that of the red diamond.
                    // The animation runs from 1.6x to 1.3x, so a 40 px icon goes from 64 to 52 px.
                    int width = diamondIcon.getDrawable().getIntrinsicWidth();
                    int height = diamondIcon.getDrawable().getIntrinsicHeight();
                    SizeAnimation resizeAnimation = new SizeAnimation(diamondIcon, width * 1.6d, height * 1.6d, width * 1.3d, height * 1.3d);
                    diamondIcon.startAnimation(resizeAnimation);
                } else {
                    // This stops a resize animation left from an earlier refresh after the bonus
                    // has ended.
                    diamondIcon.clearAnimation();
                    diamondIcon.setImageResource(R.drawable.animation_diamond_widget);
                    // The cast requires animation_diamond_widget to be an animation list. Starting
                    // only when stopped keeps repeated refreshes from restarting the frames.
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
                // This marks the first offer as seen active. The close check further down relies
                // on it.
                if (!TutorialFirstOfferFragment.wasShown && entity != null && entity.getWidgetPanel() != null
                        && entity.getWidgetPanel().isFirstOfferActive()) {
                    TutorialFirstOfferFragment.wasShown = true;
                }

                // The restart-era reward is held back during both tutorials. It is not cancelable,
                // so it stays until the user acts on it.
                if (((VillageEntity) model).getRestartEraReward() != null && !isInTutorial && !isInTutorialOne) {
                    VillageEntity.RestartEraReward restartEraReward = ((VillageEntity) model).getRestartEraReward();
                    if (restartEraReward != null) {
                        InventoryTabListener listener = new InventoryTabListener(this);
                        RestartEraRewardFragment restartEraRewardFragment = new RestartEraRewardFragment();
                        restartEraRewardFragment.listener = listener;
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("title_txt", restartEraReward.getTitle());
                        bundle3.putBoolean("positive_bnt", true);
                        bundle3.putInt("positive_bnt_txt_id", R.string.view_title_inventory);
                        bundle3.putInt("layout_r_id", R.layout.restart_reward_dialog);
                        restartEraRewardFragment.setArguments(bundle3);
                        restartEraRewardFragment.setCancelable(false);
                        restartEraRewardFragment.reward = restartEraReward;
                        restartEraRewardFragment.show(
                                getCallbackFragmentManager(),
                                RestartEraRewardFragment.class.getCanonicalName());
                    }
                }

                // When the anniversary reward is shown, the three-days reward, relic merge and the
                // whole dialog chain below are skipped for this refresh. It waits while a
                // transition dialog is showing.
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

                    // Only the first three-days-reward widget that carries a reward is taken.
                    boolean showDiamondsGiftDialog = false;
                    VillageEntity.WidgetPanel widgetPanel = ((VillageEntity) model).getWidgetPanel();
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
                    // A widget found on this pass is only stored in the field. It is shown on a
                    // later refresh that finds no new reward, outside both tutorials, and only
                    // when getFragmentCount() is at most 1. Clearing the field right after showing
                    // keeps it from being shown twice.
                    if (!showDiamondsGiftDialog && (threeDaysRewardWidget != null
                            && !isInTutorial && !isInTutorialOne && getFragmentCount() <= 1)) {
                        showThreeDaysReward(threeDaysRewardWidget);
                        threeDaysRewardWidget = null;
                    } else {
                        // Relics are merged here. The relic claim dialog further down reads
                        // AppUtils.relics.
                        if (((VillageEntity) model).getRelics() != null) {
                            AppUtils.mergeRelics(((VillageEntity) model).getRelics());
                        }
                        String updateMessage = ((VillageEntity) model).getUpdateMessage();
                        //upgrade dialog
                        if (updateMessage != null) {
                            showUpgradeDialog(updateMessage, true);
                        } else if (((VillageEntity) model).isReturningPlayer()) {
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
                        } else if (((VillageEntity) model).getBarbarianSpecialOffer() != null) {
                            VillageEntity.BarbarianSpecialOfferEntity entity1 = ((VillageEntity) model).getBarbarianSpecialOffer();
                            DialogDismissListener listener2 = new DialogDismissListener(this);
                            BarbarianOfferDialog barbarianOfferDialog = new BarbarianOfferDialog();
                            barbarianOfferDialog.offer = entity1;
                            barbarianOfferDialog.listener = listener2;
                            Bundle args = BundleFactory.twoIntBundle(
                                    "title_txt_id", R.string.barbarian_offer_title,
                                    "layout_r_id", R.layout.dialog_barbarian_offer);
                            args.putBoolean("canceable", false);
                            barbarianOfferDialog.setArguments(args);
                            barbarianOfferDialog.show(getCallbackFragmentManager(), "barbarian_special_offer_dialog");
                        } else if (((VillageEntity) model).isNewRealmOpened()) {
                            //new realm dialog
                            String title = getStringRes(R.string.new_realm);
                            String message = ((VillageEntity) model).getNewRealmMessage();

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
                                && ((VillageEntity) model).shouldShowRateUs()) {
                            // The host activity must implement ViewController.Callback, or this
                            // cast throws ClassCastException.
                            final RateUsDialog rateUsDialog = RateUsDialog.newInstance(null, true, (ViewController.Callback) getActivity());
                            rateUsDialog.listener = this;
                            rateUsDialog.show(getCallbackFragmentManager(),
                                    "dialog_rate_us");
                        } else if (((currentStore.equals(googlePlay)) || (currentStore.equals(cartoon)) || (currentStore.equals(gameOfEmperors))
                                || (currentStore.equals(pocketKingdoms)) || (currentStore.equals(cartoonGenOne))) && ((VillageEntity) model).shouldShowRatePrompt()) {
                            final GoogleRateCallback googleRateCallback = new GoogleRateCallback(this);
                            RateUsPromptDialog rateUsPromptDialog = new RateUsPromptDialog();
                            rateUsPromptDialog.setCancelable(true);
                            rateUsPromptDialog.callback = googleRateCallback;
                            rateUsPromptDialog.show(getCallbackFragmentManager(), "dialog_rate_us");
                        } else if (currentStore.equals(currentStore) && ((VillageEntity) model).shouldShowRateUs()) {
                            final RateUsDialog rateUsDialog = RateUsDialog.newInstance(null, false, (ViewController.Callback) getActivity());
                            rateUsDialog.listener = this;
                            rateUsDialog.show(getCallbackFragmentManager(),
                                    "dialog_rate_us");
                        } else if (!currentStore.equals(ReleaseConfigurations.Store.CAFE_BAZAAR)
                                && !currentStore.equals(ReleaseConfigurations.Store.GAMGOS_CAFE_BAZAAR)
                                && !currentStore.equals(ReleaseConfigurations.Store.GAMGOS_IRAN_APPS)
                                && ((VillageEntity) model).getRateUsData() != null) {
                            final RateUsDialog rateUsDialog = RateUsDialog.newInstance(
                                    ((VillageEntity) model).getRateUsData(),
                                    false,
                                    (ViewController.Callback) getActivity());
                            rateUsDialog.listener = this;
                            rateUsDialog.show(getCallbackFragmentManager(),
                                    "dialog_rate_us");
                        } else if (((VillageEntity) model).getGovernmentReminder() != null) {
                            String message = ((VillageEntity) model).getGovernmentReminder();
                            GovernmentReminderDialog governmentReminderDialog = new GovernmentReminderDialog();
                            // 2 is DialogFragment.STYLE_NO_FRAME.
                            governmentReminderDialog.setStyle(
                                    2,
                                    R.style.TutorialDialog);
                            Bundle args = new Bundle();
                            args.putString("message", message);
                            governmentReminderDialog.setArguments(args);
                            governmentReminderDialog.show(
                                    getCallbackFragmentManager(),
                                    "government_reminder_dialog");
                            QuestNavigationEntity entity1 = new QuestNavigationEntity();
                            entity1.setType(666);
                            QuestArrows arrows = new QuestArrows();
                            arrows.setNavigation(entity1, 0);
                            QuestArrows.startNavigation();
                        } else if (((VillageEntity) model).needsActivityLog()) {
                            ((GameMenuController) controller).loadActivityLog(true);
                        } else if (((VillageEntity) model).hasPoll() && !isInTutorial && !isInTutorialOne) {
                            ((GameMenuController) controller).loadPolls2(((VillageEntity) model).isPollRequired());
                        } else {
                            boolean warChildDialogShown = false;
                            if (!TransitionDialog.isShowing && model != null && ((VillageEntity) model).getWidgetPanel() != null
                                    && ((VillageEntity) model).getWidgetPanel().isWarChildEnabled()) {
                                // The static flag is loaded from preferences only while it is
                                // false. Once true, the preference is not read again.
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
                                    // Showing this dialog skips the relics, nomads and first-offer
                                    // checks on this pass.
                                    warChildDialogShown = true;
                                }
                            }

                            if (!warChildDialogShown) {
                                if (!TransitionDialog.isShowing && AppUtils.relics != null && AppUtils.canShowRelicsClaimDialog()) {
                                    final VillageEntity.Relics relics = AppUtils.relics;
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("title_txt_id", R.string.relics_tab_title);
                                    bundle.putInt("layout_r_id_scrollable", R.layout.relics_claim_dialog);
                                    RelicClaimDialog dialog = AppUtils.createDialogFragment(RelicClaimDialog.class, bundle);
                                    dialog.relics = relics;
                                    String text = AppUtils.getLocalizedString("has_been_navigated_to_forge_%d");
                                    // The forge listener is added only until the stored key says
                                    // the player has been sent to the forge.
                                    boolean hasNavigatedToForge = SessionUtils.getBoolPref(text, false);
                                    if (!hasNavigatedToForge) {
                                        dialog.listeners.add(new ForgeDialogListener(this));
                                    }
                                    dialog.show(getCallbackFragmentManager(), "RelicsClaimDialog");
                                    AppUtils.mergeRelics(null);
                                } else {
                                    VillageEntity m = (VillageEntity) model;
                                    // The nomads dialog does not stop the first-offer check below.
                                    // Both can run on the same pass.
                                    if (!RankingTransferDialog.shown && m != null && m.hasNomadsEnded() && m.shouldShowNomadsEnded()) {
                                        String message = ((VillageEntity) model).getNomadsEndedMessage();
                                        HomeTabListener listener2 = new HomeTabListener(this);
                                        RankingTransferDialog dialog = new RankingTransferDialog();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("title_txt_id", R.string.realm_info_tab_end_of_era);
                                        bundle.putInt("layout_r_id", R.layout.nomads_ended_dialog);
                                        dialog.setArguments(bundle);
                                        dialog.listener = listener2;
                                        dialog.message = message;
                                        dialog.show(getCallbackFragmentManager(), "NomadsEndedDialog");
                                    }

                                    if (!TransitionDialog.isShowing) {
                                        m = (VillageEntity) model;
                                        boolean shouldCloseOffer = false;
                                        // The offer was marked active on an earlier refresh. The
                                        // panel still has it but it is no longer active. The flag
                                        // is reset first so the close load runs only once, and the
                                        // views are disabled before the load starts.
                                        if (TutorialFirstOfferFragment.wasShown && m != null && m.getWidgetPanel() != null
                                                && m.getWidgetPanel().hasFirstOffer() && !m.getWidgetPanel().isFirstOfferActive()) {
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
                // A selectedMapId of -1 means unset. It takes the city id only the first time.
                PelriRelV6App.selectedCityId = ((VillageEntity) model).getCityId();
                PelriRelV6App.selectedIslandId = ((VillageEntity) model).getIslandId();
                if (PelriRelV6App.selectedMapId == -1) {
                    PelriRelV6App.selectedMapId = PelriRelV6App.selectedCityId;
                }

                if (isInTutorial) {
                    if (currentStore.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)) {
                        tutorialButton.setImageResource(R.drawable.tutorial_popup_mbc);
                    } else {
                        tutorialButton.setImageResource(R.drawable.tutorial_popup);
                    }
                    tutorialButton.setVisibility(View.VISIBLE);
                    //animate show
                    handler.showAnimated(22, tutorialButton,
                            R.anim.item_right_enter_animation, R.anim.item_right_exit_animation, getActivity());
                } else {
                    tutorialButton.setVisibility(View.GONE);
                    handler.hideAnimated(22);
                }
                // The pending-dialog flag is cleared once the dialogs for this refresh are chosen.
                isDialogPending = false;

                presenterState.bind((VillageEntity) model, handler);

                if (model != null) {
                    if (params != null) {
                        // These keys map onto fields with different names: is_partial_update goes
                        // to isMenuOpen, is_village_changed to isPaused, is_update to
                        // isRefreshing. A missing key leaves the previous value in place.
                        if (params.containsKey("is_partial_update")) {
                            isMenuOpen = params.getBoolean("is_partial_update");
                        }
                        if (params.containsKey("is_village_changed")) {
                            isPaused = params.getBoolean("is_village_changed");
                        }
                        if (params.containsKey("is_update")) {
                            isRefreshing = params.getBoolean("is_update");
                        }

                        if (params.containsKey("navigate_to_centralization")) {
                            QuestNavigationEntity entity2 = new QuestNavigationEntity();
                            entity2.setType(7);
                            entity2.setTab(1);
                            entity2.setBuildingId("201");
                            QuestArrows arrows = new QuestArrows();
                            arrows.setNavigation(entity2, 0);
                            QuestArrows.startNavigation();
                        }
                    }

                    // A partial update keeps the current village model and skips rebuilding
                    // buildings and background.
                    if (!isMenuOpen) {
                        String imageResource = ((VillageEntity) model).getBackgroundImage();
                        LinkedList<BuildingInfo> buildingsList = new LinkedList<>();
                        for (VillageEntity.BuildingsItem buildingsItem : ((VillageEntity) model).getBuildings()) {
                            BuildingInfo buildingInfo = new BuildingInfo();
                            buildingInfo.setId(buildingsItem.getId());
                            buildingInfo.setX(buildingsItem.getX());
                            buildingInfo.setY(buildingsItem.getY());
                            buildingInfo.setBadgeX(buildingsItem.getBadgeX());
                            buildingInfo.setBadgeY(buildingsItem.getBadgeY());
                            // A null or empty level becomes 0. Any other non-numeric level throws
                            // NumberFormatException.
                            buildingInfo.setLevel(buildingsItem.getLevel() != null && !buildingsItem.getLevel().equals("") ? Integer.parseInt(buildingsItem.getLevel()) : 0);
                            buildingInfo.setImg(buildingsItem.getImg());
                            // The stage is parsed without a guard, so a null, empty or non-numeric
                            // stage throws here.
                            buildingInfo.setStage(Integer.parseInt(buildingsItem.getStage()));
                            buildingInfo.setResearchTimeLeft(buildingsItem.getResearchTimeLeft());
                            buildingInfo.setBuildTimeLeft(buildingsItem.getBuildTimeLeft());
                            buildingInfo.setNotClickable(buildingsItem.isNotClickable());

                            if (buildingLabelTextures != null) {
                                int keyCode = translateKeyCode(buildingsItem.getId());
                                // With no texture for the key, get returns the null default and
                                // the building has no name label.
                                buildingInfo.setBuildingName(buildingLabelTextures.get(keyCode, null));
                            }

                            buildingsList.add(buildingInfo);
                        }

                        boolean isAnimationEnabled = false;

                        // Outside loading, animation needs both the stored preference and
                        // SessionUtils.isAnimationAllowed(). While loading, only the latter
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
                                ((VillageEntity) model).getVillageType(),
                                ((VillageEntity) model).getVillageStage(),
                                buildingsList,
                                imageResource,
                                isAnimationEnabled);
                        // When loadModel returns true, the clouds transition is shown, unless one
                        // is already attached under the "CloudsDialog" tag. This avoids stacking
                        // two of them.
                        if (villageView.loadModel(villageModel)) {
                            TransitionDialog dialog1 = (TransitionDialog) getActivity()
                                    .getSupportFragmentManager()
                                    .findFragmentByTag("CloudsDialog");
                            if (dialog1 == null) {
                                TransitionDialog.newInstance(26, 26, 26,
                                        true, null)
                                        .show(getActivity().getSupportFragmentManager(), "CloudsDialog");
                            }
                        }

                        // These flags hold for one rebuild only and are reset once it is done.
                        if (isPaused) {
                            isPaused = false;
                        }

                        if (isRefreshing) {
                            isRefreshing = false;
                        }
                    }

                    QuestData questData = QuestData.getInstance();
                    int action = questData.location;
                    // The quest action runs once per process, because hasShownAction is static. It
                    // only runs when an action is set and either entity type or method matches.
                    if (action > 0 && !hasShownAction && (PelriRelV6App.currentEntityType == 1 || questData.method == 75698)) {
                        switch (action) {
                            case 666:
                                ViewUtils.runAfterLayout(bottomBarMenu, new VillageScrollListener(this));
                                break;

                            case 228000:
                            case 240000:
                                scrollMenuTo(3, allianceItem);
                                break;

                            case 321000:
                                navigateToMenuItem(321000, 2, false);
                                break;

                            case 375000:
                                scrollMenuTo(5, cloudsButton);
                                break;

                            case 421000:
                                navigateToMenuItem(421000, 0, true);
                                break;

                            case 1104000:
                                navigateToMenuItem(1104000, 3, false);
                                break;

                            case 1105000:
                                scrollMenuTo(2, mainMenuView);
                                break;

                            case 2505000:
                                navigateToMenuItem(2505000, 3, false);
                                break;

                            default:
                                villageView.showTutorial(action);
                                break;
                        }
                        // The flag is set after any case, including default, so a later refresh
                        // takes the else path.
                        hasShownAction = true;
                    } else {
                        // With no pending action, the tutorial is cleared and the arrows are
                        // dismissed. The scroll listener is detached so a stale handler from an
                        // earlier action cannot fire.
                        villageView.showTutorial(0);
                        QuestArrows.dismissArrow(getActivity(), navHelper);
                        navHelper.dismissArrows();
                        if (bottomBarMenu != null) {
                            bottomBarMenu.setOnScrollChangedListener(null);
                        }
                    }
                }

                updateCloudDialog(true);

                VillageEntity.TimedDiamonds diamonds = ((VillageEntity) model).getTimedDiamonds();
                if (diamonds != null && diamonds.getAmount() > 0 && tempDiamondsGroup != null) {
                    // The countdown manager is created once, on the first refresh that has timed
                    // diamonds, and reused after that.
                    if (mapController == null) {
                        mapController = new CountdownManager(this);
                        mapController.useShortFormat = false;
                    }
                    // The time left is turned from seconds into milliseconds. For example, 90
                    // gives 90,000.
                    long endTime = 1000 * diamonds.getTimeLeft();
                    // The old entry is removed first so the same view id is not counted down
                    // twice.
                    mapController.removeEntry(R.id.temp_diamonds_time);
                    mapController.addEntry(new CountdownManager.Entry2(endTime,
                            R.id.temp_diamonds_time, tempDiamondsTime));
                    tempDiamondsCount.setText(NumberUtils.formatObject(Integer.valueOf(diamonds.getAmount())));
                    tempDiamondsGroup.setVisibility(View.VISIBLE);
                } else if (tempDiamondsGroup != null && tempDiamondsGroup.getVisibility() !=
                        View.GONE) {
                    tempDiamondsGroup.setVisibility(View.GONE);
                }

                // isActive is cleared after the first full refresh.
                isActive = false;
                // isReady stays false during the tutorial, whatever the entity says.
                PelriRelV6App.isReady = ((VillageEntity) model).isReady() && !isInTutorial;
                LoansTabsFragment.loansFirst = ((VillageEntity) model).isLoansFirst();

                VillageEntity.BottomMenuHint hint = ((VillageEntity) model).getBottomMenuHint();
                if (hint != null) {
                    PelriRelV6App.lastUpdateTime = hint.getUpdateTime();
                    PelriRelV6App.lastUrl = hint.getUrl();
                }

                String[] stringArray = ((VillageEntity) model).getStrings();
                // A null or empty array keeps the strings already stored.
                if ((stringArray != null) && (stringArray.length != 0)) {
                    AppUtils.stringArray = stringArray;
                }

                // This is a one-shot flag. It is set only after the send call returns. A
                // JSONException leaves it false, so the next refresh tries again.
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

}
