/*
 * Runs the village screen as a dialog fragment. bindViews looks up the top bar, resource counters
 * and warning icons, registers enter and exit animations under integer tags, and slides two side
 * panels once their ornaments have been measured. Results of asynchronous requests arrive in
 * handleEntityResult, which picks a toast, a dialog or a village reload by entity type, and drops
 * most types while the registration dialog is open. onResumeView and runCallback are the arrival
 * and departure pair: resume shows any tutorial step and stored toast and schedules the entry
 * animation on uiHandler, while runCallback stops panel work and plays the exit animation before
 * it signals navigation. Static fields keep a few flags and timestamps across instances, and
 * tutorialCallback links the fragment to a menu tutorial step.
 */
package app.mvc.view.village;

import android.content.ContextWrapper;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.badlogic.gdx.graphics.Texture;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import app.auth.util.SessionUtils;
import app.animation.flash.AppUtils;
import app.common.helpers.RequestViewEventDelegate;
import app.countdown.CountdownManager;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.MissionsDialogFragment;
import app.ui.dialog.TransitionDialog;
import app.alliance2.AllianceExchangeScreen;
import app.forked.view.globalmap.ForkedGlobalMapFragment;
import app.forked.view.village.ForkedVillageFragment;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import app.build.callbacks.EmptyBuildScreenCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.callbacks.GameMenuController;
import app.ui.list.AbstractView;
import app.ui.list.AnimationManager;
import app.ui.list.BaseDialogFragment;
import app.activitylog.ActivityLogDialog;
import app.build.screen.BuildPricesDialog;
import app.build.screen.InfoDialog;
import game.client.android.core.mvc.view.globalmap.GlobalMapFragment;
import app.mvc.view.navigation.NavigationCallback;
import app.premium.offer.dialog.SpecialOfferDialog;
import app.ratedialog.RateUsDialog;
import app.animation2.VillageWidgetPanels;
import app.ui.helpers.ActivityRouter;
import app.tutorial.ui.BaseTutorialStepHandler;
import app.tutorial.ui.TutorialUtils;
import app.tutorial.ui.VillageBuildingTutorialHandler;
import app.ui.toast.ToastUtils;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.CustomHorizontalScrollView;
import org.pelrirel.android.v6.custom.view.HorizontalScrollMenu;
import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;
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
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.VillageBuildingTutorialStep;
import org.pelrirel.android.v6.mvc.entity.viber.ViberMessageEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.entity.village.widgets.ThreeDaysRewardWidget;
import org.pelrirel.android.v6.mvc.service.annotation.ControllerForked;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.view.village.IOVillageView;
import org.pelrirel.village.IOVillage;
import org.pelrirel.village.platform.IOListener;
import org.json.JSONObject;

import android.animation.ValueAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import app.ui.helpers.ScreenUtils;
import app.caves.ranking.DorviDexFragment;
import app.tutorial.overlay.TutorialOverlay;
import app.tutorial.ui.MenuLayoutListener;
import app.tutorial.ui.MenuStepHandler;
import app.ui.observer.ViewTreeObserverHelper;
import app.village.ui.VillageActions.Callback;
import java.util.Objects;
import net.drasato.pocketkingdom.R;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.dorviDex.DorviDexService;
@ControllerForked(AllianceExchangeScreen.class)
@ViewForked(ForkedVillageFragment.class)
public class VillageFragment extends BaseDialogFragment implements IsometricMapView.OnTileTapListener<Integer>, HoldingsController.HoldingListener, View.OnClickListener, RateUsDialog.RateListener, IOListener, CountdownManager.CountdownListener, VillageEvents.Callback {

    /**
     * Empty marker type. awaitTutorialLayout and dismissTutorial cast tutorialCallback to
     * MenuStepHandler.StepCallback, so any other implementation stored there fails with a
     * ClassCastException.
     */
    public interface Listener {
    }

    /**
     * Static, so every VillageFragment instance shares it for the life of the process rather than
     * per screen.
     */
    public static boolean inTutorialFlag;
    public static boolean panelTwoShown;
    // Time of the last "login" stats event
    public static long lastLoginStatsTime;
    public static boolean hasShownAction;

    public ViewGroup contentContainer;
    public TextView populationText;
    public View buildingView;
    public ViewGroup contentContainer2;
    public TextView nameText;
    public ImageView backgroundImage;
    public ViewGroup happinessLayout;
    public TextView bottomTitleText;
    public View pictogramLayout;
    public ImageView villageType;
    public ImageButton closeButton;
    public boolean isRegistrationPending;
    public TextView bottomTitleText2;
    public ImageButton helpButton;
    public ButtonDialog currentDialog;
    public TextView titleText;
    public boolean isPaused;
    public View cloudsButton;
    public TextView ironText;
    public boolean hasVillageRenderedOnce;
    public View adContainer;
    public TextView stoneText;
    public TutorialData tutorialData;
    public View bottomBarOrnament;
    public TextView goldText;
    public Listener listener;
    public TextView diamondsText;
    public TextView happinessText;
    /**
     * Cleared at the start of every handleEntityResult call, whatever the entity type.
     */
    public boolean isDialogPending;
    public TextView incomingAttacksBadge;
    public ImageView diamondIcon;
    public TextView allianceAttacksBadge;
    public CountdownManager lanneTraTimer;
    public ImageView pictogram;
    public int animationDuration;
    public View bottomBarOrnament2;
    public TextView countText;
    public int layoutStep;
    public TextView allianceAttacksTimer;
    public TextView tempDiamondsCount;
    /**
     * Created in a field initializer with this, so it exists before bindViews attaches it to the
     * government layout.
     */
    public View.OnClickListener clickListener = new ItemClickHandler(this);
    public TextView tempDiamondsTime;
    public ImageView happinessTrendIcon;
    public View tempDiamondsGroup;
    public CountdownManager tempDiamondsTimer;
    public ImageView buildingsImage;
    public ImageView mapImage;
    /**
     * Built lazily once in onResumeView and reused, so releaseCallbacks can remove the same
     * instance from uiHandler.
     */
    public Runnable pendingCallback;
    public ImageView yellowStoneWarning;
    public View actsOfRuleHolder;
    public int mapRotation;
    public ImageView yellowWoodWarning;
    public ImageView yellowClayWarning;
    public int cydeNexWidth;
    public ImageView secondaryIconView;
    public ImageView greenPopulationWarning;
    public Runnable diamondDialogRunnable;
    public ImageView yellowPopulationWarning;
    /**
     * Set together with pendingMessageText when a result message arrives while the fragment is not
     * resumed. onResumeView shows the text once and clears this flag.
     */
    public boolean hasPendingMessage;
    public boolean isPopupShowing;
    public ImageView footerCenterIcon;
    public String pendingMessageText;
    public PopupWindow popupWindow;
    public ImageView topBarOrnament;
    public int previousTab;
    public CustomHorizontalScrollView.OnScrollChangedListener scrollListener;
    public View leftFooterIcon;
    public View notificationIcons;
    public Runnable rateDialogRunnable;
    public HorizontalScrollMenu bottomBarMenu;
    public View leftFooterPanel;
    public Runnable refreshRunnable;
    public View rightFooterPanel;
    public View helpView;
    /**
     * Textures are released in willDispose, which first sets the field to null.
     */
    public SparseArrayCompat<Texture> buildingLabelTextures;
    public View leftCurtain;
    public View loadingSpinner;
    public ThreeDaysRewardWidget threeDaysRewardWidget;
    public View barbarianThreatLayout;
    public FrameLayout bannerFrame;
    public View governmentLayout;
    public ImageView iconImage;
    public View allianceButton;
    public View actionButton;
    public View allianceItem;
    public ImageView badgeImage;
    public View inventoryItem;
    public Button claimButton;
    public View marketItem;
    public TextView actionLabel;
    public View governmentItem;
    public RequestViewEventDelegate delegate;
    public View hintView;
    public int selectedTab;
    public ImageView flagImage;
    public int storedCloudCount;
    public View changeRealmItem;
    public int storedCloudCountAlt;
    public ImageView flagImage2;
    public CountdownManager cydeNexTimer;
    public RelativeLayout diamondsInnerLayout;
    public VillageWidgetPanels presenterState;
    public RelativeLayout diamondsLayout;
    public TextView actsOfRuleBadge;
    public View activityLogItem;
    public TextView actsOfRuleTimer;
    public View helpItem;
    public ImageButton tutorialButton;
    /**
     * onResumeView posts to it without a null check, so it must be assigned before the first
     * resume.
     */
    public Handler uiHandler;
    public boolean isMenuOpen;
    public Runnable tutorialRunnable;
    public boolean isRefreshing;
    public long lastBackPressTime;
    public IOVillageView villageView;
    public ImageView cornerIcon;
    public LinearLayout topLeftIcons;
    public ViewGroup missionContainer;
    public AnimationDrawable animation;
    public ViewGroup incomingAttacksLayout;
    public ImageView dorviDexFlag;
    public ViewGroup allianceAttacksLayout;
    public ImageView barbarianThreatIcon;
    public TextView missionCountText;
    public ImageView governmentIcon;
    public TextView messagesLabel;
    public ImageView badgeIcon;
    public ViewGroup resourcesLayout;
    public TextView messagesBadge;
    public ImageView avatarImage;
    /**
     * Set to false when navigating away and back to true only after the entry animation in
     * onResumeView completes.
     */
    public boolean isVisibleToUser = true;
    /**
     * Starts as the immutable Collections.emptyList(), so it has to be replaced rather than added
     * to.
     */
    public List<Integer> buildingIds = Collections.emptyList();
    public boolean isActive = true;

    /**
     * Static helper that takes the fragment explicitly. It does nothing if the fragment is
     * detached or no fragment is tagged "CloudsDialog".
     */
    public static void closeCloudsDialog(VillageFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            if (fm != null) {
                TransitionDialog transitionDialog = (TransitionDialog) fm.findFragmentByTag("CloudsDialog");
                if (transitionDialog != null) {
                    if (fragment.villageView != null) {
                        // Marks the clouds as dismissed on the village view before the dialog goes
                        // away, so the renderer sees the state change first.
                        fragment.villageView.setCloudsDismissed(true);
                    }
                    // dismissAllowingStateLoss still works after the activity has saved its state,
                    // where a plain dismiss would throw.
                    transitionDialog.dismissAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public <E extends Serializable, C extends ViewController> void handleEntityResult(Object entity, Bundle requestInfo) {
        // The loader is detached first, so every branch below, including the ones that show
        // nothing, ends the loading state.
        detachLoader();
        isDialogPending = false;
        // A ViberMessageEntity ends the guest registration flow: it shows the message, re-enables
        // the layout, closes the register dialog and clears the guest register message on the
        // model, which is assumed to be a VillageEntity.
        if (entity instanceof ViberMessageEntity) {
            handleEntityMessage((BaseEntity) entity);
            enableLayout();
            dismissRegisterDialog();
            isRegistrationPending = false;
            ((VillageEntity) model).setGuestRegisterMessage(null);
        } else if (entity instanceof RegisterNewPlayerEntity) {
            // This branch is reached before the register dialog check below, so registration
            // results are processed even while that dialog is showing.
            RegisterNewPlayerEntity registerEntity = (RegisterNewPlayerEntity) entity;
            if (registerEntity.isSuccess()) {
                // After a successful registration, login type 4 is recorded and the stored guest
                // username preference is removed before the dialog closes.
                SessionUtils.setSocialLoginType(4);
                SessionUtils.removePref("org.pelrirel.android.v6.GUEST_USERNAME");
                dismissRegisterDialog();
                // The village reloads with JUST_REGISTERED only when the response has no blocking
                // message; otherwise the message below is the only feedback.
                if (!AbstractView.hasBlockingMessage(registerEntity)) {
                    // params is created on demand, so the flag is added to any existing arguments
                    // rather than replacing them.
                    Bundle bundle = params;
                    if (bundle == null) {
                        bundle = new Bundle();
                        params = bundle;
                    }
                    bundle.putBoolean("JUST_REGISTERED", true);
                    ((GameMenuController) controller).loadVillage(params);
                }
            }
            // Runs for both success and failure, so server messages about a failed registration
            // are still shown.
            handleEntityMessage(registerEntity);
        } else if (!isRegisterDialogShowing()) {
            if (entity instanceof MissionsEntity) {
                MissionsEntity missionsEntity = (MissionsEntity) entity;
                // A blocking message replaces the normal result: the message is shown and the
                // layout re-enabled instead of updating the dialog.
                if (AbstractView.hasBlockingMessage(missionsEntity)) {
                    handleEntityMessage(missionsEntity);
                    enableLayout();
                } else {
                    // Missions data is delivered only to a dialog already stored under
                    // "MissionsDialog". If none exists, the entity is dropped.
                    MissionsDialogFragment missionsDialog = (MissionsDialogFragment) dialogs.get("MissionsDialog");
                    if (missionsDialog != null) {
                        missionsDialog.setEntity(missionsEntity);
                    }
                }
            } else if (entity instanceof ActivityLogEntity) {
                ActivityLogEntity logEntity = (ActivityLogEntity) entity;

                // Returns early so no empty log dialog opens on top of the blocking message.
                if (AbstractView.hasBlockingMessage(logEntity)) {
                    handleEntityMessage(logEntity);
                    enableLayout();
                    return;
                }

                // A new dialog is built for each result and given the log directly through its
                // public field.
                ActivityLogDialog activityLogDialog = (ActivityLogDialog) AppUtils.createDialogFragmentWithListener(ActivityLogDialog.class, new Bundle(), null);
                activityLogDialog.activityLog = logEntity;
                activityLogDialog.show(getCallbackFragmentManager(), "activity_log_dialog");
            } else if (entity instanceof BuildingInfoEntity) {
                BuildingInfoEntity building = (BuildingInfoEntity) entity;
                ButtonDialog pricesDialog = InfoDialog.createInfoDialog(building);
                pricesDialog.listener = new BuildPricesDialogListener(this, building);
                pricesDialog.dismissListeners.add(new BuildingInfoDismissListener(this));
                // showFragment returning false means the dialog was not shown, so the root view
                // and layout are re-enabled to keep the screen usable.
                boolean isRegistered = showFragment(pricesDialog, "building_info_dialog", null);
                if (!isRegistered) {
                    enableRootView();
                    enableLayout();
                }
            } else if (entity instanceof BuildScreenPricesEntity) {
                BuildScreenPricesEntity buildScreenPricesEntity = (BuildScreenPricesEntity) entity;
                // The controller is made for BuildPricesDialog, and its callback is the hosting
                // activity cast to ViewController.Callback. That callback is null if the fragment
                // is detached.
                BaseController callback = (EmptyBuildScreenCallback) AppUtils.createDialogController(BuildPricesDialog.class);
                callback.callback = (ViewController.Callback) getActivity();
                ButtonDialog pricesDialog = AppUtils.createModelFragment(BuildPricesDialog.class, buildScreenPricesEntity, callback, requestInfo, null);
                pricesDialog.dismissListeners.add(new BuildPricesDismissListener(this));
                // Same recovery as the info dialog: if the dialog is not shown, input is
                // re-enabled so the screen does not stay locked.
                boolean isRegistered = showFragment(pricesDialog, "BuildScreenPricesDialog", null);
                if (!isRegistered) {
                    enableRootView();
                    enableLayout();
                }
            } else if (entity instanceof RequestResultEntity) {
                RequestResultEntity resultEntity = (RequestResultEntity) entity;
                // A result tagged with registration_reward_claimed only unlocks the layout, and no
                // toast is shown for it.
                if (requestInfo != null && requestInfo.containsKey("registration_reward_claimed")) {
                    enableLayout();
                } else if (resultEntity.getSuccess() && resultEntity.getMessages() != null && resultEntity.getMessages().length > 0) {
                    ContextWrapper context = getActivity();
                    // Falls back to the application context when the fragment is detached, so the
                    // toast or stored text still has a context.
                    if (context == null) {
                        context = PelriRelV6App.instance;
                    }
                    Message msg = resultEntity.getMessages()[0];

                    // Outside the resumed state the text is kept instead of toasted, and a later
                    // result overwrites an earlier unshown one.
                    if (isResumed()) {
                        ToastUtils.showToastSimple(context, msg.getText(), Toast.LENGTH_LONG);
                    } else {
                        // Shown on the next resume
                        pendingMessageText = msg.getText();
                        hasPendingMessage = true;
                    }
                }
            } else if (entity instanceof PremiumSpecialOfferEntity) {
                // The offer is shown only when no fragment is on the back stack; otherwise it is
                // discarded, not queued.
                if (isBackStackEmpty()) {

                    // The layout is disabled before the promo dialog appears, so the village
                    // cannot be tapped behind it.
                    disableLayout();
                    ButtonDialog pricesDialog = AppUtils.createModelFragment(SpecialOfferDialog.class, (PremiumSpecialOfferEntity) entity, AppUtils.createDialogController(SpecialOfferDialog.class), null, null);
                    showPromoDialog(pricesDialog);
                }
            }
        }
    }

    /**
     * Opens the button's URL in a Custom Tab. The type is compared ignoring case, so "image" and
     * "IMAGE" both match. IMAGE buttons open without a null check on the URL, TEXT buttons need a
     * non-null URL, and any other type does nothing.
     */
    public void openButtonLink(VillageEntity.ButtonInfo info) {
        if (info != null) {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            if (info.getType().equalsIgnoreCase("IMAGE")) {
                customTabsIntent.launchUrl(requireContext(), Uri.parse(info.getActionUrl()));
            } else if (info.getType().equalsIgnoreCase("TEXT") && info.getActionUrl() != null) {
                customTabsIntent.launchUrl(requireContext(), Uri.parse(info.getActionUrl()));
            }
        }
    }

    /**
     * Input is disabled before the queued runnables are removed, so no tap can start new work
     * while teardown is in progress.
     */
    public void releaseCallbacks() {
        disableRootView();
        disableLayout();
        // Each runnable is checked for null because both are created lazily and may never have
        // been set.
        if (uiHandler != null) {
            if (diamondDialogRunnable != null)
                uiHandler.removeCallbacks(diamondDialogRunnable);
            if (pendingCallback != null)
                uiHandler.removeCallbacks(pendingCallback);
        }
        removePendingCallbacks();
    }

    /**
     * Called on departure to destinationView. The superclass runs first, and callback.onDone is
     * invoked exactly once on every path below.
     */
    @Override
    public void runCallback(String destinationView, NavigationCallback callback) {
        super.runCallback(destinationView, callback);
        if (presenterState != null) {
            // Clears every pending message and runnable on both widget panels, so no panel update
            // fires after the screen starts leaving.
            presenterState.leftPanel.handler.removeCallbacksAndMessages(null);
            presenterState.rightPanel.handler.removeCallbacksAndMessages(null);
        }
        isVisibleToUser = false;
        // Leaving for the default screen or the global map skips the leave animation
        if (destinationView.equals(ActivityRouter.getDefaultScreenClass().getCanonicalName()) || destinationView.equals((PelriRelV6App.isRemoteConfigLoaded ? ForkedGlobalMapFragment.class : GlobalMapFragment.class).getCanonicalName())) {
            if (callback != null) {
                callback.onDone();
            }
        } else {
            // Only transitions to other screens stop animations and pause rendering before the
            // exit animation.
            stopAnimations();
            // Rendering keeps running while a tint is in progress, so the tint can finish.
            if (villageView != null && villageView.village != null && !villageView.village.hasTintInProgress()) {
                villageView.pauseRendering();
            }
            AnimationManager.AnimationCallback cb = new AnimationManager.AnimationCallback() {
                @Override
                public void onAnimationDone() {
                    if (callback != null) {
                        callback.onDone();
                    }
                }
            };
            // Animation id 2 is the exit animation, run over all registered keys; onResumeView
            // uses id 1 for entry. If runAnimation returns false because nothing was run, the
            // callback is called directly so navigation is not left waiting.
            if (!handler.runAnimation(2, cb, handler.getKeys())) {
                cb.onAnimationDone();
            }
        }

    }

    /**
     * Counterpart to runCallback. It restarts animation, replays tutorial and toast state, then
     * re-enables input at the end.
     */
    public void onResumeView() {
        // Clears the global animation pause flag in IOVillage, which is static and so affects all
        // village rendering.
        IOVillage.setIsAnimationPaused(false);
        // The tutorial step is shown only when a village view and a model exist and the fragment
        // is in tutorial mode.
        if (villageView != null && isInTutorial && this.model != null) {
            GlobalData globalData = ((VillageEntity) this.model).getGlobalData();
            if (globalData != null) {
                TutorialData tutorialData = globalData.getTutorialData();
                if (tutorialData != null) {
                    // The handler is chosen by the step's name. Only a
                    // VillageBuildingTutorialHandler is acted on, and it receives the tutorial
                    // data cast to VillageBuildingTutorialStep.
                    BaseTutorialStepHandler handler = TutorialUtils.handlerFor(tutorialData.getStepName());
                    if (handler != null && handler instanceof VillageBuildingTutorialHandler) {
                        ((VillageBuildingTutorialHandler) handler).showVillageStep((VillageBuildingTutorialStep) tutorialData, this);
                    }

                }
            }
        }
        // The stored toast is shown once and the flag cleared. The text stays, but the flag blocks
        // a repeat.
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

        // The runnable is built only once per fragment. Later resumes post the same instance
        // again.
        if (pendingCallback == null) {

            pendingCallback = new Runnable() {
                @Override
                public void run() {
                    // The entry animation runs only when the animation handler is not idle.
                    // Visibility is restored and panel triggers are checked only after it
                    // finishes; if the handler is idle, isVisibleToUser is left unchanged here.
                    if (handler != null && !handler.isIdle()) {
                        handler.runAnimation(1, new AnimationManager.AnimationCallback() {
                            @Override
                            public void onAnimationDone() {
                                isVisibleToUser = true;
                                checkPanelTriggers();
                            }
                        }, handler.getKeys());
                    }

                    // A one-shot model flag: messages load once and the flag is cleared so later
                    // resumes skip them.
                    if (model != null && ((VillageEntity) model).isPopScreenInfluencerVideos()) {
                        loadYoutubeMessages2();

                        ((VillageEntity) model).setPopScreenInfluencerVideos(false);
                    }
                }
            };
        }
        // The 300 ms delay lets the resume finish before the entry animation starts.
        // releaseCallbacks removes this post if the screen is torn down first.
        uiHandler.postDelayed(pendingCallback, 300);

        // Input is enabled last, after all resume work is queued.
        enableLayout();
        enableRootView();
    }
    public static long CloudsDialogShownMillis = 0L;
    public ViewGroup bottomContainer;
    public ImageView yellowIronWarning;
    public Listener tutorialCallback;

    /**
     * Binds views from the inflated layout. Each animated view gets an integer tag that matches
     * the key passed to ViewAnimations.register, and those keys are what the handler's
     * runAnimation iterates. The top ornament and flags are bound only under their conditions, so
     * those fields can stay null.
     */
    public void bindViews(View view) {
        if (ScreenUtils.isTablet(getActivity())) {
            topBarOrnament = view.findViewById(R.id.top_bar_ornament);
            ViewAnimations.register(133, topBarOrnament,
                    R.anim.header_enter_animation, R.anim.header_exit_animation, getActivity());
        }
        contentContainer2 = view.findViewById(R.id.village_top_bar_view);
        // Tag 12 must equal the registration key on the next line for the animation lookup to find
        // this view.
        contentContainer2.setTag(12);
        ViewAnimations.register(12, contentContainer2,
                R.anim.header_enter_animation, R.anim.header_exit_animation, getActivity());
        contentContainer = view.findViewById(R.id.village_location_layout);
        // Tagged 17 like the pictogram layout but not registered for an enter or exit animation
        // here; it is moved by the margin animator below instead.
        contentContainer.setTag(17);

        // Flags are bound only when flags are enabled, so this view has no animation entry
        // otherwise.
        if (!PelriRelV6App.flagsDisabled) {
            LinearLayout flagsLayout = view.findViewById(R.id.flags_layout);
            flagsLayout.setTag(Integer.valueOf(100));
            ViewAnimations.register(100, flagsLayout,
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
                // The offset is the negative ornament width, and 0 means the ornament has not been
                // measured yet. Example: a 40 px ornament animates leftMargin from its current
                // value, say 0, down to -40 over animationDuration ms, slowing toward the end.
                final int offset = -iconImage.getWidth();
                if (!animationStarted && offset != 0) {
                    final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams();
                    ValueAnimator locationAnimator = ValueAnimator.ofInt(marginLayoutParams.leftMargin, offset);
                    locationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            marginLayoutParams.leftMargin = (int) valueAnimator.getAnimatedValue();
                            // Margin changes only take effect after requestLayout, so each
                            // animation frame requests a new layout pass.
                            contentContainer.requestLayout();
                        }
                    });
                    locationAnimator.setInterpolator(new DecelerateInterpolator());
                    locationAnimator.setDuration(animationDuration);
                    locationAnimator.start();
                    // Guards against starting a second animator if another layout pass arrives
                    // before removal.
                    animationStarted = true;
                }
                // A ViewTreeObserver can stop being alive when the view is reattached, and
                // removing a listener from a dead observer throws IllegalStateException, so the
                // container's current observer is used instead.
                ViewTreeObserverHelper current = viewTreeObserverHelper.isAlive() ?
                        viewTreeObserverHelper : new ViewTreeObserverHelper(contentContainer.getViewTreeObserver());
                // The listener removes itself after its first call whether or not the animation
                // started, so a zero width on that pass leaves the margin unchanged.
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
        ViewAnimations.register(16, bottomContainer,
                R.anim.item_right_enter_animation, R.anim.item_right_exit_animation, getActivity());
        flagImage2 = bottomContainer.findViewById(R.id.top_bar_side_ornament_right);
        final ViewTreeObserver bottomContentObserver = bottomContainer.getViewTreeObserver();
        // Throws a NullPointerException with this message if the observer is missing, before any
        // listener is added.
        Objects.requireNonNull(bottomContentObserver, "A not null instance of ViewTreeObserver required");
        // Mirror of the location listener for the right side: it pulls bottomContainer's
        // rightMargin to the negative width of its right ornament.
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener2 = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean animationStarted = false;

            @Override
            public void onGlobalLayout() {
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
                // Checks the helper created for the location container and falls back to
                // bottomContainer's current observer when that one is no longer alive.
                ViewTreeObserverHelper current = viewTreeObserverHelper.isAlive() ?
                        viewTreeObserverHelper : new ViewTreeObserverHelper(bottomContainer.getViewTreeObserver());
                current.observer.removeOnGlobalLayoutListener(this);
            }
        };
        bottomContentObserver.addOnGlobalLayoutListener(onGlobalLayoutListener2);
        tempDiamondsGroup = view.findViewById(R.id.temp_diamonds_group);
        // Uses the fragment's own onClick instead of clickListener, so taps here are handled by
        // the View.OnClickListener this class implements.
        tempDiamondsGroup.setOnClickListener(this);
        tempDiamondsCount = view.findViewById(R.id.temp_diamonds_count);
        tempDiamondsTime = view.findViewById(R.id.temp_diamonds_time);
        // The field named titleText is bound to the wood counter.
        titleText = view.findViewById(R.id.village_wood);
        ironText = view.findViewById(R.id.village_iron);
        stoneText = view.findViewById(R.id.village_stone);
        goldText = view.findViewById(R.id.village_gold);
        diamondsText = view.findViewById(R.id.village_diamonds);
        nameText = view.findViewById(R.id.village_name);
        pictogram = view.findViewById(R.id.village_pictogram);
        villageType = view.findViewById(R.id.village_type);
        happinessText = view.findViewById(R.id.village_happiness);
        buildingsImage = view.findViewById(R.id.village_happiness_icon);
        happinessTrendIcon = view.findViewById(R.id.village_happiness_trend_icon);
        populationText = view.findViewById(R.id.village_population);
        yellowWoodWarning = view.findViewById(R.id.warning_yellow_wood);
        yellowIronWarning = view.findViewById(R.id.warning_yellow_iron);
        yellowStoneWarning = view.findViewById(R.id.warning_yellow_stone);
        // secondaryIconView is bound to the yellow gold warning icon.
        secondaryIconView = view.findViewById(R.id.warning_yellow_gold);
        greenPopulationWarning = view.findViewById(R.id.warning_green_population);
        yellowPopulationWarning = view.findViewById(R.id.warning_yellow_population);
        barbarianThreatLayout = view.findViewById(R.id.village_barbarian_threat_layout);
        barbarianThreatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBarbarianThreat();
            }
        });
        barbarianThreatIcon = view.findViewById(R.id.barbarian_threat_icon);
        dorviDexFlag = view.findViewById(R.id.caves_of_conquest_flag);
        // The tap starts an async DorviDexService request whose result is routed through the
        // controller's callback to DorviDexFragment, opening its attack tab. The controller must
        // be a GameMenuController.
        dorviDexFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DorviDexService)AsyncServiceFactory.createAsyncService(DorviDexService.class,
                        new AsyncServiceCallbackForView(((GameMenuController)controller).callback, DorviDexFragment.class)))
                        .loadAttackTab();
            }
        });
    }

    /**
     * A null fragment manager counts as an empty back stack, so a detached fragment reports true.
     */
    public boolean isBackStackEmpty() {
        FragmentManager m = getFragmentManager();
        return (m != null ? m.getBackStackEntryCount() : 0) == 0;
    }

    @Override
    public void willDispose() {
        // The field is cleared before disposal, so nothing reading buildingLabelTextures
        // afterwards can reach disposed textures.
        SparseArrayCompat<Texture> allBuildingLabelTextures = buildingLabelTextures;
        buildingLabelTextures = null;
        disposeBuildingTextures(allBuildingLabelTextures);
    }

    // Lets the tutorial step wait for the next layout pass of this fragment's view
    public void awaitTutorialLayout() {
        // Nothing happens without a tutorial callback. With one, it must be a
        // MenuStepHandler.StepCallback.
        Listener callback = this.tutorialCallback;
        if (callback != null) {
            MenuStepHandler.StepCallback stepCallback = (MenuStepHandler.StepCallback) callback;
            MenuStepHandler handler = stepCallback.owner;
            VillageFragment fragment = stepCallback.fragment;
            TutorialData data = stepCallback.data;
            // The view comes from the fragment stored in the step callback, not from this, and it
            // must already exist or getViewTreeObserver throws.
            View view = fragment.getView();
            ViewTreeObserverHelper helper = new ViewTreeObserverHelper(view.getViewTreeObserver());
            // MenuLayoutListener receives the helper and view so it can continue the step once the
            // layout has happened.
            helper.observer.addOnGlobalLayoutListener(new MenuLayoutListener(handler, fragment, data, helper, view));
        }
    }

    /**
     * Asks the menu tutorial step to end and hides its overlay at once. Full teardown happens only
     * after the step's layout has completed.
     */
    public void dismissTutorial() {
        Listener callback = this.tutorialCallback;
        if (callback != null) {
            MenuStepHandler.StepCallback stepCallback = (MenuStepHandler.StepCallback) callback;
            MenuStepHandler handler = stepCallback.owner;
            // The request is recorded before the layout check, so a step whose layout is still
            // pending can see it later.
            handler.dismissRequested = true;
            TutorialOverlay overlay = handler.findOverlay(stepCallback.fragment);
            if (overlay != null) {
                overlay.hide();
            }
            VillageFragment fragment = stepCallback.fragment;
            // Only a step whose layout is done is disposed and unlinked; otherwise
            // tutorialCallback stays set and the handler stays alive.
            if (handler.layoutDone) {
                handler.dispose();
                fragment.tutorialCallback = null;
            }
        }
    }

}
