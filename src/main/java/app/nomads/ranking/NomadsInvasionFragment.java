/*
 * Hosts a three-tab Nomads invasion screen (rules, rewards, schedule) under a header whose binder
 * is chosen by AppUtils.flagThree, and reacts to service results and header clicks. setupHeader
 * must run before initUi, because initUi adds headerBinder's view to the tab bar and creates the
 * shared CountdownManager. The schedule tab reads that tracker through its parent, and the header
 * binds to it in refreshContent. onResult either re-enables the UI on error, starts downloads,
 * switches the process-wide realm settings and loads the village, or reloads the Nomads page. The
 * register button either switches realm and loads it, or registers for the invasion.
 */
package app.nomads.ranking;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import app.animation.flash.AppUtils;
import app.countdown.CountdownManager;
import app.ui.controller.ScreenController;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import ui.nomads.NomadsController;
import ui.nomads.NomadsControllerCallback;
import ui.nomads.NomadsRefreshCallback;
import tabs.TabContent;
import tabs.TabHostFragment;
import app.village.ui.VillageFragment;
import app.ui.helpers.ActivityRouter;
import app.ui.helpers.FlagHolder;
import app.ui.helpers.LocaleHelper;
import app.auth.util.SessionUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsAbstractEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.nomads.NomadsAsyncService;

/**
 * View controller for presenting Nomads invasion information via Tab pattern.
 * This Fragment comprises three other Fragments in its content: {@link NomadsRulesFragment},
 * {@link NomadsRewardsFragment} and {@link NomadsScheduleFragment}
 */
public class NomadsInvasionFragment extends TabHostFragment implements CountdownManager.CountdownListener, View.OnClickListener, HoldingsController.HoldingListener {

    /**
     * Created in initUi and reset in onDestroyView; child tabs such as NomadsScheduleFragment
     * register their own entries on it, and any finished entry reloads the page.
     */
    public CountdownManager tracker;
    /**
     * Last VillageEntity received in onResult; loadVillage passes it to openVillage, possibly
     * later once the view is visible.
     */
    public VillageEntity village;
    /**
     * True when loadVillage was called while the fragment was not visible; onViewVisible retries
     * the load and clears it.
     */
    public boolean pendingLoad;
    /**
     * Started or register variant picked in setupHeader; its view is inflated there and attached
     * in initUi.
     */
    public NomadsHeaderBinder headerBinder;

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object data, Bundle methodInfo) {
        // Only BaseEntity results are handled; any other object is ignored and the layout keeps
        // whatever enabled state it has.
        if (data != null && data instanceof BaseEntity) {
            BaseEntity baseEntity = (BaseEntity) data;
            handleEntityMessage(baseEntity);

            Message[] messages;
            // Only the first message is inspected, so messages of type [3, 1] count as an error
            // but [1, 3] do not; on error the UI is re-enabled so the user can act again.
            boolean hasError = baseEntity.hasError() || ((messages = baseEntity.getMessages()) != null && messages.length > 0 && messages[0] != null && messages[0].getType() == 3);
            if (hasError) {
                enableRootView();
                enableLayout();
                return;
            }

            if (data instanceof VillageEntity) {
                village = (VillageEntity) data;
                VillageEntity.DownloadItem[] downloadItems = village.getDownloads();
                // The loader is detached before either branch, so it is gone whether downloads
                // start or a realm switch follows.
                detachLoader();
                if (downloadItems != null) {
                    long totalSize = village.getTotalSize();
                    getActivity();
                    boolean isIncomplete = !FlagHolder.isEnabled();
                    if (isIncomplete) {
                        // With the flag off the expected download size is cut to 80%, e.g.
                        // 1000 becomes 800.
                        totalSize = (long) (0.8f * totalSize);
                    }
                    downloadItems(downloadItems, totalSize);
                } else if (model instanceof NomadsAbstractEntity) {
                    NomadsAbstractEntity entity = (NomadsAbstractEntity) model;
                    NomadsAbstractEntity.RealmData currentRealm = entity.getRealmData();

                    // These process-wide realm settings are written before the layout is disabled
                    // and the village load below is started.
                    PelriRelV6App.setBaseUrl(currentRealm.getRealmUrl());
                    PelriRelV6App.isRemoteConfigLoaded = true;
                    PelriRelV6App.resetState();
                    PelriRelV6App.selectedServerId = currentRealm.getId();

                    // A result without global data or locked features keeps the previous
                    // lockedFeatures map instead of clearing it.
                    Map<String, GlobalData.LockedFeatureInfo> lockedFeatures = baseEntity.getGlobalData() == null ? null : baseEntity.getGlobalData().getLockedFeatures();
                    if (lockedFeatures != null) {
                        PelriRelV6App.lockedFeatures = lockedFeatures;
                    }

                    // The locale is applied only when the realm carries language info; commit()
                    // writes the preference synchronously before the village load starts.
                    if (currentRealm.getLanguageInfo() != null) {
                        //update app language
                        String langString = currentRealm.getLanguageInfo().getCode();
                        LocaleHelper.applyLocale(langString, currentRealm.getRulesId());

                        //set preference for newly selected locale
                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
                        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
                        edit.putString("newDefaultLanguage", langString);
                        edit.commit();
                    }

                    // Input stays disabled while the supported views are initialised and the
                    // village is opened, or queued if the view is hidden.
                    disableLayout();
                    loadSupportedViewsInit();
                    loadVillage();
                }
            } else if (data instanceof RequestResultEntity) {
                // A RequestResultEntity means an action finished, so the page for the currently
                // selected tab is fetched again with input blocked.
                disableRootView();
                disableLayout();
                NomadsController controller = (NomadsController) this.controller;
                controller.loadNomadsPage(selectedTab);
            }
        }
    }

    @Override
    public void onCountdownFinished(int countdownId) {
        NomadsController controller = (NomadsController) this.controller;
        controller.loadNomadsPage(this.selectedTab);
    }

    @Override
    public void setupHeader(LayoutInflater inflater, ViewGroup parent) {
        super.setupHeader(inflater, parent);

        // The header variant depends only on AppUtils.flagThree at the time the header is built.
        if (AppUtils.flagThree) {
            headerBinder = new NomadsStartedHeaderBinder();
        } else {
            headerBinder = new NomadsRegisterHeaderBinder();
        }

        // Inflated without attaching to parent; initUi inserts it into tabBarHeader.
        headerBinder.view = inflater.inflate(headerBinder.getLayoutId(), parent, false);
    }

    @Override
    public void initUi(View root) {
        ((ScreenController) this.controller).updateListener = this;
        super.initUi(root);
        // Index 0 puts the Nomads header above any views the base class already added to the tab
        // bar header.
        tabBarHeader.addView(headerBinder.view, 0);
        headerBinder.bindListeners(this);

        // Created after the header is bound; the fragment itself receives onCountdownFinished.
        tracker = new CountdownManager(this);
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        // The cast assumes the model is a NomadsAbstractEntity; the header gets the shared tracker
        // so its countdowns run on the same manager as the tabs.
        NomadsAbstractEntity entity = (NomadsAbstractEntity) model;
        headerBinder.bindEntity(entity, tracker);
    }

    @Override
    public TabAdapter createTabAdapter() {
        // Tab order is fixed: rules, rewards, schedule.
        final ArrayList tabContents = new ArrayList();
        tabContents.add(new NomadsRulesFragment());
        tabContents.add(new NomadsRewardsFragment());
        tabContents.add(new NomadsScheduleFragment());
        return new TabAdapter(tabContents) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> item) {
                // A tab of any other type gets an empty label.
                String text = "";
                if (item instanceof NomadsRulesFragment) {
                    text = NomadsInvasionFragment.this.getString(R.string.rules);
                } else if (item instanceof NomadsRewardsFragment) {
                    text = NomadsInvasionFragment.this.getString(R.string.world_boss_rewards_tab);
                } else if (item instanceof NomadsScheduleFragment) {
                    text = NomadsInvasionFragment.this.getString(R.string.nomad_schedule);
                }
                return NomadsInvasionFragment.this.createTabButton(text);
            }
        };
    }

    @Override
    public String getTitle() {
        return getString(R.string.nomad_invasion_title);
    }

    /**
     * Loads the current village using the controller when this view is visible, otherwise marks
     * the load as pending until the view becomes visible.
     */
    public void loadVillage() {
        // When hidden, the request is deferred instead of dropped; onViewVisible calls back here.
        if (isVisible) {
            pendingLoad = false;
            ((ScreenController) this.controller).openVillage(village, this.params);
        } else {
            pendingLoad = true;
        }
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        if (pendingLoad) {
            loadVillage();
        }
    }

    @Override
    public void onClick(View view) {
        // Input is blocked first; each branch re-enables it unless it starts a request.
        disableRootView();
        disableLayout();
        int id = view.getId();
        switch (id) {
            // The participants tooltip is shown and input is released immediately, since nothing
            // is pending.
            case R.id.participants_layout:
                showTooltip(getString(R.string.participants), view);

                enableRootView();
                enableLayout();

                break;
            case R.id.register_btn:
                if (model instanceof NomadsAbstractEntity) {
                    NomadsAbstractEntity entity = (NomadsAbstractEntity) model;
                    // A started invasion moves the player into the invasion realm; otherwise
                    // registration is attempted when allowed.
                    if (entity.getNomadsInvasionStarted()) {
                        NomadsAbstractEntity.RealmData currentRealm = entity.getRealmData();

                        Fragment callbackFragment = getCallbackFragmentManager().findFragmentByTag(ActivityRouter.getDefaultScreenClass().getCanonicalName());

                        // Resetting the village view's last tile to -1 makes it forget the
                        // previous position before the realm changes.
                        if (callbackFragment != null && callbackFragment instanceof VillageFragment) {
                            VillageFragment f = (VillageFragment) callbackFragment;
                            f.lastTileX = -1;
                            f.lastTileY = -1;
                        }

                        // Shared state is reset, then the base URL, remote-config flag and server
                        // id are set to the invasion realm before the realm request is sent.
                        AppUtils.resetSharedState();
                        PelriRelV6App.setBaseUrl(currentRealm.getRealmUrl());
                        PelriRelV6App.isRemoteConfigLoaded = true;
                        PelriRelV6App.selectedServerId = currentRealm.getId();

                        // The realm's view config replaces this fragment's and the realm id is
                        // stored as the player's last realm.
                        this.viewConfig = currentRealm.getViewConfig();
                        SessionUtils.setPlayerLastRealm(currentRealm.getId());

                        NomadsController controller = (NomadsController) this.controller;
                        int realmId = currentRealm.getId();
                        // Input stays disabled here; the village service loads the realm with a
                        // NomadsControllerCallback wrapping this controller.
                        AsyncServiceFactory.getVillageAsyncService(new NomadsControllerCallback(controller, controller.callback)).loadRealm(realmId);
                    } else if (entity.getCanRegister()) {
                        NomadsController controller = (NomadsController) this.controller;
                        // Registration uses entity.getRealm(), not the realm data used in the
                        // started branch.
                        int registerRealm = entity.getRealm();
                        AsyncServiceFactory.createAsyncService(NomadsAsyncService.class, new NomadsRefreshCallback(controller, controller.callback)).registerInNomadsRealm(registerRealm);
                    } else {
                        // Neither started nor registrable, so nothing is sent and input is
                        // released.
                        enableRootView();
                        enableLayout();
                    }
                } else {
                    enableRootView();
                    enableLayout();
                }
                break;
            default:
                enableRootView();
                enableLayout();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // tracker is null if initUi never ran; resetting it before super stops its countdowns
        // before the view is torn down.
        if (tracker != null) {
            tracker.reset();
        }
        super.onDestroyView();
    }
}
