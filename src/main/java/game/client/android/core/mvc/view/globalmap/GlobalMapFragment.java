/*
 * Runs the global map screen. It wires an isometric map view, a footer menu bar, two side panels
 * and three mission counters, then fills them from the entities that arrive in onResult. The first
 * refreshContent asks GlobalMapLoadService for the images map. A GlobalMapImagesEntity gives the
 * view its image lookup and centers it, and each GlobalMapEntity refreshes blocks, counters,
 * badges and tutorial state. runCallback leaves the screen: it pauses drawing, sets inTransition
 * so enableLayout does nothing, and may animate panels before running the navigation callback.
 * refreshData clears that flag and restarts drawing, and the "CloudsDialog" TransitionDialog
 * covers the trip to the village.
 */
package game.client.android.core.mvc.view.globalmap;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import app.animation.flash.AppUtils;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.BaseDialogFragment.ActionCallback;
import app.ui.dialog.DismissCallback;
import app.ui.dialog.MissionsDialogFragment;
import app.ui.dialog.TransitionDialog;
import app.wellevia.BottomBarLockBase;
import app.wellevia.LockStateListener;
import map.tiles.cache.BitmapLruCache;
import ui.animation.TrackingBitmapListener;
import globalmap.view.DismissOnceListener;
import globalmap.view.GlobalMapMenuClickListener;
import globalmap.view.LeftPanelSlideListener;
import globalmap.view.MapCenterClickListener;
import globalmap.view.MapViewRefreshListener;
import globalmap.view.RightPanelSlideListener;
import globalmap.view.VassalTributeConfirmListener;
import app.ui.observer.ViewTreeObserverHelper;
import app.client.android.common.custom.view.globalmap.blocks.BlockFlag;
import app.ui.controller.ExtendedController;
import app.ui.controller.ServiceRequest;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.ForwardingCallback;
import l.a.a.a.r.a.mapCallbacks.GlobalMapCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import l.a.a.a.r.a.mapCallbacks.VillageTabCallback;
import app.model.mission.MissionRewards;
import app.ui.list.AbstractView;
import app.ui.list.AnimationManager;
import app.ui.list.BaseDialogFragment;
import app.ui.list.ListContract;
import app.map.search.MapSearchFragment;
import app.village.ui.MissionsFragment;
import app.ui.settings.OtherSettingsFragment;
import app.ui.helpers.ActivityRouter;
import app.ui.helpers.IconMapper;
import app.ui.helpers.ScreenUtils;
import net.drasato.pocketkingdom.R;
import app.auth.util.SessionUtils;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.android.v6.activity.MainGameActivity;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.HorizontalScrollMenu;
import org.pelrirel.android.v6.custom.view.global.map.IsometricGlobalMapView;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapImagesEntity;
import org.pelrirel.android.v6.mvc.entity.missions.MissionsAbstractEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.map.GlobalMapLoadService;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchTabDetailsService;
import org.pelrirel.android.v6.mvc.service.map.vassal.VassalTributeAsyncService;
import org.pelrirel.android.v6.util.LevelsReward;

/**
 * Acts as the map view's blocks loader and its tile-tap, timer-finished and navigation-widget
 * listener. initUi registers all four roles and onDestroyView sets each back to null, so the view
 * holds no reference to a destroyed fragment.
 */
@ViewForked(app.map.search.details.GlobalMapFragment.class)
public class GlobalMapFragment extends BaseDialogFragment<Serializable, HoldingsController>
        implements ButtonDialog.ButtonListener, IsometricGlobalMapView.BlocksLoader,
        HoldingsController.HoldingListener, IsometricGlobalMapView.OnTileTapListener<BlockFlag>,
        ButtonDialog.Marker, IsometricGlobalMapView.OnTimerFinishedListener,
        IsometricGlobalMapView.OnNavigationWidgetListener {

    /**
     * Footer menu found in setupMenuBar; until it is set, getFooterHeight reports 0.
     */
    public HorizontalScrollMenu menuBar;
    public View progressBar;
    /**
     * True until the first refreshContent has run. onDestroyView sets it back to true, so a
     * recreated view requests the images map again instead of only recentering.
     */
    public boolean firstLoad = true;
    public IsometricGlobalMapView globalMapView;
    /**
     * Replaced as a whole by every GlobalMapEntity and handed straight to the map view.
     */
    public HashSet<GlobalMapEntity.BlocksItem> blocks;
    public long lastClickTime = 0;
    /**
     * Handed to GlobalMapCallback when a vassal is freed without a confirmation dialog.
     */
    public Set<Integer> vassalIds;
    public Set<Integer> requestedBlockIds;
    public ImageView zoomWidget;
    /**
     * Becomes true after the first GlobalMapEntity or after onFailure; showCloudsDialog opens the
     * clouds only once it is true.
     */
    public boolean cloudsShown;
    public TextView messagesBadge, incomingAttacksBadge, allianceAttacksBadge, personalMissionsBadge;
    public RelativeLayout incomingAttacksLayout, allianceAttacksLayout, personalMissionsLayout;
    public TextView incomingAttacksTimer, allianceAttacksTimer, personalMissionsTimer;
    public View leftPanel, rightPanel;
    /**
     * Set by runCallback and cleared by refreshData; while it is true enableLayout ignores every
     * call, so the layout stays disabled during navigation.
     */
    public boolean inTransition;
    public ImageView barbarianSearchWidget;

    public FrameLayout navigationWidget;
    public TextView navigationDistance;
    public ImageView navigationIcon, navigationHoldingIcon;

    /**
     * Last map entity whose global data carried tutorial data, kept by applyTutorialData.
     */
    public GlobalMapEntity globalMapEntity;
    public ImageView messagesIcon;
    public View castlesButton;
    /**
     * Read from the "isEternalCastle" param on each refreshContent that has params.
     */
    public boolean eternalCastle;
    public View bookmarksButton;
    /**
     * Shared GlobalMapMenuClickListener built in initUi. It must exist before setupMenuBar runs,
     * because createMenuButton and the footer icons pass it on as they are created.
     */
    public View.OnClickListener clickListener;
    /**
     * Read from resources in onCreate; used as the duration of every animateMargin run.
     */
    public int animDuration;
    public ImageView empireIcon;
    public TextView empireLabel;
    /**
     * Posted by prepareAd with a 500 ms delay and removed by detachLoader, so the spinner only
     * appears when a load lasts longer than that delay.
     */
    public Runnable showProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Routes every service result by type. A single entity can pass several checks: the BaseEntity
     * and MissionsAbstractEntity checks run on their own, and then one branch of the map-entity,
     * images-entity or ServiceRequest chain runs.
     */
    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object entity, Bundle bundle) {
        // Detaching first removes any spinner runnable still queued by prepareAd before the result
        // is handled.
        detachLoader();
        if (entity != null) {
            if (entity instanceof BaseEntity) {
                handleEntityMessage((BaseEntity) entity);
            }
            if (entity instanceof MissionsAbstractEntity) {
                MissionsAbstractEntity missionsEntity = (MissionsAbstractEntity) entity;
                // A blocking message is shown through handleEntityMessage. Otherwise the data goes
                // to the dialog stored under "MissionsDialog", which initUi creates ahead of time;
                // if that dialog or its list view is absent, nothing is updated.
                if (AbstractView.hasBlockingMessage(missionsEntity)) {
                    handleEntityMessage(missionsEntity);
                } else {
                    MissionsDialogFragment dialogFragment = (MissionsDialogFragment) dialogs.get("MissionsDialog");
                    if (dialogFragment != null) {
                        dialogFragment.controller = missionsEntity;
                        MissionsFragment missionsFragment = dialogFragment.missionsView;
                        if (missionsFragment != null) {
                            missionsFragment.onDataLoaded(missionsEntity);
                        }
                    }
                }
            }
            if (entity instanceof GlobalMapEntity) {
                GlobalMapEntity mapEntity = (GlobalMapEntity) entity;
                // The entity's city X and Y are stored app-wide and later serve as the map center
                // whenever no x/y params are present.
                PelriRelV6App.selectedCityId = mapEntity.getCityX();
                PelriRelV6App.selectedIslandId = mapEntity.getCityY();
                globalMapView.onMapDataReceived();
                // All counts and timers start at zero, so an entity without missions hides all
                // three counters through setupMissionCounter.
                int incomingAttacksNumber = 0;
                int allianceAttacksNumber = 0;
                int personalMissionsNumber = 0;
                long incomingAttacksTimer = 0;
                long allianceAttacksTimer = 0;
                long personalMissionsTimer = 0;
                MissionRewards missions = mapEntity.getMissions();
                if (missions != null) {

                    GlobalMapEntity.Missions missionsItem = (GlobalMapEntity.Missions) missions;

                    incomingAttacksNumber = missionsItem.getCount();
                    incomingAttacksTimer = missionsItem.getDuration();

                    if (missionsItem.getRewards() != null) {
                        allianceAttacksNumber = missionsItem.getRewards().length;
                    }
                    if (missionsItem.getItems() != null) {
                        // The personal count is the item total minus the incoming count. For
                        // example, 5 items with a count of 2 give 3; a result of zero or less
                        // hides that counter.
                        personalMissionsNumber = missionsItem.getItems().length - incomingAttacksNumber;
                    }

                    // The open missions dialog receives the whole map entity here, not only the
                    // missions object.
                    MissionsDialogFragment dialogFragment = (MissionsDialogFragment) dialogs.get("MissionsDialog");
                    if (dialogFragment != null) {
                        dialogFragment.controller = mapEntity;
                        MissionsFragment missionsFragment = dialogFragment.missionsView;
                        if (missionsFragment != null) {
                            missionsFragment.onDataLoaded(mapEntity);
                        }
                    }
                    allianceAttacksTimer = missionsItem.getEndTime();
                    personalMissionsTimer = missionsItem.getStartTime();

                }
                // Each counter gets its own id for startCountdown, with its layout, badge and
                // timer text.
                setupMissionCounter(incomingAttacksNumber, incomingAttacksTimer, 80, incomingAttacksLayout, this.incomingAttacksBadge, this.incomingAttacksTimer);
                setupMissionCounter(allianceAttacksNumber, allianceAttacksTimer, 81, allianceAttacksLayout, this.allianceAttacksBadge, this.allianceAttacksTimer);
                setupMissionCounter(personalMissionsNumber, personalMissionsTimer, 82, personalMissionsLayout, this.personalMissionsBadge, this.personalMissionsTimer);
                blocks = mapEntity.getBlocks();
                globalMapView.setNewBlocks(blocks);
                // Tutorial handling runs after the blocks are set on the view.
                handleTutorial(mapEntity);
                applyTutorialData(mapEntity);
                setMessagesBadge(mapEntity.getUnreadMessagesCount());
                // The same alliance rule that setupMenuBar first applied from the "has_alliance"
                // param, now taken from server data.
                if (castlesButton != null) {
                    if (!mapEntity.hasAlliance()) {
                        castlesButton.setVisibility(View.GONE);
                    } else {
                        castlesButton.setVisibility(View.VISIBLE);
                    }
                }
                updateBarbarianSearch(mapEntity);
                enableLayout();
                // Runs only for the first map entity. If a clouds dialog is open, drawing is
                // stopped, the clouds play their closing animation, and MapViewRefreshListener
                // runs through DismissCallback when they dismiss; window input is disabled
                // meanwhile.
                if (!cloudsShown) {
                    cloudsShown = true;
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        TransitionDialog cloudsDialog = (TransitionDialog) activity.getSupportFragmentManager()
                                .findFragmentByTag("CloudsDialog");
                        if (cloudsDialog != null) {
                            if (globalMapView != null) {
                                globalMapView.stopDrawThread();
                            }
                            MapViewRefreshListener dismissUpdaterCallback = new MapViewRefreshListener(this);
                            cloudsDialog.closeAnimation(20,
                                    new DismissCallback(cloudsDialog, dismissUpdaterCallback));
                            cloudsDialog.disableWindowInput();
                        }
                    }
                }
            } else if (entity instanceof GlobalMapImagesEntity) {
                GlobalMapImagesEntity serviceEntity = (GlobalMapImagesEntity) entity;
                // Image objects are indexed by type; if two objects share a type, the later one
                // replaces the earlier.
                SparseArray<GlobalMapImagesEntity.ObjectsItem> mapItems = new SparseArray<>();
                GlobalMapImagesEntity.ObjectsItem[] entityObjects = serviceEntity.getObjects();
                if (entityObjects != null) {
                    for (GlobalMapImagesEntity.ObjectsItem objectItem : entityObjects) {
                        mapItems.put(objectItem.getType(), objectItem);
                    }
                }
                globalMapView.setImagesMap(mapItems);
                int[] centerTiles = new int[2];

                // Explicit x/y params take priority and are then consumed by setting params to
                // null. For example, x=10 and y=4 center on tile (10, 4) once, and later results
                // fall back to the stored city position.
                if (params != null && params.containsKey("x") && params.containsKey("y")) {
                    centerTiles[0] = params.getInt("x");
                    centerTiles[1] = params.getInt("y");
                    params = null;
                } else {
                    centerTiles[0] = PelriRelV6App.selectedCityId;
                    centerTiles[1] = PelriRelV6App.selectedIslandId;
                }
                // Queues the delayed spinner before centering starts the map's own loading.
                prepareAd();
                globalMapView.centerOnTile(centerTiles[0], centerTiles[1]);
            } else if (entity instanceof ServiceRequest) {
                // A ServiceRequest opens another view as a dialog. A controller is built for the
                // requested class, with the activity as its callback and this fragment as listener
                // and model, and the dialog is shown under the tag "dialog" in place of any
                // earlier one.
                ServiceRequest request = (ServiceRequest) entity;
                Class clazz = request.viewClass;
                ExtendedController controller = (ExtendedController) AppUtils.createController(clazz);
                controller.callback = (ViewController.Callback) getActivity();
                controller.updateListener = this;
                controller.model = this;
                Serializable serviceEntity = request.entity;
                handleEntityMessage((BaseEntity) serviceEntity);
                // When the entity carries a blocking message, only that message is shown and no
                // dialog opens.
                if (!AbstractView.hasBlockingMessage((BaseEntity) serviceEntity)) {
                    if (request.bundle == null) {
                        request.bundle = new Bundle();
                    }
                    Bundle modelBundle = request.bundle;
                    // Values in the incoming bundle overwrite values under the same keys in the
                    // request bundle.
                    if (bundle != null) {
                        modelBundle.putAll(bundle);
                    }
                    FragmentManager manager = getFragmentManager();
                    // Without a fragment manager no dialog can be shown, so the layout is
                    // re-enabled instead of staying disabled.
                    if (manager == null) {
                        enableLayout();
                    } else {
                        FragmentTransaction ft = manager.beginTransaction();
                        Fragment prev = manager.findFragmentByTag("dialog");
                        if (prev != null) {
                            ft.remove(prev);
                        }
                        BaseLoadingDialog dialog = AppUtils.createModelFragment(clazz, serviceEntity, controller, modelBundle, this);
                        DismissOnceListener dismissOnStateLossListener = new DismissOnceListener(this);
                        dialog.dismissListeners.add(dismissOnStateLossListener);
                        String tag = "dialog";
                        // show throws IllegalStateException once the state is saved; the error is
                        // logged and the dialog is simply not shown.
                        try {
                            dialog.show(ft, tag);
                        } catch (IllegalStateException e) {
                            Log.e("GlobalMapView", e.getMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts navigating away. It marks the transition, pauses and stops map drawing, dismisses any
     * open "dialog" fragment, and disables the layout. It then picks how to delay the callback
     * from the activity that ActivityRouter assigns to the link.
     */
    @Override
    public void runCallback(String link, ListContract.Callback callback) {
        super.runCallback(link, callback);
        inTransition = true;
        if (globalMapView != null) {
            // In the tutorial the view is told to skip draw notifications and is invalidated once
            // before its updates pause.
            if (isInTutorial) {
                globalMapView.setShouldSkipNotifyForDraw(true);
                globalMapView.postInvalidate();
            }
            globalMapView.pauseUpdates();
            globalMapView.stopDrawThread();
        }

        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            DialogFragment dialog = (DialogFragment) manager.findFragmentByTag("dialog");
            if (dialog != null) {
                try {
                    // Allowing state loss lets the dismiss go through even after the activity
                    // saved its state.
                    dialog.dismissAllowingStateLoss();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
        detachLoader();
        disableLayout();
        Class clazz = ActivityRouter.getActivityForClass(link);
        // Panels slide out only when the link names a different class hosted by MainGameActivity
        // and both panels exist. The right panel animates without a listener; the left panel runs
        // the callback when its animation ends, and both use animDuration.
        if (!getClass().getCanonicalName().equals(link) && MainGameActivity.class.equals(clazz)
                && rightPanel != null && leftPanel != null) {
            animateMargin(rightPanel, false, null);
            animateMargin(leftPanel, true, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (callback != null) {
                        callback.execute();
                    }
                }
            });
        } else if (DispatcherActivity.class.equals(clazz)) {
            AnimationManager.AnimationCallback animationCallback = new AnimationManager.AnimationCallback() {
                @Override
                public void onEnd() {
                    if (callback != null) {
                        callback.execute();
                    }
                }
            };

            // runAnimations returns false when no animation started, in which case the callback
            // runs at once.
            if (!handler.runAnimations(2,
                    animationCallback, handler.getKeys())) {
                animationCallback.onEnd();
            }
        } else {
            // For any other target the callback runs right away, with no exit animation.
            if (callback != null) {
                callback.execute();
            }
        }
    }


    /**
     * Supplies the lock listener that controls the bookmarks menu item.
     */
    @Override
    public LockStateListener createWelleViaManager() {
        return new MapRewardListener();
    }

    /**
     * Requests only the BOOKMARKS reward. onFeatureLocked updates bookmarksButton only for a
     * reward whose ordinal is 20, and bindLockView does nothing.
     */
    public class MapRewardListener extends BottomBarLockBase {
        @Override
        public LevelsReward[] createRewards() {
            return new LevelsReward[]{LevelsReward.BOOKMARKS};
        }

        @Override
        public void onFeatureLocked(LevelsReward reward,
                                    GlobalData.LockedFeatureInfo featureInfo, boolean isLocked) {
            if (reward.ordinal() == 20) {
                setupLockedItem(bookmarksButton, isLocked, reward, featureInfo,
                        GlobalMapFragment.this.getFragmentManager(), clickListener);
            }
        }

        @Override
        public void bindLockView(View view) {

        }
    }

    /**
     * Opens the clouds only when no "CloudsDialog" is already attached to the activity.
     */
    @Override
    public void dismissView() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        TransitionDialog cloudsDialog;
        cloudsDialog = (TransitionDialog) fm.findFragmentByTag("CloudsDialog");
        if (cloudsDialog == null) {
            showCloudsDialog();
        }
    }

    /**
     * Ignored while inTransition is set, so a result arriving mid-navigation cannot re-enable the
     * screen.
     */
    @Override
    public void enableLayout() {
        if (!inTransition) {
            super.enableLayout();
        }
    }

    /**
     * controller.listener is set before anything else. clickListener must exist before
     * setupMenuBar, which hands it to each menu button it creates.
     */
    @Override
    public void initUi(View rootView) {
        controller.listener = this;

        clickListener = new GlobalMapMenuClickListener(this);
        setupMenuBar(rootView);

        globalMapView = rootView.findViewById(R.id.map_main_view);
        globalMapView.setBlocksLoader(this);
        globalMapView.setGlobalMapOnTileTapListener(this);
        globalMapView.setOnGlobalMapTimerFinishedListener(this);
        globalMapView.setOnGlobalMapNavigationWidgetListener(this);

        View missionIconsLayout = rootView.findViewById(R.id.global_map_mission_icons);
        // Registers the mission icons under id 26, the same id getTimerIds returns.
        handler.addView(26, missionIconsLayout, R.anim.item_left_enter_animation,
                R.anim.item_left_exit_animation, getActivity());
        incomingAttacksLayout = rootView.findViewById(R.id.global_map_incoming_attacks_layout);
        incomingAttacksBadge = rootView.findViewById(R.id.global_map_incoming_attacks_badge);
        incomingAttacksTimer = rootView.findViewById(R.id.global_map_incoming_attacks_timer);
        incomingAttacksLayout.setTag(23);

        allianceAttacksLayout = rootView.findViewById(R.id.global_map_alliance_attacks_layout);
        allianceAttacksBadge = rootView.findViewById(R.id.global_map_alliance_attacks_badge);
        allianceAttacksTimer = rootView.findViewById(R.id.global_map_alliance_attacks_timer);
        allianceAttacksLayout.setTag(24);

        personalMissionsLayout = rootView.findViewById(R.id.global_map_personal_missions_layout);
        personalMissionsBadge = rootView.findViewById(R.id.global_map_personal_missions_badge);
        personalMissionsTimer = rootView.findViewById(R.id.global_map_personal_missions_timer);
        personalMissionsLayout.setTag(25);

        progressBar = rootView.findViewById(R.id.map_progress_bar);

        zoomWidget = rootView.findViewById(R.id.global_map_widget_zoom);
        // The saved zoom state is keyed by the user's loginFlag and sets the widget's icon and
        // tag.
        IsometricGlobalMapView.ZoomState zoomState = SessionUtils.getZoomState(UserSingleton.getInstance().loginFlag);
        setZoomState(zoomState);
        zoomWidget.setOnClickListener(clickListener);

        navigationWidget = rootView.findViewById(R.id.global_map_navigation_widget);
        navigationHoldingIcon = rootView.findViewById(R.id.global_map_navigation_holding_icon);
        navigationDistance = rootView.findViewById(R.id.global_map_navigation_distance);
        navigationIcon = rootView.findViewById(R.id.global_map_navigation_icon);
        navigationIcon.setOnClickListener(new MapCenterClickListener(this));

        barbarianSearchWidget = (ImageView) rootView.findViewById(R.id.barbarian_search_widget);
        barbarianSearchWidget.setOnClickListener(clickListener);
        barbarianSearchWidget.setTag(742);
        animateBarbarianWidget();

        // Creates the missions dialog up front so that onResult and showMissionsDialog find it in
        // dialogs under "MissionsDialog".
        showDialog(MissionsDialogFragment.class, "MissionsDialog", model, null);
    }

    /**
     * Remembers the map entity only when its global data has tutorial data. super is called for
     * every entity, whatever its type.
     */
    @Override
    public void applyTutorialData(Serializable entity) {
        if (entity instanceof GlobalMapEntity) {
            GlobalMapEntity globalMapEntity = (GlobalMapEntity) entity;
            GlobalData globalData = globalMapEntity.getGlobalData();
            if (globalData != null && globalData.getTutorialData() != null) {
                this.globalMapEntity = globalMapEntity;
            }
        }
        super.applyTutorialData(entity);
    }

    /**
     * The first call disables the layout and requests the images map, whose result is passed on
     * through ForwardingCallback to the controller. Each later call only recenters, and only when
     * params carry both x and y, which are then consumed.
     */
    @Override
    public void refreshContent() {
        if (params != null) {
            eternalCastle = params.getBoolean("isEternalCastle");
        }
        if (firstLoad) {
            disableLayout();
            GlobalMapLoadService globalMapLoadService = AsyncServiceFactory.createAsyncService(
                    GlobalMapLoadService.class,
                    new ForwardingCallback(controller,
                            controller.callback));
            globalMapLoadService.loadImagesMap();
        } else {
            int[] centerTiles = new int[2];
            if (params != null && params.containsKey("x") && params
                    .containsKey("y")) {
                centerTiles[0] = params.getInt("x");
                centerTiles[1] = params.getInt("y");
                params = null;
                globalMapView.centerOnTile(centerTiles[0], centerTiles[1]);
            }
        }
        // Cleared on every path, so the images map is requested once per view.
        firstLoad = false;

        // Refreshed on every call from the app-wide current entity type.
        navigationHoldingIcon.setImageResource(IconMapper
                .getPictogramForType(PelriRelV6App.currentEntityType));
    }

    @Override
    public void onLayoutReady() {
        // Opened without a model (the village's clouds, openCoordinates): the dispatcher only
        // reports the layout, so the first load of refreshContent starts from here.
        super.onLayoutReady();
        updateModel(model);
    }

    /**
     * Matches the id given to the mission icons layout in initUi.
     */
    @Override
    public Integer[] getTimerIds() {
        return new Integer[]{26};
    }


    /**
     * Restarts drawing and reapplies tutorial data. The "arg_open_village_on_refresh" flag opens
     * the clouds once and is removed; without it, pending actions run.
     */
    @Override
    public void onRefresh() {
        if (globalMapView != null) {
            globalMapView.startDrawThread();
        }
        applyTutorialData(model);
        if (params != null && params.containsKey("arg_open_village_on_refresh")) {
            disableLayout();
            showCloudsDialog();
            params.remove("arg_open_village_on_refresh");
        } else {
            handlePendingActions();
        }
    }

    /**
     * Ends the transition begun in runCallback. Drawing restarts 300 ms later, and the runnable
     * checks the view again because it may be gone by then.
     */
    @Override
    public void refreshData() {
        super.refreshData();
        inTransition = false;
        enableLayout();
        if(globalMapView !=null) {
            globalMapView.setShouldSkipNotifyForDraw(false);
            globalMapView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (globalMapView != null) {
                        globalMapView.startDrawThread();
                    }
                }
            }, 300);
        }
    }

    public final View createMenuButton(int label, int icon, int tag) {
        return menuBar.addMenuItem(label, icon, tag, clickListener);
    }

    /**
     * Adds the keys to the given bundle, or to a new one when it is null, and returns it. The top
     * padding is 150 dp in pixels; the bottom is the footer height, which is 0 before the menu bar
     * has been measured.
     */
    public final Bundle addPaddingArgs(Bundle params) {
        Bundle res = params;
        if (params == null) {
            res = new Bundle();
        }
        res.putInt("MINIMUM_PADDING_TOP_KEY", ScreenUtils.dpToPx(150.0F, getActivity()));
        res.putInt("MINIMUM_PADDING_BOTTOM_KEY", getFooterHeight());
        return res;
    }

    /**
     * Also removes the queued spinner runnable, so a spinner scheduled by prepareAd never shows
     * after loading ends.
     */
    @Override
    public void detachLoader() {
        super.detachLoader();
        if (progressBar != null) {
            progressBar.removeCallbacks(showProgressRunnable);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    /**
     * Animates the left or right margin from its current value to 0, e.g. a leftMargin of -120
     * slides to 0. The view's own layout params are modified in place and a relayout is requested
     * every frame.
     */
    public final void animateMargin(final View view, final boolean isLeft, Animator.AnimatorListener listener) {
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int start = isLeft ? params.leftMargin : params.rightMargin;
        ValueAnimator animator = ValueAnimator.ofInt(start, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isLeft) {
                    params.leftMargin = (int) animation.getAnimatedValue();
                } else {
                    params.rightMargin = (int) animation.getAnimatedValue();
                }
                view.requestLayout();
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(animDuration);
        animator.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_global_map;
    }

    public int getFooterHeight() {
        return menuBar != null ? menuBar.getHeight() : 0;
    }

    /**
     * Builds the footer: the scroll area and center are registered with handler ids 1 and 2, five
     * menu buttons are added, the empire and messages icons are wired, and the side panels get
     * layout listeners. Castles visibility comes from the "has_alliance" param until a
     * GlobalMapEntity overrides it.
     */
    public void setupMenuBar(View v) {
        menuBar = v.findViewById(R.id.menu_bar);
        View scrollView = menuBar.findViewById(R.id.scroll_view);
        handler.addView(1, scrollView,
                R.anim.footer_enter_animation, R.anim.footer_exit_animation,
                getActivity());
        View footerCenter = menuBar.findViewById(R.id.footer_center);
        handler.addView(2, footerCenter,
                R.anim.footer_enter_animation, R.anim.footer_exit_animation,
                getActivity());

        createMenuButton(R.string.global_map_search,
                R.drawable.img_menu_search, 2);
        castlesButton = createMenuButton(
                R.string.global_map_castles,
                R.drawable.img_menu_castles, 3);
        boolean hasAlliance = false;
        if (params != null) {
            hasAlliance = params.getBoolean("has_alliance");
        }
        if (castlesButton != null) {
            if (!hasAlliance) {
                castlesButton.setVisibility(View.GONE);
            } else {
                castlesButton.setVisibility(View.VISIBLE);
            }
        }
        bookmarksButton = createMenuButton(
                R.string.global_map_bookmarks,
                R.drawable.img_menu_bookmarks, 5);
        createMenuButton(R.string.global_map_boards,
                R.drawable.img_menu_boards, 6);
        createMenuButton(R.string.global_map_zones,
                R.drawable.img_menu_own, 7);

        empireIcon = menuBar.findViewById(R.id.footer_left_icon_empire);
        empireIcon.setTag(1);
        empireIcon.setOnClickListener(clickListener);
        setTouchFeedback(empireIcon);
        empireIcon.setVisibility(View.VISIBLE);

        empireLabel = menuBar.findViewById(R.id.label_empire);
        empireLabel.setVisibility(View.VISIBLE);

        messagesIcon = menuBar.findViewById(R.id.footer_right_icon_msg);
        messagesIcon.setTag(14);
        messagesIcon.setOnClickListener(clickListener);
        setTouchFeedback(messagesIcon);

        messagesBadge = menuBar
                .findViewById(R.id.messages_badge);
        // The badge starts from the "unread_messages" param, or 0 without params, until a map
        // entity supplies the real count.
        int unreadMessages = 0;
        if (params != null) {
            unreadMessages = params.getInt("unread_messages");
        }
        setMessagesBadge(unreadMessages);

        leftPanel = menuBar.findViewById(R.id.footer_left_panel);
        View left = menuBar.findViewById(R.id.footer_side_ornament_left);
        // The left panel's slide listener runs on global layout, once the panel has a size; the
        // helper keeps the observer it was registered on.
        final ViewTreeObserver observer = leftPanel.getViewTreeObserver();
        final ViewTreeObserverHelper observerHelper = new ViewTreeObserverHelper(
                observer);
        LeftPanelSlideListener onPreDrawListener = new LeftPanelSlideListener(
                this, left, observerHelper);
        observerHelper.observer.addOnGlobalLayoutListener(onPreDrawListener);
        // Side panels are registered with ids 3 and 4; the right panel receives its own layout
        // listener just below.
        handler.addView(3, leftPanel,
                R.anim.item_left_enter_animation,
                R.anim.item_left_exit_animation, getActivity());

        rightPanel = menuBar.findViewById(R.id.footer_right_panel);
        handler.addView(4, rightPanel,
                R.anim.item_right_enter_animation,
                R.anim.item_right_exit_animation, getActivity());
        View right = menuBar.findViewById(R.id.footer_side_ornament_right);
        final ViewTreeObserver rightObserver = rightPanel.getViewTreeObserver();
        final ViewTreeObserverHelper rightObserverHelper = new ViewTreeObserverHelper(
                rightObserver);
        RightPanelSlideListener rightOnPreDrawListener = new RightPanelSlideListener(
                this, right, rightObserverHelper);
        rightObserverHelper.observer.addOnGlobalLayoutListener(rightOnPreDrawListener);
    }

    /**
     * If the handler still has animations pending, it runs them all out once the view becomes
     * visible.
     */
    @Override
    public void onViewVisible() {
        super.onViewVisible();
        if (handler != null && !handler.isIdle()) {
            handler.runAllOut();
        }
    }

    /**
     * INVISIBLE rather than GONE, so the badge keeps its space when there are no unread messages.
     */
    public final void setMessagesBadge(int unreadMessages) {
        if (unreadMessages > 0) {
            messagesBadge
                    .setText(String.valueOf(unreadMessages));
            messagesBadge.setVisibility(View.VISIBLE);
        } else {
            messagesBadge.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A count of 1 shows the layout and timer without a badge, while 3 also shows "3". When the
     * countdown finishes, pending actions run only if the fragment is still added and visible. A
     * count of zero or less hides all three views and removes the click listener.
     */
    public final void setupMissionCounter(int attacksNumber, long attacksTimer, int zId,
                                          RelativeLayout attacksLayout, TextView attacksBadge, TextView attacksTimerText) {
        if (attacksNumber > 0) {
            if (attacksNumber > 1) {
                attacksBadge.setText(String.valueOf(attacksNumber));
                attacksBadge.setVisibility(View.VISIBLE);
            } else {
                attacksBadge.setVisibility(View.GONE);
            }
            attacksTimerText.setVisibility(View.VISIBLE);
            attacksLayout.setVisibility(View.VISIBLE);
            attacksLayout.setOnClickListener(clickListener);
            startCountdown(attacksTimer, zId, attacksTimerText, new TimerFinishedCallback() {
                @Override
                public void onFinished() {
                    if (isAdded() && isVisible()) {
                        handlePendingActions();
                    }
                }
            });
        } else {
            attacksLayout.setOnClickListener(null);
            attacksBadge.setVisibility(View.GONE);
            attacksTimerText.setVisibility(View.GONE);
            attacksLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isCloseable() {
        return false;
    }

    /**
     * animDuration is read here, before any view exists, so animateMargin always has it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        animDuration = getResources().getInteger(
                R.integer.village_side_elements_initial_anim_duration);
    }

    /**
     * Inflates with no parent, then initializes the UI once and keeps the layout disabled until
     * data arrives; a registered listener is told the view now exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(
                R.layout.view_global_map, null);
        setupRootView(view);
        initUiOnce(view);
        disableLayout();
        if (onViewCreatedListener != null) {
            onViewCreatedListener.onCreated();
        }
        return view;
    }

    /**
     * Cuts the map view off from this fragment, pauses it, clears its bitmap cache while ignoring
     * IllegalStateException, and cancels the pulse task. firstLoad is reset so the next view
     * starts with a full load.
     */
    @Override
    public void onDestroyView() {
        if (globalMapView != null) {
            globalMapView.setBlocksLoader(null);
            globalMapView.setGlobalMapOnTileTapListener(null);
            globalMapView.setOnGlobalMapTimerFinishedListener(null);
            globalMapView.setOnGlobalMapNavigationWidgetListener(null);
            globalMapView.pauseUpdates();
            BitmapLruCache cache = globalMapView.bitmapCache;
            if (cache != null) {
                try {
                    cache.clearCache();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            Handler timerHandler = globalMapView.pulseHandler;
            if (timerHandler != null) {
                timerHandler.removeCallbacks(globalMapView.pulseTask);
            }
        }
        firstLoad = true;
        super.onDestroyView();
    }

    /**
     * The tag stores the current state on the widget. Ordinal 0 shows the zoom-out image and
     * ordinal 1 the zoom-in image; any other ordinal passes resource id 0.
     */
    public final void setZoomState(IsometricGlobalMapView.ZoomState zoomState) {
        zoomWidget.setTag(zoomState);
        int ordinal = zoomState.ordinal();
        int drawable = 0;
        if (ordinal == 0) {
            drawable = R.drawable.widget_global_map_zoom_out;
        } else if (ordinal == 1) {
            drawable = R.drawable.widget_global_map_zoom_in;
        }
        zoomWidget.setImageResource(drawable);
    }

    /**
     * Forwards the dialog's ready view to notifyListeners. If showFragment returns false, the
     * layout and root view are re-enabled so the screen does not stay locked.
     */
    public final void showMissionsDialog(Bundle bundle) {
        ((MissionsDialogFragment) dialogs.get("MissionsDialog")).layoutListener = new MissionsDialogFragment.MissionsResultCallback() {
            @Override
            public void onViewReady(AbstractView<? extends Serializable, ? extends ViewController> view) {
                notifyListeners(view);
            }
        };
        if (!showFragment(dialogs.get("MissionsDialog"), "MissionsDialog", bundle)) {
            enableLayout();
            enableRootView();
        }
    }

    /**
     * Only after cloudsShown is set and while no clouds dialog is attached, the map is paused and
     * the clouds are shown; otherwise the screen is simply re-enabled. The secondary action loads
     * the current village and clears the map's bitmap cache.
     */
    public final void showCloudsDialog() {
        if (cloudsShown && getActivity().getSupportFragmentManager().findFragmentByTag("CloudsDialog") == null) {
            globalMapView.pauseUpdates();
            globalMapView.stopDrawThread();
            detachLoader();
            ActionCallback callback = new ActionCallback() {
                public boolean started = false;

                @Override
                public void onPrimary() {
                }

                @Override
                public void onSecondary() {
                    // Runs only once: load the village and drop the cached map bitmaps
                    if (!started) {
                        started = true;
                        VillageTabCallback tabCallback = new VillageTabCallback(controller, controller.callback);
                        AsyncServiceFactory.getVillageAsyncService(tabCallback).loadCurrentVillage();
                        BitmapLruCache cache = globalMapView.bitmapCache;
                        if (cache != null) {
                            try {
                                cache.clearCache();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
            TransitionDialog.newInstance(0, 17, 17, true, callback)
                    .show(getActivity().getSupportFragmentManager(), "CloudsDialog");
        } else {
            enableRootView();
            enableLayout();
        }
    }

    /**
     * Marks the clouds as shown even after a failure, so showCloudsDialog can still open them
     * later.
     */
    @Override
    public void onFailure() {
        cloudsShown = true;
    }

    /**
     * Forces a block reload, then handles one-shot params. "freeVassal" either asks for
     * confirmation or frees the vassal at once, depending on settings, and "error_msg" shows an
     * error dialog; both keys are removed so they run only once.
     */
    public final void handlePendingActions() {
        globalMapView.reloadBlocks(true, 0L);
        if (params != null) {
            if (params.containsKey("freeVassal")) {
                final int vassalId = params.getInt("vassalId");
                if (OtherSettingsFragment.isConfirmationsEnabled()) {
                    AppUtils.newInfoDialog(R.string.vassal_free_message, new VassalTributeConfirmListener(this, vassalId))
                            .show(getFragmentManager(), "");
                } else {
                    AsyncServiceFactory.createAsyncService(VassalTributeAsyncService.class,
                            new GlobalMapCallback(controller, controller.callback, vassalIds)).freeVassal(vassalId);
                }
                params.remove("freeVassal");
            }
            if (params.containsKey("error_msg")) {
                String errorMsg = params.getString("error_msg");
                params.remove("error_msg");
                showErrorDialogWithCallback(errorMsg, null);
            }
        }
    }

    /**
     * Stops the pulse task, flags the view as stopped, and empties the bitmap tracker after
     * canceling each of its tags.
     */
    @Override
    public void onStop() {
        super.onStop();
        Handler timerHandler = globalMapView.pulseHandler;
        if (timerHandler != null) {
            timerHandler.removeCallbacks(globalMapView.pulseTask);
        }
        globalMapView.stopped = true;
        TrackingBitmapListener imageLoader = globalMapView.bitmapTracker;
        // Cancel every pending Picasso request started by the map
        for (String tag : imageLoader.entries.keySet()) {
            Picasso.get().cancelTag(tag);
        }
        imageLoader.entries.clear();
    }

    /**
     * Requests map search details; the result goes to the activity callback labeled with
     * MapSearchFragment.
     */
    public void loadMapSearchDetails() {
        AsyncServiceFactory.createAsyncService(MapSearchTabDetailsService.class,
                new AsyncServiceCallbackForView(controller.callback, MapSearchFragment.class))
                .mapSearchDetails(true);
    }

    /**
     * Registers the barbarian widget with the handler, using its own view id as the key.
     */
    public void animateBarbarianWidget() {
        handler.addView(R.id.barbarian_search_widget, barbarianSearchWidget, R.anim.item_right_enter_animation, R.anim.item_right_exit_animation, getActivity());
    }

    /**
     * Shows the widget only when the entity reports barbarian search.
     */
    public void updateBarbarianSearch(GlobalMapEntity entity) {
        if (barbarianSearchWidget != null) {
            if (entity.hasBarbarianSearch()) {
                barbarianSearchWidget.setVisibility(View.VISIBLE);
            } else {
                barbarianSearchWidget.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only schedules the spinner; detachLoader cancels it if loading ends within 500 ms.
     */
    @Override
    public void prepareAd() {
        if (progressBar != null) {
            progressBar.postDelayed(showProgressRunnable,
                    500L);
        }
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle options, int buttonClicked) {

    }

}
