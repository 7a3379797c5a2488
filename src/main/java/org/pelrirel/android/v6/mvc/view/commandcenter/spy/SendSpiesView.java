/*
 * Drives a screen that sends spies from a grid of target holdings and follows the spy missions
 * already running against them. The player marks holdings in HoldingsAdapter, sets a count on the
 * slider and presses select, which stores that count for each selected holding in a
 * SparseIntArray; PendingMissionAdapter shows the holdings that have a count. The send click turns
 * those counts into one request. requestSendSpies loads the data and refreshContent rebuilds every
 * list from the model, while onResult handles replies by reloading, opening a dialog or updating a
 * single mission. Click handling disables the layout first and enables it again either at once or
 * when a reply arrives.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.spy;

import game.client.app.core.common.utils.DialogUtils;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import app.ui.toast.FadeTransitionSet;
import app.countdown.CountdownManager;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.helpers.IconMapper;
import app.ui.helpers.ViewUtils;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import app.spy.SendSpiesAllianceIdCallback;
import app.spy.EspionageViewNoArgsCallback;
import app.spy.SendSpiesAction;
import app.spy.SendSpiesReloadCallback;
import app.spy.SendSpiesForwardCallback;
import app.spy.SpyMissionBundleCallback;
import app.spy.SpyMissionCallback;
import app.spy.UserIdCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import l.a.a.a.r.a.callbacks.RankingHostView;
import l.a.a.a.r.a.callbacks.RankingHost;
import app.ui.list.AbstractView;
import app.commandcenter.espionage.CastleSelectListener;
import app.commandcenter.espionage.InviteDialogListener;
import app.commandcenter.espionage.SelectAllListener;
import app.commandcenter.espionage.SpyMissionAdapter;
import app.ranking.AllianceRankingDialog;
import app.ranking.RankingPlayerDialog;
import app.animation.flash.AppUtils;

import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.HoldingImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.WrapContentLinearLayoutManager;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.ISendSpies;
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
 * Handles its own footer buttons, the holding cells, the pending-mission cancel buttons and the
 * mission rows in one onClick, and mission countdowns in onCountdownFinished.
 */
public class SendSpiesView extends AbstractView<ISendSpies, SendSpiesAction> implements View.OnClickListener, HoldingsController.HoldingListener, CountdownManager.CountdownListener {
    public SpyHeaderView headerView;
    public TextView emptyView;

    public SpyMissionAdapter missionsAdapter;
    public PendingMissionAdapter pendingAdapter;
    public RecyclerView missionsRecycler;
    public RecyclerView currentMissionsRecycler;
    public HoldingsAdapter holdingsAdapter;
    public RecyclerView holdingsRecycler;
    public View missionsListHeader;
    public View currentListHeader;
    public ViewGroup currentWrapper;

    public CountdownManager countdownManager;

    public CustomSlider slider;
    public ViewGroup selectButtonGroup;
    public ViewGroup currentMissionFooter;
    public IOButton selectButton;
    public IOButton cancelButton;
    public IOButton resetButton;
    public IOButton sendButton;
    public TextView ownSpiesCountText;
    public SpyFooterLevelsView footerLevelsView;

    /**
     * Set by a page swipe and used by the next refreshContent, which then drops every assigned spy
     * count and clears the flag.
     */
    public boolean restoreSelection;
    /**
     * Guards against several finishing countdowns each starting a reload; refreshContent and
     * onResult clear it again.
     */
    public boolean errorShown;

    /**
     * Dialog type of the last send, taken from DialogUtils.toDialogType of the holding type;
     * onResult reads it together with targetId to choose which espionage data to reload after a
     * MessageEntity reply.
     */
    public int missionType;
    /**
     * Id of the first holding in the last send request; while it is zero, onResult never takes its
     * two reload branches that use targetId.
     */
    public int targetId;

    public static class HoldingHolder extends RecyclerView.ViewHolder {
        public HoldingImageView holdingImage;
        public TextView selectedSpiesText;
        /**
         * Made visible only for holdings that carry at least one mission.
         */
        public View eyeIcon;

        public HoldingHolder(View v) {
            super(v);
            holdingImage = (HoldingImageView) v.findViewById(R.id.holding_image);
            eyeIcon = v.findViewById(R.id.send_spies_eye_icon);
            selectedSpiesText = (TextView) v.findViewById(R.id.selected_spies);
        }
    }

    /**
     * Placeholder item placed at position zero when there are two or more holdings;
     * getItemViewType maps it to type 1 so that it renders as the select-all button and not as a
     * holding.
     */
    public static class SelectHoldingItem extends HoldingItem {
        private static final long serialVersionUID = 605797534888212177L;
    }

    public static class SelectAllHolder extends RecyclerView.ViewHolder {
        public ImageButton selectItemButton;

        public SelectAllHolder(View v) {
            super(v);
            selectItemButton = (ImageButton) v.findViewById(R.id.select_item);
        }
    }

    public static class HoldingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Holdings in display order, possibly led by a SelectHoldingItem; null when the model has
         * none, and getItemCount reports that as zero.
         */
        public ArrayList<HoldingItem> items;
        /**
         * Selection keyed by holding id, not by position, so a holding stays selected across
         * refreshes as long as its id comes back.
         */
        public SparseBooleanArray selectedIds = new SparseBooleanArray();
        /**
         * Spies assigned to each holding id; zero or missing means the holding has no pending
         * mission. initUi hands this same instance to PendingMissionAdapter, so it is cleared in
         * place and never replaced.
         */
        public SparseIntArray spyCounts;
        public View.OnClickListener clickListener;
        public boolean selectionChanged;

        public HoldingsAdapter(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            spyCounts = new SparseIntArray();
        }

        /**
         * Walks items in display order and keeps each one whose id is marked in selectedIds;
         * returns an empty list when items is null or empty.
         */
        public ArrayList<HoldingItem> getSelectedHoldings() {
            ArrayList<HoldingItem> selectedHoldings = new ArrayList<HoldingItem>();
            if (getItemCount() > 0) {
                for (HoldingItem item : items) {
                    int id = item.getId();
                    if (selectedIds.get(id, false)) {
                        selectedHoldings.add(item);
                    }
                }
            }
            return selectedHoldings;
        }

        /**
         * Returns true at the first real holding whose id is marked; the select-all cell is
         * skipped, and an empty selectedIds returns false without a loop.
         */
        public boolean hasSelection() {
            if (items != null && selectedIds != null && selectedIds.size() > 0) {
                for (HoldingItem item : items) {
                    if (!(item instanceof SelectHoldingItem)) {
                        int id = item.getId();
                        if (selectedIds.get(id, false)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        /**
         * Keeps a lone holding selected after the selection has been cleared, then rebinds every
         * cell; with zero or several items it only rebinds.
         */
        public void selectOnlyItemIfSingle() {
            if (items != null && items.size() == 1 && items.get(0) != null) {
                selectedIds.put(items.get(0).getId(), true);
            }
            notifyDataSetChanged();
        }
        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            HoldingItem item = items.get(position);
            if (item instanceof SelectHoldingItem) {
                return 1;
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder h, int pos) {
            // The select-all cell shows the deselect drawable only when every real holding is
            // selected. Example: with holdings 4 and 9 and only 4 marked, the loop reaches 9, sets
            // allSelected to false and shows the select-all drawable; the listener receives that
            // state, so the next press acts the other way.
            if (h instanceof SelectAllHolder) {
                SelectAllHolder holder = (SelectAllHolder) h;
                boolean allSelected = true;
                if (items != null && items.size() != 0 && selectedIds != null && selectedIds.size() != 0) {
                    for (HoldingItem item : items) {
                        if (!(item instanceof SelectHoldingItem)) {
                            int id = item.getId();
                            if (!selectedIds.get(id, false)) {
                                allSelected = false;
                                break;
                            }
                        }
                    }
                } else {
                    // No items or an empty selection never count as all selected.
                    allSelected = false;
                }
                if (allSelected) {
                    holder.selectItemButton.setBackgroundResource(R.drawable.selector_deselect_all);
                } else {
                    holder.selectItemButton.setBackgroundResource(R.drawable.send_spies_all_selector);
                }

                holder.selectItemButton.setOnClickListener(new SelectAllListener(this, allSelected));
            } else {
                HoldingHolder holder = (HoldingHolder) h;
                HoldingItem item = items.get(pos);
                int id = item.getId();
                String name = item.getShortName();

                // A lone holding is forced into the selection on every bind, the same rule that
                // refreshContent and selectOnlyItemIfSingle apply.
                if (items.size() == 1) {
                    selectedIds.put(id, true);
                }

                holder.holdingImage.setPositionByHoldingType(item.getHoldingType());
                holder.holdingImage.setText(name);
                holder.holdingImage.setImageResource(IconMapper.getProvinceIconSelector(item.getHoldingType()));
                holder.holdingImage.setSelected(selectedIds.get(id, false));

                // A cell can be toggled only when there are several items; a lone holding loses
                // its listener, so it cannot be deselected by tapping.
                if (items.size() > 1) {
                    holder.holdingImage.setClickable(true);
                    holder.holdingImage.setOnClickListener(new CastleSelectListener(this, id, pos));
                } else {
                    holder.holdingImage.setOnClickListener(null);
                    holder.holdingImage.setClickable(false);
                }

                if (item.getMissions() != null && item.getMissions().size() > 0) {
                    holder.eyeIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.eyeIcon.setVisibility(View.GONE);
                }

                // The count comes from spyCounts; INVISIBLE instead of GONE keeps the space for
                // the text, so the cell does not change size when spies are assigned.
                int selectedSpies = spyCounts.get(id, 0);
                if (selectedSpies > 0) {
                    holder.selectedSpiesText.setVisibility(View.VISIBLE);
                    BundleFactory.setNumberText(selectedSpies, holder.selectedSpiesText);
                } else {
                    holder.selectedSpiesText.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder holder;
            View cell;

            // Type 1 gets the select-item layout whose button has id select_item; every other type
            // gets the holding grid cell.
            if (type == 1) {
                cell = inflater.inflate(R.layout.move_army_select_item, parent, false);
                holder = new SelectAllHolder(cell);
            } else {
                cell = inflater.inflate(R.layout.component_send_spies_holdings_grid_item, parent, false);
                holder = new HoldingHolder(cell);
            }
            return holder;
        }
    }

    public class PendingMissionHolder extends RecyclerView.ViewHolder{
        public HoldingImageView holdingImage;
        public TextView selectedSpiesText;
        public ImageButton cancelMissionButton;

        public PendingMissionHolder(View v) {
            super(v);
            holdingImage = (HoldingImageView) v.findViewById(R.id.holding_image);
            selectedSpiesText = (TextView) v.findViewById(R.id.selected_spies);
            cancelMissionButton = (ImageButton) v.findViewById(R.id.cancel_mission);
        }
    }

    /**
     * Lists the holdings that have spies assigned. updateCurrentList fills items, and the counts
     * come from the spyCounts instance owned by HoldingsAdapter.
     */
    public class PendingMissionAdapter extends RecyclerView.Adapter{
        public ArrayList<HoldingItem> items;
        public SparseIntArray spyCounts;
        public View.OnClickListener clickListener;
        public PendingMissionAdapter(SparseIntArray spyCounts, View.OnClickListener clickListener) {
            this.spyCounts = spyCounts;
            this.clickListener = clickListener;
        }
        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder h, int pos){
            PendingMissionHolder holder = (PendingMissionHolder) h;

            HoldingItem item = items.get(pos);
            int id = item.getId();
            String name = item.getShortName();

            holder.holdingImage.setPositionByHoldingType(item.getHoldingType());
            holder.holdingImage.setText(name);
            holder.holdingImage.setImageResource(IconMapper.getProvinceIconSelector(item.getHoldingType()));
            // Rows here are display only, so the image is neither selected nor clickable.
            holder.holdingImage.setSelected(false);
            holder.holdingImage.setClickable(false);

            int spyCount = spyCounts.get(id, 0);
            BundleFactory.setNumberText(spyCount, holder.selectedSpiesText);

            // The cancel button carries the holding id as its tag and calls this view's onClick,
            // where the cancel_mission case zeroes that holding's count.
            holder.cancelMissionButton.setTag(id);
            holder.cancelMissionButton.setOnClickListener(clickListener);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos){
            View cell = BundleFactory.inflate(parent, R.layout.spy_pending_mission_item, parent, false);
            return new PendingMissionHolder(cell);
        }
    }

    /**
     * Builds the footer and the three lists, and registers this view as the controller's
     * updateListener; the send click and onResult later call that listener with null results to
     * reset the selection.
     */
    @Override
    public void initUi(View root) {
        controller.updateListener = this;

        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        // The footer is inflated against baseViewFooter for its layout params but added only after
        // all of its controls are wired.
        View footer = inflater.inflate(R.layout.spy_castle_footer, baseViewFooter, false);

        View whiteDivider = baseViewFooter.findViewById(R.id.footer_top_divider);
        ViewUtils.setMarginsKeepDefaults(whiteDivider, 0,0,0,0);

        footerLevelsView = (SpyFooterLevelsView) footer.findViewById(R.id.spy_footer_levels);

        slider = (CustomSlider) footer.findViewById(R.id.slider);
        slider.setInputInfoText(getString(R.string.command_center_send_spies_footer_spies_lbl));

        selectButtonGroup = (ViewGroup) footer.findViewById(R.id.select_button_group);
        currentMissionFooter = (ViewGroup) footer.findViewById(R.id.current_mission_footer);
        selectButton = (IOButton) footer.findViewById(R.id.select);
        selectButton.setOnClickListener(this);

        cancelButton = (IOButton) footer.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        resetButton = (IOButton) footer.findViewById(R.id.reset);
        resetButton.setOnClickListener(this);
        sendButton = (IOButton) footer.findViewById(R.id.send);
        sendButton.setOnClickListener(this);

        ownSpiesCountText = (TextView) footer.findViewById(R.id.own_spies_count);

        baseViewFooter.addView(footer);
        showFooter();
        // The footer starts visible with the slider and all buttons hidden; they appear once a
        // holding is selected.
        hideFooterControls();

        headerView = (SpyHeaderView) root.findViewById(R.id.spy_header);

        holdingsRecycler = (RecyclerView) root.findViewById(R.id.holdings_recycler);
        holdingsRecycler.setNestedScrollingEnabled(false);

        // Five holdings per row, scrolling vertically; nested scrolling is off so the outer scroll
        // container handles scrolling.
        holdingsRecycler.setLayoutManager(new GridLayoutManager(root.getContext(), 5, GridLayoutManager.VERTICAL, false));
        holdingsAdapter = new HoldingsAdapter(this);
        holdingsRecycler.setAdapter(holdingsAdapter);

        // Change animations are off, so the frequent notifyDataSetChanged calls after each
        // selection swap the cells in place without a cross-fade.
        holdingsRecycler.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) holdingsRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        currentListHeader = root.findViewById(R.id.current_list_header);
        TextView currentListHeaderText = (TextView) currentListHeader.findViewById(net.drasato.pocketkingdom.R.id.title);
        currentListHeaderText.setText(R.string.current_mission);

        currentMissionsRecycler = (RecyclerView) root.findViewById(R.id.current_missions_recycler);
        currentMissionsRecycler.setNestedScrollingEnabled(false);

        WrapContentLinearLayoutManager wrapCurrent = new WrapContentLinearLayoutManager(root.getContext(), RecyclerView.VERTICAL, false);
        currentMissionsRecycler.setLayoutManager(wrapCurrent);
        currentMissionsRecycler.getItemAnimator().setChangeDuration(0);
        // The remove, move and add durations set how updateCurrentList's per-item notifications
        // animate the pending list.
        currentMissionsRecycler.getItemAnimator().setRemoveDuration(85);
        currentMissionsRecycler.getItemAnimator().setMoveDuration(255);
        currentMissionsRecycler.getItemAnimator().setAddDuration(170);
        ((DefaultItemAnimator) currentMissionsRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // Clipping is off here and on the wrapper, so rows that are animating can draw outside the
        // list bounds.
        currentMissionsRecycler.setClipToPadding(false);
        currentMissionsRecycler.setClipChildren(false);

        currentWrapper = (ViewGroup) root.findViewById(R.id.current_wraper);
        currentWrapper.setClipToPadding(false);
        currentWrapper.setClipChildren(false);

        // Shares the grid's spyCounts instance, so a count written by the select click reaches
        // both lists without copying.
        pendingAdapter = new PendingMissionAdapter(holdingsAdapter.spyCounts, this);
        currentMissionsRecycler.setAdapter(pendingAdapter);


        missionsListHeader = root.findViewById(R.id.missions_list_header);

        missionsRecycler = (RecyclerView) root.findViewById(R.id.missions_recycler);
        missionsRecycler.setNestedScrollingEnabled(false);
        WrapContentLinearLayoutManager wrapMissions = new WrapContentLinearLayoutManager(root.getContext(), RecyclerView.VERTICAL, false);
        missionsRecycler.setLayoutManager(wrapMissions);

        // The countdown manager reports to onCountdownFinished; the mission adapter receives it
        // together with this view as its click listener.
        countdownManager = new CountdownManager(this);
        missionsAdapter = new SpyMissionAdapter(countdownManager, this, false);
        missionsRecycler.setAdapter(missionsAdapter);

        emptyView = (TextView) root.findViewById(R.id.empty);
    }

    /**
     * Resets the countdowns when the view pauses; onDestroyView does the same before dropping the
     * manager.
     */
    @Override
    public void pauseView() {
        super.pauseView();
        if (countdownManager != null) {
            countdownManager.reset();
        }
    }

    /**
     * Rebuilds the screen from the model in a fixed order. Holdings come first, because the
     * mission list, the pending list, the slider and the footer choice all read holdingsAdapter's
     * items and selection.
     */
    @Override
    public void refreshContent() {
        // After a page swipe the assigned counts are discarded, and the fade starts before the
        // lists change so that the change is animated.
        if (restoreSelection) {
            restoreSelection = false;
            holdingsAdapter.spyCounts.clear();
            animateTransition(false);
        }
        errorShown = false;

        HoldingItem[] holdings = model.getHoldings();
        if (holdings != null && holdings.length > 0) {
            holdingsAdapter.items = new ArrayList<HoldingItem>();
            holdingsAdapter.items.addAll(Arrays.asList(holdings));
            // With one holding, the selection is replaced by that holding alone. With several, the
            // earlier selection is kept by id and a select-all cell is put in front, which moves
            // every holding one position down.
            if (holdingsAdapter.items.size() == 1) {
                holdingsAdapter.selectedIds.clear();
                HoldingItem onlyHolding = holdingsAdapter.items.get(0);
                holdingsAdapter.selectedIds.put(onlyHolding.getId(), true);
            } else if (holdingsAdapter.items.size() > 1) {
                // leading cell that selects or deselects all holdings
                holdingsAdapter.items.add(0, new SelectHoldingItem());
            }
        } else {
            // With no holdings, items becomes null and the selection is emptied, so every later
            // step sees nothing selected.
            holdingsAdapter.items = null;
            holdingsAdapter.selectedIds.clear();
        }
        holdingsAdapter.notifyDataSetChanged();

        // An alliance target takes precedence over a player target; with neither, the header gets
        // a null name, points of -1 and no listener.
        if (model.getSpyAlliance() != null) {
            SpyAlliance alliance = model.getSpyAlliance();
            headerView.setSpyTarget(alliance.getName(), false, alliance.getPoints(), this);
        } else if (model.getSpyUser() != null) {
            SpyUser player = model.getSpyUser();
            headerView.setSpyTarget(player.getName(), true, player.getPoints(), this);
        } else {
            headerView.setSpyTarget(null, true, -1L, null);
        }

        updateMissionsList();
        updateCurrentList();
        updateSlider();
        footerLevelsView.updateLevels(model.getEspionageLevelOwn(), model.getEspionageLevelEmperor(), model.getEspionageLevelAlliance());

        // Selection controls appear only when a real holding is selected; both show methods hide
        // the footer controls instead when the player has no spies.
        if (model.getHoldings() != null && holdingsAdapter.hasSelection()) {
            showSelectionControls();
        } else {
            hideFooterControls();
        }

        // The empty text depends on the player's total spy count and not on the number of
        // holdings.
        if (model.getSpyCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a new Bundle with the entries of params, so callees that add keys leave this view's
     * params unchanged; the Bundle is empty when params is null.
     */
    public final Bundle createParamsBundle() {
        Bundle bundle = new Bundle();

        if (params != null) {
            bundle.putAll(params);
        }
        return bundle;
    }

    /**
     * Fades the view for 170 ms at the next layout change. The header's children and both
     * recyclers are excluded because the recyclers animate through their own item animators;
     * permanentChange also excludes the children of the scroll container.
     */
    public final void animateTransition(boolean permanentChange) {
        ViewGroup sceneRoot = viewRoot;
        int height = sceneRoot.getHeight();
        Transition transition = new FadeTransitionSet(height);
        transition.setDuration(170);
        transition.excludeChildren(R.id.spy_header, true);
        transition.excludeTarget(R.id.holdings_recycler, true);
        transition.excludeTarget(R.id.current_missions_recycler, true);
        if (permanentChange) {
            transition.excludeChildren(R.id.scroll, true);
        }
        TransitionManager.beginDelayedTransition(sceneRoot, transition);
    }

    /**
     * Gathers the missions of every selected holding into one list, and gives the header the
     * holding when exactly one is selected and null otherwise.
     */
    public final void updateMissionsList() {
        ArrayList<SpyMission> spyMissions = new ArrayList<SpyMission>();
        HoldingItem selectedItem = null;

        // Walks the model's holdings instead of the adapter's items, so the select-all cell is
        // never visited here.
        if (model != null && model.getHoldings() != null && holdingsAdapter.hasSelection()) {
            int selectedCount = 0;
            SparseBooleanArray selectedIds = holdingsAdapter.selectedIds;
            HoldingItem[] items = model.getHoldings();
            for (HoldingItem item : items) {
                int id = item.getId();
                if (selectedIds.get(id, false)) {
                    ArrayList<SpyMission> missions = item.getMissions();
                    if (missions != null && missions.size() > 0) {
                        // Each mission is stamped with its holding's name, type, last report id
                        // and id; onClick later reads the last report id and the holding type back
                        // from the mission tag to choose which report to load.
                        for (SpyMission mission : missions) {
                            mission.setHoldingName(item.getShortName());
                            mission.setHoldingType(item.getHoldingType());
                            mission.setHoldingLastReport(item.getLastReportId());
                            mission.setHoldingId(item.getId());
                            spyMissions.add(mission);
                        }
                    }
                    // the header shows a holding only when exactly one is selected
                    selectedItem = selectedCount == 0 ? item : null;
                    // Example: selecting ids 3 and 5 first sets selectedItem to holding 3 and then
                    // back to null at 5; a third selection leaves it null because the count is no
                    // longer zero.
                    selectedCount++;
                }
            }
        }

        // The header and the list are hidden together when no selected holding has missions, which
        // includes the case of no selection.
        if (spyMissions.size() > 0) {
            missionsListHeader.setVisibility(View.VISIBLE);
            missionsRecycler.setVisibility(View.VISIBLE);
        } else {
            missionsListHeader.setVisibility(View.GONE);
            missionsRecycler.setVisibility(View.GONE);
        }

        // The adapter's list is replaced as a whole and rebound.
        missionsAdapter.missions = spyMissions;
        missionsAdapter.notifyDataSetChanged();
        headerView.setHolding(selectedItem);
    }

    /**
     * Rebuilds the pending list from the holdings with a positive count and notifies the adapter
     * item by item instead of all at once, so its animator can show rows being added and removed.
     */
    public final void updateCurrentList() {
        ArrayList<HoldingItem> selectedHoldings = new ArrayList<HoldingItem>();
        // update with new values
        SparseIntArray spyCounts = holdingsAdapter.spyCounts;
        // Iterates the adapter's items, so the pending rows keep the grid order.
        if (holdingsAdapter.getItemCount() > 0) {
            for (HoldingItem item : holdingsAdapter.items) {
                if (spyCounts.get(item.getId(), 0) > 0) {
                    selectedHoldings.add(item);
                }
            }
        }

        // notify adapter of new data
        ArrayList<HoldingItem> oldSelection = pendingAdapter.items;
        // The old list is kept aside so it can be compared with the new one below.
        pendingAdapter.items = selectedHoldings;
        if (oldSelection != null) {
            // When the list grew, each new item is looked up in the old list: a match is reported
            // as changed at its old index, a miss as inserted at its new index. Example: old [A,
            // B] and new [A, C, B] give changed 0, inserted 1, changed 1.
            if (selectedHoldings.size() > oldSelection.size()) {
                for (int i = 0; i < selectedHoldings.size(); i++) {
                    int index = oldSelection.indexOf(selectedHoldings.get(i));
                    if (index >= 0) {
                        pendingAdapter.notifyItemChanged(index);
                    } else {
                        pendingAdapter.notifyItemInserted(i);
                    }
                }
            } else {
                // Otherwise each old item is looked up in the new list: a kept row is reported as
                // changed at its new index and a vanished one as removed at its old index.
                // Example: old [A, B, C] and new [A, C] give changed 0, removed 1, changed 1.
                // Matching uses indexOf, so it relies on HoldingItem.equals.
                for (int i = 0; i < oldSelection.size(); i++) {
                    int indexInSelected = selectedHoldings.indexOf(oldSelection.get(i));
                    if (indexInSelected >= 0) {
                        pendingAdapter.notifyItemChanged(indexInSelected);
                    } else {
                        pendingAdapter.notifyItemRemoved(i);
                    }
                }
            }
        } else {
            // The first fill has no old list to compare with, so the whole adapter is refreshed.
            pendingAdapter.notifyDataSetChanged();
        }

        // update list height
        if (selectedHoldings.size() > 0) {
            // Heights are set explicitly as well as visibility: wrap content when there are rows,
            // and zero before the views are hidden.
            currentListHeader.setVisibility(View.VISIBLE);
            currentWrapper.setVisibility(View.VISIBLE);
            setViewHeight(currentListHeader, ViewGroup.LayoutParams.WRAP_CONTENT);
            setViewHeight(currentWrapper, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            setViewHeight(currentListHeader, 0);
            setViewHeight(currentWrapper, 0);
            currentListHeader.setVisibility(View.GONE);
            currentWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * With one selected holding, the slider starts at that holding's current count and its maximum
     * is every spy not held by other unselected holdings. With several, it starts at zero and that
     * pool is split evenly, rounding down. Example: 10 spies, counts {A:3, B:2}, A and C selected:
     * getAvailableSpyCount(-1) subtracts only B's 2, which gives 8, and 8 / 2 = 4 per holding.
     * With nothing selected both values stay 0.
     */
    public final void updateSlider() {
        SparseIntArray spyCounts = holdingsAdapter.spyCounts;
        ArrayList<HoldingItem> selectedHoldings = holdingsAdapter.getSelectedHoldings();

        int maxSpies = 0;
        int selectedSpies = 0;
        if (selectedHoldings.size() == 1) {
            HoldingItem selectedHolding = selectedHoldings.get(0);
            selectedSpies = spyCounts.get(selectedHolding.getId(), 0);
            maxSpies = getAvailableSpyCount(selectedHolding.getId());
        } else if (selectedHoldings.size() > 1) {
            maxSpies = getAvailableSpyCount(-1) / selectedHoldings.size();
        }

        // The own-spies text shows the same maximum that limits the slider.
        BundleFactory.setNumberText(maxSpies, ownSpiesCountText);
        slider.setMaxValue(maxSpies);
        slider.setActualMaxValue(maxSpies);
        slider.setValue(selectedSpies);
    }

    /**
     * Starts from the model's total and subtracts the counts of holdings that are neither
     * holdingId nor selected. Counts on selected holdings stay in the pool because the select
     * click overwrites them. Example: total 10, counts {4:3, 9:2}, selection {4}, holdingId 4
     * gives 10 - 2 = 8.
     */
    public final int getAvailableSpyCount(int holdingId) {
        SparseIntArray spyCounts = holdingsAdapter.spyCounts;
        SparseBooleanArray selectedIds = holdingsAdapter.selectedIds;
        int totalSpies = model.getSpyCount();
        for (int i = 0; i < spyCounts.size(); i++) {
            int id = spyCounts.keyAt(i);
            if (id != holdingId && !selectedIds.get(id, false)) {
                totalSpies -= spyCounts.get(id, 0);
            }
        }
        return totalSpies;
    }

    /**
     * Reloads the screen's data with the layout disabled until the reply arrives. The receiver is
     * the spied player, else the alliance, else -1, and only the first holding's type chooses the
     * load call. With no model or no first holding the view is dismissed instead.
     */
    public final void requestSendSpies() {
        disableRootView();
        disableLayout();

        if (model != null) {
            SpyUser user = model.getSpyUser();
            SpyAlliance alliance = model.getSpyAlliance();

            int receiverId = -1;
            if (user != null) {
                receiverId = user.getId();
            } else if (alliance != null) {
                receiverId = alliance.getId();
            }

            HoldingItem[] holdings = model.getHoldings();
            if (holdings != null && holdings.length > 0 && holdings[0] != null) {
                HoldingItem castle = holdings[0];
                int type = castle.getHoldingType();
                int castleId = castle.getId();

                // The reply goes to SendSpiesReloadCallback together with a copy of params.
                SendSpiesAsyncService service = AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class,
                        new SendSpiesReloadCallback(controller, controller.callback, createParamsBundle()));
                // Types 1 and 2 load by receiver only; types 7, 8, 21 and 22 load by holding id
                // through their own calls, with the NPC, rally point and castle calls passing
                // zeros as their last two arguments; any other type passes both the receiver and
                // the holding id.
                if (type == 1 || type == 2) {
                    service.loadSendSpies(receiverId);
                } else if (type == 7) {
                    service.loadSendSpiesNPC(castleId, 0, 0);
                } else if (type == 8) {
                    service.loadSendSpiesBarbarianCamp(castleId);
                } else if (type == 21) {
                    service.loadSendSpiesRallyPoint(castleId, 0, 0);
                } else if (type == 22) {
                    service.loadSendSpiesCastle(castleId, 0, 0);
                } else {
                    service.loadSendSpies(receiverId, castleId);
                }
                // Returning here skips the dismissal below, which runs only when there was nothing
                // to load.
                return;
            }
        }
        dismissView();
    }

    /**
     * Deselects every selected holding and zeroes its count, while unselected holdings keep their
     * counts. A lone holding is then selected again, the lists update, and the footer shows
     * selection controls only for that lone holding.
     */
    public final void resetSelection() {
        SparseBooleanArray selectedIds = holdingsAdapter.selectedIds;
        SparseIntArray spyCounts = holdingsAdapter.spyCounts;

        // Writing to a key that already exists keeps the array's size and key order, so the index
        // loop stays valid while entries change.
        for (int i = 0; i < selectedIds.size(); i++) {
            int id = selectedIds.keyAt(i);
            if (selectedIds.get(id, false)) {
                selectedIds.put(id, false);
                spyCounts.put(id, 0);
            }
        }
        holdingsAdapter.selectOnlyItemIfSingle();

        animateTransition(false);
        updateMissionsList();
        updateCurrentList();

        // getItemCount is 1 only when there is exactly one holding and no select-all cell, and
        // selectOnlyItemIfSingle has just selected that holding again.
        if (holdingsAdapter.getItemCount() == 1) {
            showSelectionControls();
        } else {
            hideFooterControls();
        }
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle bundle) {
        errorShown = false;

        hideLoading();
        if (result != null && model != null) {
            BaseEntity entity = (BaseEntity) result;
            handleEntityMessage(entity);
            if (!hasBlockingMessage(entity)) {
                // A send was confirmed: counts and selection are cleared, then the target's
                // espionage data is reloaded using the missionType and targetId saved by the send
                // click. Example: missionType 2 with a spied user reloads that player; with no
                // matching case this method runs again with null and reaches the reset branch.
                if (result instanceof MessageEntity) {
                    holdingsAdapter.spyCounts.clear();
                    holdingsAdapter.selectedIds.clear();
                    holdingsAdapter.selectOnlyItemIfSingle();
                    // The pending list is refreshed as a whole because its counts were cleared
                    // underneath it.
                    pendingAdapter.notifyDataSetChanged();
                    SpyUser user = model.getSpyUser();
                    SpyAlliance alliance = model.getSpyAlliance();
                    EspionageAsyncService service = AsyncServiceFactory.createAsyncService(EspionageAsyncService.class,
                            new EspionageViewNoArgsCallback(controller, controller.callback));
                    if (missionType == 1 && alliance != null) {
                        service.loadEspionageAlliance(alliance.getId());
                    } else if (missionType == 2 && user != null) {
                        service.loadEspionagePlayer(user.getId());
                    } else if (missionType == 3 && targetId != 0) {
                        service.loadEspionageNPC(targetId);
                    } else if (missionType == 4 && targetId != 0) {
                        service.loadEspionageNomadCamp(targetId);
                    } else {
                        controller.updateListener.onResult(null, null);
                    }
                } else if (result instanceof RankingAlliancesDialogEntity) {
                    RankingAlliancesDialogEntity allianceEntity = (RankingAlliancesDialogEntity) result;
                    RankingHostView dialogController = (RankingHostView) AppUtils.createController(AllianceRankingDialog.class);
                    dialogController.callback = (ViewController.Callback) getActivity();
                    AppUtils.createModelFragment(AllianceRankingDialog.class, allianceEntity, dialogController, bundle, null)
                            .show(getFragmentManager(), "playerDialog");
                    enableRootView();
                    enableLayout();
                } else if (result instanceof RankingPlayersDialogEntity) {
                    RankingPlayersDialogEntity playersEntity = (RankingPlayersDialogEntity) result;
                    RankingHost dialogController = (RankingHost) AppUtils.createController(RankingPlayerDialog.class);
                    dialogController.callback = (ViewController.Callback) getActivity();
                    BaseLoadingDialog dialog = AppUtils.createModelFragment(RankingPlayerDialog.class, playersEntity, dialogController, bundle, null);
                    // Only the player dialog also gets an InviteDialogListener bound to this view.
                    dialog.listener = new InviteDialogListener(this);
                    dialog.show(getFragmentManager(), "playerDialog");
                    enableRootView();
                    enableLayout();
                } else if (result instanceof RetreatSpiesEntity) {
                    RetreatSpiesEntity retreatEntity = (RetreatSpiesEntity) result;
                    // The mission is read from the reply bundle under SpyMission's simple class
                    // name; it takes the returning time from the entity and state 2, and then
                    // replaces its row in the mission list.
                    SpyMission mission = (SpyMission) bundle.getSerializable(SpyMission.class.getSimpleName());
                    mission.setTravelTime(retreatEntity.getReturningIn());
                    mission.setSpyState(2);
                    missionsAdapter.replaceMission(mission);
                    enableRootView();
                    enableLayout();
                } else if (result instanceof InfiltrateSpiesEntity) {
                    InfiltrateSpiesEntity infiltrateEntity = (InfiltrateSpiesEntity) result;
                    // A successful infiltration sets the mission to state 1, updates its row and
                    // opens its report; a failed one reloads the whole screen.
                    if (infiltrateEntity.isSuccessfull()) {
                        SpyMission mission = (SpyMission) bundle.getSerializable(SpyMission.class.getSimpleName());
                        mission.setSpyState(1);
                        missionsAdapter.replaceMission(mission);
                        Bundle params = createParamsBundle();
                        controller.loadZennoVoByType(mission.getMissionId(), false, DialogUtils.toDialogType(mission.getHoldingType()), params);
                    } else {
                        requestSendSpies();
                    }
                }
            } else {
                requestSendSpies();
            }
        } else if (model != null) {
            resetSelection();
            enableRootView();
            enableLayout();
        }
    }

    @Override
    public void onCountdownFinished(int tag) {
        if (!errorShown) {
            errorShown = true;
            requestSendSpies();
        }
    }

    @Override
    public void applyParams(Bundle parameters) {
        super.applyParams(parameters);
        requestSendSpies();
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        if (model != null) {
            updateMissionsList();
        }
    }

    /**
     * Stores the holding type of the first adapter item under "holdingType" in params, creating
     * params when needed; nothing is stored when there are no items.
     */
    public final void storeHoldingType() {
        if (params == null) {
            params = new Bundle();
        }
        if (holdingsAdapter.items != null && holdingsAdapter.items.size() > 0) {
            HoldingItem fallback = holdingsAdapter.items.get(0);
            int holdingType = fallback.getHoldingType();
            params.putInt("holdingType", holdingType);
        }
    }

    @Override
    public void onNextPageSwiped() {
        storeHoldingType();
        restoreSelection = true;
        super.onNextPageSwiped();
    }

    @Override
    public void onPreviousPageSwiped() {
        storeHoldingType();
        restoreSelection = true;
        super.onPreviousPageSwiped();
    }

    @Override
    public void dismissView() {
        if (params == null) {
            params = new Bundle();
        }
        params.putBoolean("skip_view", true);
        super.dismissView();
    }

    @Override
    public void onClick(View v) {
        disableRootView();
        disableLayout();
        playSoundFx();
        switch (v.getId()) {
            case R.id.last_report:
                // Mission-row buttons carry their SpyMission as tag; its stamped last report id
                // and holding type choose the report that is loaded.
                SpyMission onlyMission = (SpyMission) v.getTag();
                Bundle bundle = createParamsBundle();
                controller.loadZennoVoByType(onlyMission.getHoldingLastReport(), true, DialogUtils.toDialogType(onlyMission.getHoldingType()), bundle);
                break;
            case R.id.show_on_map:
                SpyMission m = (SpyMission) v.getTag();
                controller.openCoordinates(m.getPosX(), m.getPosY());
                break;

            case R.id.retreat:
                // SpyMissionCallback receives the mission; the RetreatSpiesEntity branch of
                // onResult reads a mission from the reply bundle.
                SpyMission retreatingMission = (SpyMission) v.getTag();
                EspionageAsyncService retreatService = AsyncServiceFactory.createAsyncService(EspionageAsyncService.class,
                        new SpyMissionCallback(controller, controller.callback, retreatingMission));
                retreatService.retreatSpies(retreatingMission.getMissionId());
                break;

            case R.id.spy_infiltrate:
                SpyMission selectedMission = (SpyMission) v.getTag();
                // Spy state 0 asks the server to infiltrate; any other state opens the mission's
                // report directly.
                if (selectedMission.getSpyState() == 0) {
                    EspionageAsyncService infiltrateService = AsyncServiceFactory.createAsyncService(EspionageAsyncService.class,
                            new SpyMissionBundleCallback(controller, controller.callback, selectedMission));
                    infiltrateService.infiltrateSpies(selectedMission.getMissionId());
                } else {
                    Bundle params = createParamsBundle();
                    controller.loadZennoVoByType(selectedMission.getMissionId(), false, DialogUtils.toDialogType(selectedMission.getHoldingType()), params);
                }
                break;

            // Reached with the id of the select-all button or of a holding cell. Missions and
            // slider are refreshed first, then the footer: nothing selected hides it, a single
            // selected holding that already has spies shows the current-mission footer, and
            // anything else shows the slider and select buttons.
            case R.id.select_item:
            case R.id.holding_image:
                updateMissionsList();
                updateSlider();
                animateTransition(true);
                ArrayList<HoldingItem> selectedHoldings = holdingsAdapter.getSelectedHoldings();
                SparseIntArray spyCounts = holdingsAdapter.spyCounts;
                if (selectedHoldings.size() == 0) {
                    hideFooterControls();
                } else if (selectedHoldings.size() == 1 && spyCounts.get(selectedHoldings.get(0).getId(), 0) > 0) {
                    showCurrentMissionFooter();
                } else {
                    showSelectionControls();
                }
                enableRootView();
                enableLayout();
                break;

            case R.id.reset:
                resetSelection();
                enableRootView();
                enableLayout();
                break;

            case R.id.cancel:
                // Cancel drops an unconfirmed slider choice: the selection is rebuilt from the
                // holdings that already have spies, so it falls back to the pending ones. Example:
                // with counts {4:3} and selection {4, 9}, only 4 stays selected and the
                // current-mission footer shows.
                holdingsAdapter.selectionChanged = true;
                slider.setValue(0);
                hideKeyboard(slider.getNumberInput());

                SparseBooleanArray selectedIds = holdingsAdapter.selectedIds;
                selectedIds.clear();
                spyCounts = holdingsAdapter.spyCounts;
                for (HoldingItem h : holdingsAdapter.items) {
                    final int id = h.getId();
                    int spyCount = spyCounts.get(id, 0);
                    if (spyCount > 0) {
                        selectedIds.put(id, true);
                    }
                }

                // Checked before selectOnlyItemIfSingle runs, so a lone holding that was just
                // selected again without spies does not count; it falls through to the item-count
                // branch.
                boolean listHasSelection = holdingsAdapter.hasSelection();
                holdingsAdapter.selectOnlyItemIfSingle();

                animateTransition(false);
                updateMissionsList();
                updateCurrentList();

                if (listHasSelection) {
                    showCurrentMissionFooter();
                } else if (holdingsAdapter.getItemCount() == 1) {
                    showSelectionControls();
                } else {
                    hideFooterControls();
                }
                enableRootView();
                enableLayout();
                break;

            case R.id.cancel_mission:
                // The tag is the holding id that PendingMissionAdapter set on the button; that
                // holding is deselected and its count is zeroed.
                int missionId = (int) v.getTag();

                selectedIds = holdingsAdapter.selectedIds;
                spyCounts = holdingsAdapter.spyCounts;
                selectedIds.put(missionId, false);
                spyCounts.put(missionId, 0);
                holdingsAdapter.selectOnlyItemIfSingle();

                animateTransition(false);
                updateMissionsList();
                updateCurrentList();

                if (holdingsAdapter.getItemCount() == 1) {
                    showSelectionControls();
                } else {
                    hideFooterControls();
                }
                enableRootView();
                enableLayout();
                break;

            case R.id.send:
                disableRootView();
                disableLayout();

                // Each holding with a positive count becomes one Holdings entry; type ends up as
                // the last such holding's type, and targetId below becomes the first one's id.
                ArrayList<SendSpiesAsyncService.Holdings> holdingsList = new ArrayList<SendSpiesAsyncService.Holdings>();
                spyCounts = holdingsAdapter.spyCounts;
                int type = 0;

                for (HoldingItem holding : holdingsAdapter.items) {
                    int id = holding.getId();
                    int spies = spyCounts.get(id, 0);
                    if (spies > 0) {
                        holdingsList.add(new SendSpiesAsyncService.Holdings(id, spies));
                        type = holding.getHoldingType();
                    }
                }

                if (holdingsList.size() > 0) {
                    // missionType and targetId are kept for onResult, which uses them to reload
                    // after the MessageEntity reply.
                    missionType = DialogUtils.toDialogType(type);
                    targetId = holdingsList.get(0).getId();
                    SpyUser targetUser = model.getSpyUser();
                    SpyAlliance targetAlliance = model.getSpyAlliance();
                    SendSpiesAsyncService sendService = AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class,
                            new SendSpiesForwardCallback(controller, controller.callback));
                    // Dialog types 1 and 2 send every entry to the alliance or the user; types 3
                    // and 4 send only the first entry's id and count; with no matching case the
                    // updateListener is called with null, which resets the selection.
                    if (missionType == 1 && targetAlliance != null) {
                        sendService.sendSpiesAllianceRallyPoint(targetAlliance.getId(), 3, holdingsList);
                    } else if (missionType == 2 && targetUser != null) {
                        sendService.sendSpiesProvince(targetUser.getId(), holdingsList);
                    } else if (missionType == 3) {
                        SendSpiesAsyncService.Holdings firstHoldings = holdingsList.get(0);
                        sendService.sendSpiesNPC(firstHoldings.getId(), firstHoldings.getSpyCount());
                    } else if (missionType == 4) {
                        SendSpiesAsyncService.Holdings firstHoldings = holdingsList.get(0);
                        sendService.sendSpiesBarbarianCamp(firstHoldings.getId(), firstHoldings.getSpyCount());
                    } else {
                        controller.updateListener.onResult(null, null);
                    }
                } else {
                    resetSelection();
                    enableRootView();
                    enableLayout();
                }
                break;

            case R.id.select:
                // The slider value is assigned in full to every selected holding and not split.
                // Example: a value of 4 with two selected holdings assigns 4 to each, 8 in total,
                // matching updateSlider's maximum of the pool divided by two.
                int selectedSpies = slider.getValue();
                if (selectedSpies > 0) {
                    for (HoldingItem holding : holdingsAdapter.items) {
                        int holdingId = holding.getId();
                        if (holdingsAdapter.selectedIds.get(holdingId, false)) {
                            holdingsAdapter.spyCounts.put(holdingId, selectedSpies);
                        }
                    }
                    holdingsAdapter.notifyDataSetChanged();
                    holdingsAdapter.selectionChanged = true;

                    animateTransition(false);
                    updateCurrentList();
                    showCurrentMissionFooter();
                } else {
                    // A value of zero changes nothing and only shows a notice.
                    showNoticeDialog(getStringRes(R.string.spy_castle_no_spies_selected));
                }

                // The number input's keyboard is closed in both outcomes.
                hideKeyboard(slider.getNumberInput());
                enableRootView();
                enableLayout();
                break;

            // The header name opens the spied player's or alliance's ranking; onResult opens the
            // matching dialog for the ranking entity that comes back.
            case R.id.alliance_name:
                if (model.getSpyUser() != null) {
                    int playerId = model.getSpyUser().getId();
                    RankingAsyncService playerService = AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                            new UserIdCallback(controller, controller.callback, playerId));
                    playerService.openPlayer(playerId);
                } else if (model.getSpyAlliance() != null) {
                    int allianceId = model.getSpyAlliance().getId();
                    RankingAsyncService allianceService = AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                            new SendSpiesAllianceIdCallback(controller, controller.callback, allianceId));
                    allianceService.openAlliance(allianceId);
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
        if (missionsAdapter != null) {
            missionsAdapter.clickListener = null;
        }
        if (countdownManager != null) {
            countdownManager.reset();
            countdownManager = null;
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_espionage_send_spies;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.command_center_send_spies_title);
    }

    /**
     * Writes the height and requests layout only when the value differs, so repeated calls with
     * the same height do not trigger a layout pass.
     */
    public final void setViewHeight(View v, int pixelsHeight) {
        if (v.getLayoutParams().height != pixelsHeight) {
            v.getLayoutParams().height = pixelsHeight;
            v.requestLayout();
        }
    }

    /**
     * Hides the slider and both button groups while the footer container itself stays visible.
     */
    public final void hideFooterControls() {
        slider.setVisibility(View.GONE);
        selectButtonGroup.setVisibility(View.GONE);
        currentMissionFooter.setVisibility(View.GONE);
    }

    /**
     * Shows only the current-mission footer; when the player has no spies, all controls stay
     * hidden instead.
     */
    public final void showCurrentMissionFooter() {
        if (model != null && model.getSpyCount() == 0) {
            hideFooterControls();
            return;
        }
        slider.setVisibility(View.GONE);
        selectButtonGroup.setVisibility(View.GONE);
        currentMissionFooter.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the slider and the select button group, following the same rule of hiding everything
     * when the player has no spies.
     */
    public final void showSelectionControls() {
        if (model != null && model.getSpyCount() == 0) {
            hideFooterControls();
            return;
        }
        slider.setVisibility(View.VISIBLE);
        selectButtonGroup.setVisibility(View.VISIBLE);
        currentMissionFooter.setVisibility(View.GONE);
    }

    @Override
    public void showErrorText(String errorText) {
        showRedirectDialog(errorText);
    }

    @Override
    public void showErrorDialogNoAction(String errorText) {
        showRedirectDialog(errorText);
    }

    @Override
    public boolean isTelviDexView() {
        return true;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public boolean canGoBack() {
        return true;
    }
}
