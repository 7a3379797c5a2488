/*
 * Shows a wonders ranking screen: a strip of 18 wonder icons with one selected, the selected
 * wonder's bonus text, and a list of players ranked for that wonder. refreshContent copies the
 * model's selected index, bonus and player rows into the two adapters. The fragment is the click
 * listener for the player rows. Taps on player names, alliance names or the view with id `wonder`
 * start an async ranking request through the controller, with the layout disabled meanwhile.
 * onResult enables it again and opens a player or alliance dialog when the result is one of those
 * entities.
 */
package app.ranking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;

import l.a.a.a.r.a.callbacks.RankingHostView;
import l.a.a.a.r.a.callbacks.WondersRankingCallback;
import l.a.a.a.r.a.callbacks.WondersUserCallback;
import l.a.a.a.r.a.callbacks.AllianceIdCallback;
import l.a.a.a.r.a.callbacks.RankingHost;
import l.a.a.a.r.a.callbacks.WondersRankingHost;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;

import app.animation.flash.AppUtils;
import app.ui.controller.ViewController;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;
import app.ui.list.AbstractView;

import lib.enums.wonders.WonderPositionValues;
import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.AutoResizeTextView;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingWondersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

/**
 * The model is a RankingWondersEntity read in refreshContent. The controller is a
 * WondersRankingHost whose callback is passed to each async request started in onClick.
 */
public class RankingWondersFragment extends AbstractView<RankingWondersEntity, WondersRankingHost> implements
        View.OnClickListener,
        HoldingsController.HoldingListener {

    public RecyclerView wondersRecycler;
    /**
     * Its selectedPosition is the strip index: refreshContent syncs it from the model, and onClick
     * reads it to choose which wonder to load.
     */
    public WonderPositionAdapter positionAdapter;
    public TextView bonusText;
    public RecyclerView playersRecycler;
    /**
     * Holds the player rows whose name and alliance labels carry Long tags that onClick reads
     * back.
     */
    public PlayersRankingAdapter playersAdapter;
    /**
     * Visible only when the model has no player rows, as decided at the end of refreshContent.
     */
    public View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.ranking_wonders_view;
    }

    /**
     * Every request started in onClick disables the layout and root view. Both are enabled again
     * here before the entity is inspected, so even a result with a blocking message leaves the
     * screen usable.
     */
    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle bundle) {
        enableLayout();
        enableRootView();
        hideLoading();

        BaseEntity entity = (BaseEntity) result;
        handleEntityMessage(entity);
        // A blocking message ends handling here, so no dialog opens for that result.
        if (hasBlockingMessage(entity)) {
            return;
        }

        // A player entity opens the player dialog. Its dismiss listener enables the root view
        // again when the dialog is dismissed or cancelled.
        if (result instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity entityPlayerDialog = (RankingPlayersDialogEntity) result;

            RankingHost controller = AppUtils.createDialogController(RankingPlayerDialog.class);
            // The host activity must implement ViewController.Callback, or this cast throws
            // ClassCastException.
            controller.callback = (ViewController.Callback) getActivity();
            BaseLoadingDialog dialog = AppUtils.createModelFragment(RankingPlayerDialog.class, entityPlayerDialog, controller, bundle, null);
            WondersPlayerDialogDismissListener listener = new WondersPlayerDialogDismissListener(this);
            dialog.dismissListeners.add(listener);
            dialog.listener = new InviteDialogListener(this);
            dialog.show(getCallbackFragmentManager(), "playerDialog");
        } else if (result instanceof RankingAlliancesDialogEntity) {
            RankingAlliancesDialogEntity entityAllianceDialog = (RankingAlliancesDialogEntity) result;

            RankingHostView controller = AppUtils.createDialogController(AllianceRankingDialog.class);
            controller.callback = (ViewController.Callback) getActivity();
            BaseLoadingDialog dialog = AppUtils.createModelFragment(AllianceRankingDialog.class, entityAllianceDialog, controller, bundle, null);
            dialog.show(getFragmentManager(), "playerDialog");
        }
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void initUi(View view) {
        // The first child of the title container is widened to the full width. The title is then
        // allowed to shrink to 10 in size, so long wonder names fit. This requires viewTitle to be
        // an AutoResizeTextView.
        ViewGroup titleContainer = view.findViewById(R.id.view_title_container);
        View textView = titleContainer.getChildAt(0);
        textView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        textView.requestLayout();
        ((AutoResizeTextView) viewTitle).setMinTextSize(10.0F);

        wondersRecycler = view.findViewById(R.id.wonders_recycler);

        positionAdapter = new WonderPositionAdapter(this);
        wondersRecycler.setAdapter(positionAdapter);

        bonusText = view.findViewById(R.id.bonus);

        playersRecycler = view.findViewById(R.id.recycler_ranking);
        playersRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        playersAdapter = new PlayersRankingAdapter(this);
        playersRecycler.setAdapter(playersAdapter);
        emptyView = view.findViewById(R.id.empty);

        // Each column header shows its title string as a tooltip when tapped. The last argument is
        // the header's view id.
        setupSortHeader(view, R.string.alliance_position, R.id.position_column);
        setupSortHeader(view, R.string.wonder_level, R.id.wonder_level_column);
        setupSortHeader(view, R.string.ui_label_name, R.id.player_column);
        setupSortHeader(view, R.string.alliance, R.id.alliance_column);
        setupSortHeader(view, R.string.wonder_bonus, R.id.bonus_column);

        // The fragment registers itself as the controller's update listener.
        controller.updateListener = this;
    }

    @Override
    public void refreshContent() {
        // Rebuilds the whole view from the model: title, highlighted strip item, bonus, player
        // rows and empty state.
        String title = model.getWonderName();
        viewTitle.setText(title);

        int positionItemIndex = model.getSelectedWonderPosition();
        WonderPositionAdapter adapter = positionAdapter;
        int oldSelectedPosition = adapter.selectedPosition;
        // Only the two affected strip rows are rebound when the selection changes. For example,
        // moving from 2 to 5 notifies rows 2 and 5, so their backgrounds swap between the selected
        // and plain drawables.
        if (oldSelectedPosition != positionItemIndex) {
            adapter.selectedPosition = positionItemIndex;
            adapter.notifyItemChanged(oldSelectedPosition);
            adapter.notifyItemChanged(positionItemIndex);
        }
        // The strip scrolls to the selected index even when the selection has not changed.
        wondersRecycler.scrollToPosition(positionItemIndex);
        bonusText.setText(model.getWonderBonus());

        PlayersRankingAdapter playersRankingAdapter = playersAdapter;
        // The whole array is replaced, so the full data set is notified rather than single rows.
        playersRankingAdapter.items = model.getPlayersRanking();
        playersRankingAdapter.notifyDataSetChanged();

        final RankingWondersEntity.PlayersRankingItem[] items = model.getPlayersRanking();
        // A null or empty array shows the empty view. Otherwise the empty view is removed from
        // layout.
        if (items == null || items.length <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The header click listener is attached only when the parent view has a context. The id passed
     * as `position` must exist in parentView, or findViewById returns null and setOnClickListener
     * throws.
     */
    public final void setupSortHeader(View parentView, final int titleRes, int position) {
        Context context = parentView.getContext();
        if (context != null) {
            final View column = parentView.findViewById(position);
            column.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The string is resolved on each tap, not when the header is set up.
                    showTooltip(getString(titleRes), column);
                }
            });
        }
    }

    /**
     * The root view and layout are disabled first, before any request starts. Every branch that
     * starts no request enables them again, so the screen never stays locked without a pending
     * result.
     */
    @Override
    public void onClick(View v) {
        disableRootView();
        disableLayout();

        Class<RankingAsyncService> asyncServiceClazz = RankingAsyncService.class;

        int id = v.getId();
        if (id == R.id.alliance_name) {
            // The tag is the Long stored by PlayersRankingAdapter. An id of zero or less means the
            // row has no alliance, so nothing is requested and the screen is enabled again.
            final long allianceId = (Long) v.getTag();
            if (allianceId > 0L) {
                Class<RankingAsyncService> asyncServiceClass = RankingAsyncService.class;
                WondersRankingHost controller = this.controller;
                // The long id is narrowed to int for both the callback and the service call.
                int intAllianceId = (int) allianceId;
                AsyncServiceFactory.createAsyncService(asyncServiceClass,
                        new AllianceIdCallback(controller, controller.callback, intAllianceId)).openAlliance(intAllianceId);
            } else {
                enableLayout();
                enableRootView();
            }
        } else if (id == R.id.player_name) {
            // Player ids are sent without a range check, unlike alliance ids.
            final long playerId = (Long) v.getTag();
            WondersRankingHost controller = this.controller;
            int playerIdValue = (int) playerId;
            AsyncServiceFactory.createAsyncService(asyncServiceClazz,
                    new WondersUserCallback(controller, controller.callback, playerIdValue)).openPlayer(playerIdValue);
        } else if (id == R.id.wonder) {
            // The wonder loaded is the adapter's selected index, not the position of the tapped
            // view. For example, a selected index of 5 loads wonder id 4. The callback receives
            // the strip index, while the service receives the wonder id.
            final int wonderPositionItemIndex = positionAdapter.selectedPosition;
            // the first two positions hold wonders 17 and 18, the others are shifted by one
            final int wonderId;
            if (wonderPositionItemIndex == 0) {
                wonderId = 17;
            } else if (wonderPositionItemIndex == 1) {
                wonderId = 18;
            } else {
                wonderId = wonderPositionItemIndex - 1;
            }
            WondersRankingHost controller = this.controller;
            AsyncServiceFactory.createAsyncService(asyncServiceClazz,
                    new WondersRankingCallback(controller, controller.callback, wonderPositionItemIndex)).loadWonders(wonderId);
        } else {
            enableLayout();
            enableRootView();
        }
    }

    @Override
    public void setTitleText(String title) {
        // The title is set directly on viewTitle, the same view refreshContent writes the wonder
        // name to.
        viewTitle.setText(title);
    }

    @Override
    public boolean canGoBack() {
        // Always returns false for this screen.
        return false;
    }


    @Override
    public boolean shouldUseDefaultTransition() {
        // Always returns false for this screen.
        return false;
    }

    // adapters and their holders

    public static class WonderPositionAdapter extends RecyclerView.Adapter {
        /**
         * Starts at 0, so the first strip item is highlighted until refreshContent sets the
         * model's index.
         */
        public int selectedPosition;
        public View.OnClickListener clickListener;

        public WonderPositionAdapter(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each strip row is inflated from ranking_wonder_item without attaching it to the
            // parent, as RecyclerView requires.
            Context context = parent.getContext();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int layoutId = R.layout.ranking_wonder_item;
            View itemView = inflater.inflate(layoutId, parent, false);
            return new WonderHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WonderHolder wonderHolder = (WonderHolder) holder;
            // The same index-to-id mapping as in onClick picks the icon. For example, position 0
            // shows wonder 17's icon and position 3 shows wonder 2's.
            final int wonderPositionItemIndex = position;
            final int wonderId;
            if (wonderPositionItemIndex == 0) {
                wonderId = 17;
            } else if (wonderPositionItemIndex == 1) {
                wonderId = 18;
            } else {
                wonderId = wonderPositionItemIndex - 1;
            }
            int iconResId = IconMapper.getHomeBuildingIcon(wonderId);
            wonderHolder.wonderImage.setImageResource(iconResId);

            // Scans the first 18 WonderPositionValues for one whose position equals this row's
            // index, and keeps that position. When none matches, wop stays 0. values() must return
            // at least 18 entries, or the loop throws ArrayIndexOutOfBoundsException.
            int[] positionValues = WonderPositionValues.values();
            int wop = 0;
            for (int index = 0; index < 18; index++) {
                int value = positionValues[index];
                if (WonderPositionValues.positionOf(value) == wonderPositionItemIndex) {
                    wop = WonderPositionValues.positionOf(value);
                    break;
                }
            }

            int bgResId;

            // A row gets the selected tab drawable only when its matched position equals
            // selectedPosition. Otherwise it gets the plain one.
            if (wop == selectedPosition) {
                bgResId = R.drawable.bm_tab_btn_selected;
            } else {
                bgResId = R.drawable.bm_tab_btn;
            }
            wonderHolder.wonderImage.setBackgroundResource(bgResId);

            // A fresh listener carrying the bound adapter position is attached on every bind, so
            // recycled holders never keep an old position.
            wonderHolder.wonderImage.setOnClickListener(new WonderPositionClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // Fixed at 18, the same bound used by the scan in onBindViewHolder.
            return 18;
        }
    }

    /**
     * Holds the single icon view with id `wonder`, the id that onClick tests for.
     */
    public static class WonderHolder extends RecyclerView.ViewHolder {
        public ImageView wonderImage;

        public WonderHolder(View itemView) {
            super(itemView);
            wonderImage = itemView.findViewById(R.id.wonder);
        }
    }

    /**
     * Binds one row per PlayersRankingItem, in array order, with clickable player and alliance
     * labels that report to the fragment.
     */
    public static class PlayersRankingAdapter extends RecyclerView.Adapter {
        /**
         * Replaced wholesale by refreshContent and may be null. getItemCount treats null as zero
         * rows.
         */
        public RankingWondersEntity.PlayersRankingItem[] items;

        public View.OnClickListener clickListener;

        public PlayersRankingAdapter(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int layoutId = R.layout.ranking_wonder_player_item;
            View itemView = inflater.inflate(layoutId, parent, false);
            return new PlayerRankingHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PlayerRankingHolder playerHolder = (PlayerRankingHolder) holder;

            // Rows alternate background colour: even positions such as 0 and 2 are dark, odd ones
            // are light.
            if (position % 2 == 0) {
                BundleFactory.setBackgroundColorRes(playerHolder.itemView, R.color.RankingDarkBackground);
            } else
                BundleFactory.setBackgroundColorRes(playerHolder.itemView, R.color.RankingLigthBackground);

            RankingWondersEntity.PlayersRankingItem item = items[position];

            // The rank is the array index plus one, so items[0] shows "1". The order comes from
            // the model, not from any sorting here.
            playerHolder.position.setText(LocaleHelper.format("%d", position + 1));
            playerHolder.level.setText(LocaleHelper.format("%d", item.getWonderLevel()));
            playerHolder.playerLevel.setText(LocaleHelper.format("%d", item.getPlayerLevel()));

            TextView playerName = playerHolder.playerName;
            long playerId = item.getPlayerId();

            playerName.setText(item.getPlayerName());
            // onClick reads this Long tag back to choose the player to open.
            playerName.setTag(Long.valueOf(playerId));
            ViewUtils.makeClickableLink(playerName.getContext(), playerName, clickListener, true);


            TextView allianceName = playerHolder.allianceName;
            String allianceNameValue = item.getAllianceName();
            // Players without an alliance get an empty label. Their link is removed and their tag
            // is set to zero in this bind.
            if (allianceNameValue == null) {
                allianceName.setOnClickListener(null);
                allianceName.setTag(Long.valueOf(0L));
                allianceName.setText("");
            } else {
                // The alliance label is made a link, and its tag carries the alliance id. onClick
                // ignores ids of zero or less.
                ViewUtils.makeClickableLink(allianceName.getContext(), allianceName, clickListener, false);
                allianceName.setTag(Long.valueOf(item.getAllianceId()));
                allianceName.setText(allianceNameValue);
            }

            playerHolder.bonus.setText(item.getWonderBonus());
        }

        @Override
        public int getItemCount() {
            // A null array yields zero rows, so onBindViewHolder is never called before
            // refreshContent supplies items.
            return items == null ? 0 : items.length;
        }
    }

    /**
     * The player_name and alliance_name ids looked up here are the same ids that onClick
     * dispatches on.
     */
    public static class PlayerRankingHolder extends RecyclerView.ViewHolder {
        public TextView position;
        public TextView level;
        public TextView playerLevel;
        public TextView playerName;
        public TextView allianceName;
        public TextView bonus;

        public PlayerRankingHolder(View itemView) {
            super(itemView);

            position = itemView.findViewById(R.id.position);
            level = itemView.findViewById(R.id.level);
            playerLevel = itemView.findViewById(R.id.player_level);
            playerName = itemView.findViewById(R.id.player_name);
            allianceName = itemView.findViewById(R.id.alliance_name);
            bonus = itemView.findViewById(R.id.bonus);
        }
    }
}
