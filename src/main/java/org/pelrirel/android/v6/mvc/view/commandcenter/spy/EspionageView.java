/*
 * Shows the espionage screen for one target (an alliance, a player, an NPC holding or a barbarian
 * camp): a grid of the target's holdings, the spy missions of the selected holdings, and a footer
 * of mass infiltrate, retreat and last-report buttons. loadEspionage picks a load call on
 * EspionageAsyncService from the first holding's type and the historyLog flag. onResult receives
 * the replies and either patches the mission list in place, opens a dialog or reloads, while
 * refreshContent rebuilds everything from the model. While a request runs, the layout and root
 * view stay disabled until a branch re-enables them. The adapter's selectedIds is shared state
 * that the adapter writes and updateMissionList, getSelectedHoldingIds and the mass actions read.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.spy;

import game.client.app.core.common.utils.DialogUtils;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import app.countdown.CountdownManager;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.helpers.IconMapper;
import app.ui.helpers.ViewUtils;
import app.ui.controller.ViewController;
import app.spy.AllianceBundleForwardCallback;
import app.spy.EspionageViewCallback;
import app.spy.MassEspionageAllianceCallback;
import app.spy.MassEspionagePlayerCallback;
import app.spy.PlayerIdCallback;
import app.spy.RetreatAllCallback;
import app.spy.EspionageRetreatCallback;
import app.spy.SendSpiesOrCastleCallback;
import app.spy.SpyMissionSerializableCallback;
import app.spy.ZennoVoAction;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import l.a.a.a.r.a.callbacks.RankingHostView;
import l.a.a.a.r.a.callbacks.RankingHost;
import app.ui.list.AbstractView;
import app.commandcenter.espionage.EspionageDismissListener;
import app.commandcenter.espionage.EspionageInviteListener;
import app.commandcenter.espionage.SelectAllClickListener;
import app.commandcenter.espionage.SelectableClickListener;
import app.commandcenter.espionage.SpyMissionAdapter;
import app.ranking.AllianceRankingDialog;
import app.ranking.RankingPlayerDialog;
import app.animation.flash.AppUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.HoldingImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.WrapContentLinearLayoutManager;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageNPCEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.IEspionageEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.InfiltrateSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.RetreatSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyAlliance;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyUser;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

/**
 * Serves as the single click listener for the footer buttons, the header name and the items of
 * both adapters, since this view is passed to HoldingsAdapter and SpyMissionAdapter; it also
 * receives countdown finish events from its CountdownManager.
 */
public class EspionageView extends AbstractView<IEspionageEntity, ZennoVoAction> implements View.OnClickListener, HoldingsController.HoldingListener, CountdownManager.CountdownListener {

    /**
     * Set when a finished countdown starts a reload, so timers finishing right after it do not
     * start more reloads; cleared again by onResult and refreshContent.
     */
    public boolean refreshRequested;
    public SpyHeaderView headerView;
    /**
     * Created in initUi and shared with the mission adapter; reset on pause, then reset and set to
     * null on destroy.
     */
    public CountdownManager countdownManager;
    public View missionsHeader;
    public RecyclerView holdingsRecycler;
    public RecyclerView missionsRecycler;
    public SpyFooterLevelsView footerLevels;
    public IOButton infiltrateMassButton;
    public IOButton retreatMassButton;
    public IOButton lastReportMassButton;
    public HoldingsAdapter holdingsAdapter;
    public SpyMissionAdapter missionAdapter;
    /**
     * Read from params in initUi; when true, loads use the log variants and the mass buttons stay
     * hidden.
     */
    public boolean historyLog;
    public TextView massEspionageLabel;

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle bundle) {
        // Cleared first so a countdown finishing after this reply can start a new reload.
        refreshRequested = false;
        detachLoader();

        // A null result also arrives from loadEspionage and the send action when no request
        // applies; it only re-enables the UI.
        if (result != null && model != null) {
            // Every non-null result is handled as a BaseEntity so its server message is shown
            // before the dispatch on the concrete type.
            BaseEntity entity = (BaseEntity) result;
            handleEntityMessage(entity);
            // A blocking message skips the type dispatch and reloads the screen through the else
            // branch at the end.
            if (!hasBlockingMessage(entity)) {

                // A plain message result carries no espionage data, so the screen reloads to show
                // what the action changed.
                if (result instanceof MessageEntity) {
                    loadEspionage();
                } else if (result instanceof RankingAlliancesDialogEntity) {
                    RankingAlliancesDialogEntity rankingAllianceEntity = (RankingAlliancesDialogEntity) result;
                    // Opens the alliance ranking dialog with the host activity as callback; the
                    // espionage screen stays underneath, so the UI is re-enabled at once.
                    RankingHostView rankingDialog = AppUtils.createDialogController(AllianceRankingDialog.class);
                    rankingDialog.callback = (ViewController.Callback) getActivity();
                    BaseLoadingDialog fragment = AppUtils.createModelFragment(AllianceRankingDialog.class, rankingAllianceEntity, rankingDialog, bundle, null);
                    fragment.show(getFragmentManager(), "playerDialog");
                    enableRootView();
                    enableLayout();
                } else if (result instanceof RankingPlayersDialogEntity) {
                    RankingPlayersDialogEntity rankingPlayerEntity = (RankingPlayersDialogEntity) result;
                    RankingHost rankingDialog = AppUtils.createDialogController(RankingPlayerDialog.class);
                    rankingDialog.callback = (ViewController.Callback) getActivity();
                    BaseLoadingDialog fragment = AppUtils.createModelFragment(RankingPlayerDialog.class, rankingPlayerEntity, rankingDialog, bundle, null);
                    // Unlike the alliance branch, the player dialog gets dismiss and invite
                    // listeners that point back to this view.
                    EspionageDismissListener dismissListener = new EspionageDismissListener(this);
                    fragment.dismissListeners.add(dismissListener);
                    fragment.listener = new EspionageInviteListener(this);
                    fragment.show(getFragmentManager(), "playerDialog");
                    enableRootView();
                    enableLayout();
                } else if (result instanceof RetreatSpiesEntity) {
                    RetreatSpiesEntity retreatEntity = (RetreatSpiesEntity) result;
                    // The mission is read from the reply's bundle under the SpyMission simple
                    // class name, updated locally and swapped into the adapter without a reload.
                    SpyMission mission = (SpyMission) bundle.getSerializable(SpyMission.class.getSimpleName());
                    mission.setTravelTime(retreatEntity.getReturningIn());
                    // State 2 is one of the two states updateActionButtons treats as ended, so the
                    // footer buttons are recomputed right after.
                    mission.setSpyState(2);
                    missionAdapter.replaceMission(mission);
                    updateActionButtons();
                    enableRootView();
                    enableLayout();
                } else if (result instanceof InfiltrateSpiesEntity) {
                    InfiltrateSpiesEntity infiltrateEntity = (InfiltrateSpiesEntity) result;
                    // On success the mission moves to state 1 and its report is requested with a
                    // fresh copy of params, leaving the UI disabled for that reply; on failure the
                    // whole screen reloads.
                    if (infiltrateEntity.isSuccessfull()) {
                        SpyMission mission = (SpyMission) bundle.getSerializable(SpyMission.class.getSimpleName());
                        mission.setSpyState(1);
                        missionAdapter.replaceMission(mission);
                        Bundle reportParams = copyParamsBundle();
                        controller.loadZennoVoByType(mission.getMissionId(), false, DialogUtils.toDialogType(mission.getHoldingType()), reportParams);
                    } else {
                        loadEspionage();
                    }
                }
            } else
                loadEspionage();
        } else if (result == null) {
            enableRootView();
            enableLayout();
        }
    }

    @Override
    public void onCountdownFinished(int tag) {
        // Several mission timers can end close together; only the first starts a reload until a
        // result or refreshContent clears the flag.
        if (!refreshRequested) {
            refreshRequested = true;
            disableLayout();
            disableRootView();
            loadEspionage();
        }

    }

    @Override
    public void initUi(View view) {
        // Makes this view the controller's update listener; loadEspionage and the send action call
        // it directly with null when they start no request.
        controller.updateListener = this;
        if (params != null) {
            // A missing key defaults to false, which selects the live loads rather than the log
            // variants.
            historyLog = params.getBoolean("in_espionage_history_log", false);
        }

        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        // Inflated against baseViewFooter for its layout params but attached only after its
        // buttons are wired, at addView below.
        View footer = inflater.inflate(R.layout.component_footer_mass_espionage, baseViewFooter, false);

        ViewUtils.setMarginsKeepDefaults(baseViewFooter.findViewById(R.id.footer_top_divider), 0, 0, 0, 0);
        footerLevels = (SpyFooterLevelsView) footer.findViewById(R.id.spy_footer_levels);
        infiltrateMassButton = (IOButton) footer.findViewById(R.id.spy_infiltrate_mass);
        infiltrateMassButton.setOnClickListener(this);
        retreatMassButton = (IOButton) footer.findViewById(R.id.retreat_mass);
        retreatMassButton.setOnClickListener(this);
        lastReportMassButton = (IOButton) footer.findViewById(R.id.last_report_mass);
        lastReportMassButton.setOnClickListener(this);
        massEspionageLabel = (TextView) footer.findViewById(R.id.mass_espionage_lbl);
        baseViewFooter.addView(footer);
        showFooter();

        holdingsRecycler = (RecyclerView) view.findViewById(R.id.holdings_recycler);
        holdingsRecycler.setNestedScrollingEnabled(false);
        // Holdings are laid out five per row in a vertical grid, with nested scrolling off.
        holdingsRecycler.setLayoutManager(new GridLayoutManager(view.getContext(), 5, GridLayoutManager.VERTICAL, false));
        holdingsAdapter = new HoldingsAdapter(this);
        holdingsRecycler.setAdapter(holdingsAdapter);

        // Change animations are switched off, both by zero duration and by the default animator's
        // flag, so toggling a tile's selection redraws it without a cross-fade.
        holdingsRecycler.getItemAnimator().setChangeDuration(0);
        DefaultItemAnimator itemAnimator = ((DefaultItemAnimator) holdingsRecycler.getItemAnimator());
        itemAnimator.setSupportsChangeAnimations(false);

        // A holding id passed in params starts out selected; the key is removed so
        // copyParamsBundle does not pass it on to later requests.
        if (params != null && params.containsKey("initial_selected_holding_id")) {
            int initialSelectedId = params.getInt("initial_selected_holding_id");
            params.remove("initial_selected_holding_id");
            holdingsAdapter.selectedIds.put(initialSelectedId, true);
        }

        missionsHeader = view.findViewById(R.id.missions_list_header);
        missionsRecycler = (RecyclerView) view.findViewById(R.id.missions_recycler);
        missionsRecycler.setNestedScrollingEnabled(false);
        missionsRecycler.setLayoutManager(new WrapContentLinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
        countdownManager = new CountdownManager(this);
        // The mission adapter shares the countdown manager, whose finish events reach
        // onCountdownFinished, and uses this view for its item clicks.
        missionAdapter = new SpyMissionAdapter(countdownManager, this, true);
        missionsRecycler.setAdapter(missionAdapter);

        headerView = (SpyHeaderView) view.findViewById(R.id.spy_header);
    }

    @Override
    public void pauseView() {
        // Stops the mission countdowns while the view is paused; onViewVisible rebuilds the
        // mission list when it returns.
        super.pauseView();
        if (countdownManager != null) {
            countdownManager.reset();
        }
    }

    @Override
    public void refreshContent() {
        // With no holdings there is nothing to show, so the view dismisses itself instead of
        // rendering an empty screen.
        if (model == null || model.getHoldings() == null || model.getHoldings().length == 0) {
            dismissView();
        } else {
            refreshRequested = false;
            // The alliance takes precedence over the user; a user is not shown when the first
            // holding has type 8, and with no target the header gets no name, -1 points and no
            // listener.
            if (model.getSpyAlliance() != null) {
                SpyAlliance alliance = model.getSpyAlliance();
                headerView.setSpyTarget(alliance.getName(), false, alliance.getPoints(), this);
            } else if (model.getSpyUser() != null && getFirstHoldingType() != 8) {
                SpyUser user = model.getSpyUser();
                headerView.setSpyTarget(user.getName(), true, user.getPoints(), this);
            } else {
                headerView.setSpyTarget(null, true, -1, null);
            }
            HoldingItem[] holdings = model.getHoldings();
            if (holdings != null && holdings.length > 0) {
                // A fresh list is built each time so the select-all marker is inserted only once.
                holdingsAdapter.items = new ArrayList<>();
                holdingsAdapter.items.addAll(Arrays.asList(holdings));
                // the "select all" item is shown only when there is more than one holding
                if (holdingsAdapter.items.size() > 1) {
                    // With the marker at position 0, adapter positions are one ahead of the
                    // indexes in model.getHoldings().
                    holdingsAdapter.items.add(0, new SelectHoldingItem());
                }
                // A lone holding is always selected; earlier selections are kept, since
                // selectedIds is only cleared when there are no holdings.
                if (holdings.length == 1) {
                    holdingsAdapter.selectedIds.put(holdings[0].getId(), true);
                }
            } else {
                holdingsAdapter.items = null;
                holdingsAdapter.selectedIds.clear();
            }
            holdingsAdapter.notifyDataSetChanged();
            // updateMissionList reads the items and selection set just above, so it must run after
            // them.
            updateMissionList();
            footerLevels.updateLevels(model.getEspionageLevelOwn(), model.getEspionageLevelEmperor(), model.getEspionageLevelAlliance());
            updateActionButtons();
        }
    }

    /**
     * Returns the raw type of the first holding, or 0 when the model, the array or its first entry
     * is missing; loads, owner lookup and mass actions all key on this one holding.
     */
    public final int getFirstHoldingType() {
        return model != null && model.getHoldings() != null && model.getHoldings().length > 0
                && model.getHoldings()[0] != null ? model.getHoldings()[0].getHoldingType() : 0;
    }

    @NonNull
    public final Bundle copyParamsBundle() {
        Bundle bundle = new Bundle();
        if (params != null) {
            bundle.putAll(params);
        }
        return bundle;
    }

    /**
     * Walks model.getHoldings() rather than the adapter, so the select-all marker is never
     * included and ids of holdings no longer in the model are dropped. Returns null, not an empty
     * array, when nothing is selected. Example: holdings 11, 12 and 13 with 11 and 13 selected
     * give {11, 13}.
     */
    public final int[] getSelectedHoldingIds() {
        int[] selectedIdsArray = null;
        ArrayList<Integer> selectedIds = new ArrayList<>();
        SparseBooleanArray selectedHoldingIds = holdingsAdapter.selectedIds;
        for (HoldingItem holdingItem : model.getHoldings()) {
            if (selectedHoldingIds.get(holdingItem.getId(), false)) {
                selectedIds.add(holdingItem.getId());
            }
        }
        int size = selectedIds.size();
        if (size > 0) {
            selectedIdsArray = new int[size];
            for (int i = 0; i < size; i++) {
                selectedIdsArray[i] = selectedIds.get(i);
            }
        }
        return selectedIdsArray;
    }

    /**
     * Maps the first holding's type to a dialog type and reads the matching owner's id; other
     * types, or a null model, yield -1, which the mass actions reject since they require a
     * positive id.
     */
    public final int getSelectedOwnerId() {
        int firstHoldingType = DialogUtils.toDialogType(getFirstHoldingType());
        int ownerId = -1;
        if (model != null) {
            // dialog types: 1 alliance, 2 player, 3 NPC, 4 barbarian camp
            if (firstHoldingType == 2) {
                ownerId = model.getSpyUser().getId();
            } else if (firstHoldingType == 1) {
                ownerId = model.getSpyAlliance().getId();
            } else if (firstHoldingType == 3) {
                // NPC owners are read from the model itself, which for this dialog type must be an
                // EspionageNPCEntity.
                ownerId = ((EspionageNPCEntity) model).getToOwnerId();
            } else if (firstHoldingType == 4) {
                ownerId = model.getSpyUser().getId();
            }
        }
        return ownerId;
    }

    /**
     * Disables the UI, then loads by the first holding: alliances and players by owner id, NPCs by
     * holding id, barbarian camps by both, with the log variant and true when historyLog is set.
     * Example: a dialog type of 2 and a user with id 42 call loadEspionagePlayer(42).
     */
    public final void loadEspionage() {
        if (model != null) {
            disableRootView();
            disableLayout();
            Bundle bundle = copyParamsBundle();
            int holdingType = 0;
            int holdingId = 0;
            if (model != null && model.getHoldings() != null && model.getHoldings().length > 0
                    && model.getHoldings()[0] != null) {
                HoldingItem firstHolding = model.getHoldings()[0];
                holdingType = firstHolding.getHoldingType();
                holdingId = firstHolding.getId();
            }
            ZennoVoAction controller = this.controller;
            int dialogType = DialogUtils.toDialogType(holdingType);
            SpyUser user = model.getSpyUser();
            SpyAlliance alliance = model.getSpyAlliance();
            // One service instance is created per load, bound to a callback that holds this copy
            // of params.
            EspionageAsyncService as = AsyncServiceFactory.createAsyncService(EspionageAsyncService.class, new EspionageViewCallback(controller, controller.callback, bundle));
            // dialog types: 1 alliance, 2 player, 3 NPC, 4 barbarian camp
            if (dialogType == 1 && alliance != null) {
                if (historyLog)
                    as.loadEspionageAllianceLog(alliance.getId(), true);
                else
                    as.loadEspionageAlliance(alliance.getId());
            } else if (dialogType == 2 && user != null) {
                if (historyLog)
                    as.loadEspionagePlayerLog(user.getId(), true);
                else
                    as.loadEspionagePlayer(user.getId());
            } else if (dialogType == 3) {
                if (historyLog)
                    as.loadEspionageNPCLog(holdingId, true);
                else
                    as.loadEspionageNPC(holdingId);
            } else if (dialogType == 4 && user != null) {
                if (historyLog)
                    as.loadEspionageBarbarianCampLog(user.getId(), holdingId, true);
                else
                    as.loadEspionageBarbarianCamp(user.getId(), holdingId);
            } else {
                // Reached when the needed owner is missing or the type matches none of the four;
                // the null result re-enables the UI.
                controller.updateListener.onResult(null, bundle);
            }
        } else {
            // Without a model nothing can be loaded, so the UI is re-enabled rather than left
            // waiting for a reply.
            enableRootView();
            enableLayout();
        }
    }

    /**
     * First looks for any mission that has not ended; only then, outside the history log and with
     * at least two missions across all holdings, are buttons shown. Retreat then always shows,
     * infiltrate follows isCanMassInfiltrate, and last report needs both isLastReportAvailable and
     * infiltrate. Example: two holdings with one active mission each give totalCount 2 and allow
     * the buttons, while one holding with one mission hides all three.
     */
    public final void updateActionButtons() {
        // missions in spy states 2 and 3 do not count as active
        boolean hasEnded = true;
        for (HoldingItem holding : model.getHoldings()) {
            if (holding.getMissions() != null) {
                for (SpyMission mission : holding.getMissions()) {
                    if (mission.getSpyState() != 2 && mission.getSpyState() != 3) {
                        hasEnded = false;
                        // This break leaves only the mission loop; the check below ends the
                        // holding loop as well.
                        break;
                    }
                }
            }
            if (!hasEnded) {
                break;
            }
        }
        boolean hasRetreatButton = false;
        boolean hasInfiltrateButton = false;
        boolean hasLastReportButton = false;
        if (!hasEnded && !historyLog) {
            // mass actions are offered only when there is more than one mission
            int totalCount = 0;
            if (model != null && model.getHoldings() != null) {
                for (HoldingItem holding : model.getHoldings()) {
                    if (holding.getMissions() != null) {
                        totalCount += holding.getMissions().size();
                        // Counting stops at 2 because only "more than one" matters.
                        if (totalCount > 1) {
                            break;
                        }
                    }
                }
            }
            // True for zero or one mission in total, whatever the number of holdings.
            boolean singleHolding = totalCount <= 1;
            if (!singleHolding) {
                // The infiltrate button's label depends on whether spies are already infiltrated.
                if (model.isHaveSpiesInfiltrated()) {
                    infiltrateMassButton.setText(R.string.command_center_espionage_spy_btn);
                } else {
                    infiltrateMassButton.setText(R.string.command_center_espionage_infiltrate_btn);
                }
                hasLastReportButton = model.isLastReportAvailable();
                hasInfiltrateButton = model.isCanMassInfiltrate();
                if (!hasInfiltrateButton) {
                    hasLastReportButton = false;
                }
                hasRetreatButton = true;
            }
        }
        ViewUtils.setVisible(infiltrateMassButton, hasInfiltrateButton);
        ViewUtils.setVisible(retreatMassButton, hasRetreatButton);
        ViewUtils.setVisible(lastReportMassButton, hasLastReportButton);
        // The label shows whenever at least one mass button does.
        ViewUtils.setVisible(massEspionageLabel, hasInfiltrateButton || hasRetreatButton || hasLastReportButton);
    }

    /**
     * Rebuilds the mission list from the selected holdings, stamping each mission with its
     * holding's short name, type, id and last report id; onClick later reads these for the send,
     * last-report and mass actions. With no selection or no missions, the list and its header are
     * hidden and the adapter gets an empty list.
     */
    public final void updateMissionList() {
        ArrayList<SpyMission> missions = new ArrayList<>();
        HoldingItem selectedHolding = null;

        if (model != null && model.getHoldings() != null) {
            boolean selectedIdsExist = false;
            // A selection counts only when one of the shown holdings, not the marker, is selected;
            // stale ids alone leave the list empty.
            if (holdingsAdapter.items != null && holdingsAdapter.selectedIds != null && holdingsAdapter.selectedIds.size() > 0) {
                for (HoldingItem holdingItem : holdingsAdapter.items) {
                    if (!(holdingItem instanceof SelectHoldingItem) && holdingsAdapter.selectedIds.get(holdingItem.getId(), false)) {
                        selectedIdsExist = true;
                        break;
                    }
                }
            }
            if (selectedIdsExist) {
                SparseBooleanArray selectedHoldingIds = holdingsAdapter.selectedIds;
                HoldingItem[] holdings = model.getHoldings();

                int selectedHoldingCount = 0;
                // The second pass goes in model order, so missions appear grouped by holding in
                // that order.
                for (HoldingItem holdingItem : holdings) {
                    if (selectedHoldingIds.get(holdingItem.getId(), false)) {
                        ArrayList<SpyMission> holdingMissions = holdingItem.getMissions();
                        if (holdingMissions != null && holdingMissions.size() > 0) {

                            for (SpyMission spyMission : holdingMissions) {
                                spyMission.setHoldingName(holdingItem.getShortName());
                                spyMission.setHoldingType(holdingItem.getHoldingType());
                                spyMission.setHoldingId(holdingItem.getId());
                                spyMission.setHoldingLastReport(holdingItem.getLastReportId());
                                missions.add(spyMission);
                            }
                            // the header shows a holding only when it is the first selected one
                            selectedHolding = selectedHoldingCount == 0 ? holdingItem : null;
                        }
                        // Counted even when the holding has no missions. Example: selecting A,
                        // which has no missions, and then B leaves the count at 1 when B is
                        // reached, so B does not become the header's holding.
                        selectedHoldingCount++;
                    }
                }
            }
        }
        if (missions.size() > 0) {
            missionsHeader.setVisibility(View.VISIBLE);
            missionsRecycler.setVisibility(View.VISIBLE);
        } else {
            missionsHeader.setVisibility(View.GONE);
            missionsRecycler.setVisibility(View.GONE);
        }
        // The list is replaced, not changed in place, before notifying the adapter.
        missionAdapter.missions = missions;
        missionAdapter.notifyDataSetChanged();
        headerView.setHolding(selectedHolding);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.command_center_espionage_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_espionage;
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        disableLayout();
        disableRootView();
        loadEspionage();
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        // Rebuilds the mission list after pauseView reset the countdowns.
        if (model != null) {
            updateMissionList();
        }
    }

    @Override
    public void onClick(View view) {
        disableRootView();
        disableLayout();
        playSoundFx();
        switch (view.getId()) {
            case R.id.spy_infiltrate: {
                SpyMission mission = (SpyMission) view.getTag();
                // A mission in state 0 is infiltrated first; in any other state its report loads
                // directly by mission id.
                if (mission.getSpyState() == 0) {
                    EspionageAsyncService as = AsyncServiceFactory.createAsyncService(EspionageAsyncService.class, new SpyMissionSerializableCallback(controller, controller.callback, mission));
                    as.infiltrateSpies(mission.getMissionId());
                } else {
                    Bundle bundle = copyParamsBundle();
                    controller.loadZennoVoByType(mission.getMissionId(), false, DialogUtils.toDialogType(mission.getHoldingType()), bundle);
                }
                break;
            }
            case R.id.spy_infiltrate_mass: {
                // A mass action needs a positive owner id and at least one selected holding;
                // without an owner it re-enables silently, and without a selection it also shows a
                // toast.
                int ownerId = getSelectedOwnerId();
                if (ownerId > 0) {
                    Bundle bundle = copyParamsBundle();
                    int[] selectedIds = getSelectedHoldingIds();
                    if (selectedIds != null && selectedIds.length > 0) {
                        ZennoVoAction controller = this.controller;
                        int dialogType = getFirstHoldingType();
                        // Alliance targets use spyAlliance, every other dialog type goes through
                        // spyPlayer; both pass false here, where the last-report action below
                        // passes true.
                        if (1 == DialogUtils.toDialogType(dialogType)) {
                            AsyncServiceFactory.createAsyncService(EspionageAsyncService.class,
                                    new MassEspionageAllianceCallback(controller, controller.callback, bundle)).
                                    spyAlliance(ownerId, selectedIds, false);
                        } else {
                            AsyncServiceFactory.createAsyncService(EspionageAsyncService.class,
                                    new MassEspionagePlayerCallback(controller, controller.callback, bundle)).
                                    spyPlayer(ownerId, selectedIds, false);
                        }
                    } else {
                        showInfoToast(getString(R.string.espionage_not_selected_province), R.drawable.img_system_messages_negative, Toast.LENGTH_SHORT);
                        enableRootView();
                        enableLayout();
                    }
                } else {
                    enableRootView();
                    enableLayout();
                }
                break;
            }
            case R.id.retreat: {
                SpyMission mission = (SpyMission) view.getTag();
                // Retreats one mission by its id; the callback keeps the mission object.
                EspionageAsyncService as = AsyncServiceFactory.createAsyncService(EspionageAsyncService.class, new EspionageRetreatCallback(controller, controller.callback, mission));
                as.retreatSpies(mission.getMissionId());
                break;
            }
            case R.id.retreat_mass: {
                int ownerId = getSelectedOwnerId();
                if (ownerId > 0) {
                    int[] selectedIds = getSelectedHoldingIds();
                    if (selectedIds != null && selectedIds.length > 0) {
                        // Unlike the mass spy actions, mass retreat makes the same call for every
                        // target type and carries no params bundle.
                        EspionageAsyncService as = AsyncServiceFactory.createAsyncService(EspionageAsyncService.class, new RetreatAllCallback(controller, controller.callback));
                        as.retreatAll(ownerId, selectedIds);
                    } else {
                        showInfoToast(getString(R.string.espionage_not_selected_province), R.drawable.img_system_messages_negative, Toast.LENGTH_SHORT);
                        enableRootView();
                        enableLayout();
                    }
                } else {
                    enableRootView();
                    enableLayout();
                }
                break;
            }
            case R.id.last_report: {
                SpyMission mission = (SpyMission) view.getTag();
                Bundle bundle = copyParamsBundle();
                // Uses the last report id stamped on the mission by updateMissionList, passing
                // true where the infiltrate path passes false.
                controller.loadZennoVoByType(mission.getHoldingLastReport(), true,
                        DialogUtils.toDialogType(mission.getHoldingType()), bundle);
                break;
            }
            case R.id.last_report_mass: {
                int ownerId = getSelectedOwnerId();
                if (ownerId > 0) {
                    Bundle bundle = copyParamsBundle();
                    int[] selectedIds = getSelectedHoldingIds();
                    if (selectedIds != null && selectedIds.length > 0) {
                        ZennoVoAction controller = this.controller;
                        int dialogType = getFirstHoldingType();
                        // Same checks and service choice as mass infiltrate, with true as the last
                        // argument.
                        if (1 == DialogUtils.toDialogType(dialogType)) {
                            AsyncServiceFactory.createAsyncService(EspionageAsyncService.class,
                                    new MassEspionageAllianceCallback(controller, controller.callback, bundle)).spyAlliance(ownerId, selectedIds, true);
                        } else {
                            AsyncServiceFactory.createAsyncService(EspionageAsyncService.class,
                                    new MassEspionagePlayerCallback(controller, controller.callback, bundle)).spyPlayer(ownerId, selectedIds, true);
                        }
                    } else {
                        showInfoToast(getString(R.string.espionage_not_selected_province), R.drawable.img_system_messages_negative, Toast.LENGTH_SHORT);
                        enableRootView();
                        enableLayout();
                    }
                } else {
                    enableRootView();
                    enableLayout();
                }
                break;
            }
            case R.id.alliance_name: {
                // As in the header, the alliance takes precedence over the player.
                if (model.getSpyAlliance() != null) {
                    int allianceId = model.getSpyAlliance().getId();
                    AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new AllianceBundleForwardCallback(controller, controller.callback, allianceId)).openAlliance(allianceId);
                } else if (model.getSpyUser() != null) {
                    int playerId = model.getSpyUser().getId();
                    AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new PlayerIdCallback(controller, controller.callback, playerId)).openPlayer(playerId);
                }
                break;
            }
            case R.id.holding_image:
            case R.id.select_item: {
                // Holding tiles and the select-all button only need the mission list rebuilt from
                // the current selection.
                updateMissionList();
                enableRootView();
                enableLayout();
                break;
            }
            case R.id.show_on_map: {
                SpyMission mission = (SpyMission) view.getTag();
                controller.openCoordinates(mission.getPosX(), mission.getPosY());
                break;
            }
            case R.id.send: {
                // Opens the send-spies screen for the mission's holding with a new Bundle rather
                // than a copy of params; it carries the holding type, the target's name when known
                // and the global-map flag.
                SpyMission mission = (SpyMission) view.getTag();

                ZennoVoAction controller = this.controller;
                int type = mission.getHoldingType();
                // The holding id stamped by updateMissionList, not the mission id, is what the
                // send requests use.
                int missionId = mission.getHoldingId();
                SpyUser targetUser = model.getSpyUser();
                int missionX = mission.getPosX();
                int missionY = mission.getPosY();
                Bundle bundle = new Bundle();
                bundle.putInt("holdingType", type);

                if (targetUser != null) {
                    bundle.putString("userName", targetUser.getName());
                }
                bundle.putBoolean("attack_from_global_map", true);
                SendSpiesAsyncService sendSpiesAsyncService = AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class, new SendSpiesOrCastleCallback(controller, controller.callback, bundle));
                // holding types: 22 castle, 21 rally point, 7 NPC, 8 barbarian camp
                if (type == 22) {
                    sendSpiesAsyncService.loadSendSpiesCastle(missionId, missionX, missionY);
                } else if (type == 21) {
                    sendSpiesAsyncService.loadSendSpiesRallyPoint(missionId, missionX, missionY);
                } else if (type == 7) {
                    sendSpiesAsyncService.loadSendSpiesNPC(missionId, missionX, missionY);
                } else if ((type == 2 || type == 1)
                        && targetUser != null) {
                    sendSpiesAsyncService.loadSendSpies(targetUser.getId());
                } else if (type == 8) {
                    sendSpiesAsyncService.loadSendSpiesBarbarianCamp(missionId);
                } else if (targetUser != null) {
                    sendSpiesAsyncService.loadSendSpies(targetUser.getId(), missionId);
                } else {
                    controller.updateListener.onResult(null, bundle);
                }
                break;
            }
            default: {
                enableRootView();
                enableLayout();
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (missionAdapter != null) {
            missionAdapter.clickListener = null;
        }
        if (countdownManager != null) {
            countdownManager.reset();
            countdownManager = null;
        }
        super.onDestroyView();
    }

    /**
     * Shows holdings as tiles plus an optional select-all entry, and keeps the selection in
     * selectedIds keyed by holding id, so it survives refreshes that replace items.
     */
    public static class HoldingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Cleared only when the model has no holdings; readers that walk the current holdings
         * ignore stale ids.
         */
        public SparseBooleanArray selectedIds = new SparseBooleanArray();
        public ArrayList<HoldingItem> items;
        public View.OnClickListener clickListener;

        public HoldingsAdapter(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public int getItemCount() {
            // Null items, as refreshContent may set them, give an empty grid.
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            HoldingItem item = items.get(position);
            // View type 1 is the select-all entry and 0 a holding tile; onCreateViewHolder uses
            // the same numbers.
            return (item instanceof SelectHoldingItem) ? 1 : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof SelectViewHolder) {
                SelectViewHolder selectViewHolder = (SelectViewHolder) holder;
                // Select-all counts as selected only when every real holding is selected; empty
                // items or selection make it unselected. Example: holdings 5 and 6 with only 5
                // selected give false, which sets the plain background and is handed to
                // SelectAllClickListener.
                boolean selected = items != null && items.size() != 0 && selectedIds != null && selectedIds.size() != 0;
                if (selected) {
                    for (HoldingItem holding : items) {
                        if (! (holding instanceof SelectHoldingItem)) {
                            int holdingId = holding.getId();
                            if (!selectedIds.get(holdingId, false)) {
                                selected = false;
                                break;
                            }
                        }
                    }
                }
                if (selected) {
                    selectViewHolder.selectButton.setBackgroundResource(R.drawable.selector_deselect_all);
                } else {
                    selectViewHolder.selectButton.setBackgroundResource(R.drawable.send_spies_all_selector);
                }
                selectViewHolder.selectButton.setOnClickListener(new SelectAllClickListener(this, selected));
            } else {
                HoldingViewHolder holdingViewHolder = (HoldingViewHolder) holder;
                HoldingItem holding = items.get(position);
                int id = holding.getId();
                holdingViewHolder.holdingImage.setPositionByHoldingType(holding.getHoldingType());
                holdingViewHolder.holdingImage.setText(holding.getShortName());
                holdingViewHolder.holdingImage.setImageResource(IconMapper.getProvinceIconSelector(holding.getHoldingType()));
                // With several items each tile toggles through SelectableClickListener with its id
                // and position; a lone item is forced selected and made unclickable, which also
                // writes its id into selectedIds while binding.
                if (items.size() > 1) {
                    holdingViewHolder.holdingImage.setSelected(selectedIds.get(id, false));
                    holdingViewHolder.holdingImage.setOnClickListener(new SelectableClickListener(this, id, position));
                } else {
                    selectedIds.put(id, true);
                    holdingViewHolder.holdingImage.setSelected(true);
                    holdingViewHolder.holdingImage.setOnClickListener(null);
                    holdingViewHolder.holdingImage.setClickable(false);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder selectedViewHolder;
            if (viewType == 1) {
                View child = inflater.inflate(R.layout.move_army_select_item, parent, false);
                selectedViewHolder = new SelectViewHolder(child);
            } else {
                View child = inflater.inflate(R.layout.spy_holding_item, parent, false);
                selectedViewHolder = new HoldingViewHolder(child);
            }
            return selectedViewHolder;
        }
    }

    /**
     * Its image has the id holding_image, one of the two ids onClick answers with a mission list
     * rebuild.
     */
    public static class HoldingViewHolder extends RecyclerView.ViewHolder {
        public HoldingImageView holdingImage;

        public HoldingViewHolder(View itemView) {
            super(itemView);
            holdingImage = (HoldingImageView) itemView.findViewById(R.id.holding_image);
        }
    }

    /**
     * Its button has the id select_item, handled in onClick together with holding_image.
     */
    public static class SelectViewHolder extends RecyclerView.ViewHolder {
        public ImageButton selectButton;

        public SelectViewHolder(View itemView) {
            super(itemView);
            selectButton = (ImageButton) itemView.findViewById(R.id.select_item);
        }
    }

    /**
     * Carries no data of its own; it only marks the select-all position in items, and the shown
     * code always checks for it with instanceof before using an item's id.
     */
    public static class SelectHoldingItem extends HoldingItem {
    }
}
