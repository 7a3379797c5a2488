/*
 * Shows the world boss player ranking as a paged list that grows upward or downward while the user
 * scrolls. The scroll listener requests neighbouring pages through the controller, and onResult
 * puts each page in front of or after the rows already held, updating the shared rankingItems list
 * and the adapter's list together. pageRequestPending is set before a page request and cleared on
 * any result, so scrolling does not start a second request while one is open. The top button
 * requests every page from the current one down to page 1 and marks the last request in params;
 * when page 1 arrives, onResult scrolls to the top. Rows are highlighted for the current user, and
 * tapping a name loads that player's details, which come back as a dialog result.
 */
package app.meldenor.defense.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.animation.flash.AppUtils;
import app.renlarel.WorldBossRewardCallback;
import app.renlarel.UserRankCallback;
import app.ranking.RankingPlayerDialog;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.callbacks.RankingHost;
import app.ui.helpers.ViewHolders;
import app.ui.helpers.ViewUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class PlayerRankingFragment extends WorldBossRankingBase {
    /**
     * Built in initUi. onResult, refreshContent and scrollToUserRank all use its list, so initUi
     * has to run first.
     */
    public PlayerAdapter adapter;
    public static final int INITIAL_VALUE = 0;

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle params) {
        hideLoading();
        // Cleared before any early return, so an empty page does not block later page requests.
        pageRequestPending = false;
        if (result instanceof WorldBossEntity) {
            WorldBossEntity model = (WorldBossEntity) result;
            // A null ranking, null array or zero-length page leaves the list as it is.
            if (model.getUserRanking() == null || model.getUserRanking().getUserItems() == null
                    || model.getUserRanking().getUserItems().length == 0) {
                return;
            }
            WorldBossEntity.UserItem[] userItems = model.getUserRanking().getUserItems();
            // The first page fills the empty list. With 20 items, the inserted range starts at 20
            // - 20 = 0.
            if (rankingItems.isEmpty()) {
                Collections.addAll(rankingItems, userItems);
                adapter.userItems.addAll(Arrays.asList(userItems));
                adapter.notifyItemRangeInserted(adapter.userItems.size() - userItems.length, userItems.length);
                return;
            }
            int firstCurrentItemRank = ((WorldBossEntity.UserItem) rankingItems.get(0)).getRank();
            // The rank of the new page's last item is compared with both ends of the held list.
            // With held ranks 21–40, page 1–20 is prepended and page 41–60 is appended. An
            // overlapping page matches neither branch and is not added. Both lists are non-empty
            // here.
            int firstNewItemRank = userItems[userItems.length - 1].getRank();
            int endCurrentItemRank = ((WorldBossEntity.UserItem) rankingItems.get(rankingItems.size() -1)).getRank();
            // New items ranked before the current first item go to the beginning,
            // those ranked after the current last item go to the end

            if (firstNewItemRank < firstCurrentItemRank) {
                // Both lists get the page at index 0 in the same order, so a position in the
                // adapter is also a position in rankingItems.
                rankingItems.addAll(0, Arrays.asList(userItems));
                adapter.userItems.addAll(0, Arrays.asList(userItems));
                adapter.notifyItemRangeInserted(0, userItems.length);
            }
            else if (firstNewItemRank > endCurrentItemRank) {
                Collections.addAll(rankingItems, userItems);
                adapter.userItems.addAll(Arrays.asList(userItems));
                adapter.notifyItemRangeInserted(adapter.userItems.size() - userItems.length, userItems.length);
            }

            // Set only by the top button. The flag is removed once page 1 has arrived, so later
            // page-1 results do not jump to the top, and pageIndex is reset to 1 so upward paging
            // stops there.
            if (this.params != null && this.params.getBoolean("topRequested", false)
                    && model.getUserRanking().getPage() == 1) {
                rankingsList.scrollToPosition(0);
                pageIndex = model.getUserRanking().getPage();
                this.params.remove("topRequested");
            }
        }

        else if (result instanceof RankingPlayersDialogEntity) {
            // Shows the player details in a dialog whose controller reports to the hosting
            // activity as its callback.
            RankingPlayersDialogEntity model = (RankingPlayersDialogEntity)result;
            RankingHost controller = (RankingHost) AppUtils.createController(RankingPlayerDialog.class);
            controller.callback = (ViewController.Callback) getActivity();
            AppUtils.createModelFragment(RankingPlayerDialog.class, model, controller, params, null).show(getFragmentManager(), "playerDialog");

        }
    }

    @Override
    public void initUi(View v) {
        super.initUi(v);


            // Loads neighbouring pages while the user scrolls. pageIndex is the last page number
            // requested.
            rankingsList.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager  != null) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisibleItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        // Asks for the next page when the last visible row is within 5 rows of the
                        // end. For example, with 60 rows, 10 visible and the first at position 45,
                        // 55 ≥ 55 triggers it. totalItemCount > 1 skips lists with one row or
                        // none.
                        if (!pageRequestPending && (visibleItemCount + pastVisibleItems) >= (totalItemCount - 5) && totalItemCount > 1){
                            // The model's total page count bounds downward paging.
                            // Pre-incrementing makes the request carry the new page number.
                            if(pageIndex < model.getUserRanking().getTotalPages()) {
                                pageRequestPending = true;
                                controller.loadActiveWorldBoss(2, ++pageIndex);
                            }
                        }
                        // At the first row (position 0, or -1 when none is visible) the previous
                        // page is requested until pageIndex reaches 1.
                        if(!pageRequestPending && pastVisibleItems <= 0){
                            if(pageIndex > 1){
                                pageRequestPending = true;
                                controller.loadActiveWorldBoss(2, --pageIndex);
                            }
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });

        adapter = new PlayerAdapter();
        rankingsList.setAdapter(adapter);
    }
    @Override
    public void refreshContent() {
        super.refreshContent();
        if (model.getUserRanking() != null) {
            WorldBossEntity.UserItem[] userItems = model.getUserRanking().getUserItems();
            if (userItems != null) {
                // The adapter gets a new list built from the model's items, and the same items are
                // added to rankingItems. pageIndex then follows the model's page.
                adapter.userItems = new ArrayList<>(Arrays.asList(userItems));
                adapter.notifyDataSetChanged();
                Collections.addAll(rankingItems, userItems);
                scrollToUserRank();
                showFooter();
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            pageIndex = model.getUserRanking().getPage();
        }
        // The rank button appears only when own rank info exists, because both onClick and
        // scrollToUserRank read it.
        if (model.getUserRankInfo() == null) {
            rankButton.setVisibility(View.GONE);
        } else {
            rankButton.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void setHeaderIcon(ImageView titleIcon) {
        titleIcon.setImageResource(R.drawable.icon_person_2);
        bindHeaderTitle(getString(R.string.ui_label_name), titleIcon);
    }

    @Override
    public void loadRankings() {
        // A value of zero or below is shown as "-". Without rank info, the header keeps its old
        // text.
        WorldBossEntity.UserRankInfo myUserRankInfo = model.getUserRankInfo();
        if (myUserRankInfo != null) {
            long myUserRankInfoPoints = myUserRankInfo.getPoints();
            if (myUserRankInfoPoints > 0) {
                headerPoints.setText(NumberUtils.formatCompact(myUserRankInfoPoints));
            } else {
                headerPoints.setText("-");
            }
            int myUserRankInfoHits = myUserRankInfo.getTotalHits();
            if (myUserRankInfoHits > 0) {
                headerHits.setText(String.valueOf(myUserRankInfoHits));
            } else {
                headerHits.setText("-");
            }
            int myUserRankInfoRank = myUserRankInfo.getRank();
            if (myUserRankInfoRank > 0) {
                headerRank.setText(String.valueOf(myUserRankInfoRank));
            } else {
                headerRank.setText("-");
            }
        }
    }

    public final void scrollToUserRank() {
        if (adapter != null && model != null) {
            if (model.getUserRankInfo() != null) {
                final WorldBossEntity.UserRankInfo rankInfo = model.getUserRankInfo();
                // Waits until the list is measured, because the offset needs its height. The row
                // holding the user's rank is looked up in the adapter. Offset height/2 places that
                // row's top at mid-list.
                ViewHolders.whenSizeKnown(rankingsList, new ViewHolders.SizeCallback() {
                    @Override
                    public void onSizeReady(int width, int height) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) rankingsList.getLayoutManager();
                        int position = -1;
                        // Matches by rank, not by id. When the own rank is not among the loaded
                        // items, position stays -1 and no scroll happens.
                        for (int i = 0; i < adapter.userItems.size(); i++) {
                            if (adapter.userItems.get(i).getRank() == rankInfo.getRank()) {
                                position = i;
                                break;
                            }
                        }
                        if (layoutManager != null && position >= 0) {
                            layoutManager.scrollToPositionWithOffset(position, (height/2));
                        }

                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rank_btn:
                if (model.getUserRankInfo() != null) {
                    // Requests the own rank with the reward callback. The following scroll works
                    // only on the items already in the adapter.
                    WorldBossAsyncService service = AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class,
                            new WorldBossRewardCallback(controller, controller.callback));
                    service.loadMyRank(2, "my");
                    scrollToUserRank();
                }
                break;
            case R.id.top_btn:
                // params must exist because onResult reads the "topRequested" flag from it when
                // page 1 comes back.
                if (params == null) {
                    params = new Bundle();
                }
                // Requests every page down to the first; the last request is marked to scroll to the top
                while (pageIndex != 0) {
                    if (pageIndex == 1) {
                        params.putBoolean("topRequested", true);
                    }
                    controller.loadActiveWorldBoss(2, pageIndex--);
                }
                break;
        }
    }

    public class PlayerViewHolder extends RecyclerView.ViewHolder {
        public PlayerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Binds WorldBossEntity.UserItem rows to the shared ranking row layout. Only this fragment's
     * onResult and refreshContent change its list.
     */
    public class PlayerAdapter extends RecyclerView.Adapter{

        public ArrayList<WorldBossEntity.UserItem> userItems = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.world_boss_ranking_item, parent, false);
            return new PlayerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            // Every bind sets the rank, name link, points and background again, so a recycled row
            // keeps nothing from its previous item.
            PlayerViewHolder pViewHolder = (PlayerViewHolder) holder;
            WorldBossEntity.UserItem userItem = userItems.get(i);
            int userId = userItem.getUserId();
            TextView tv = pViewHolder.itemView.findViewById(R.id.ranking_number);
            tv.setText(String.valueOf(userItem.getRank()));
            colorRank(tv, userId);

            // Opens the player details for the tapped row
            clickListener = view -> AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class,
                    new UserRankCallback(controller, controller.callback, userId)).loadPlayerData(userId);

            tv = pViewHolder.itemView.findViewById(R.id.ranking_name);
            tv.setText(userItem.getUserName());
            ViewUtils.makeClickableLink(getActivity(), tv, clickListener, true);

            long pointsWrapper = userItem.getPoints();
            // A null percent leaves just the compact points. Otherwise the text reads "<points> -
            // <percent>%".
            String percent = formatPercent(pointsWrapper);
            tv = pViewHolder.itemView.findViewById(R.id.ranking_points);
            if (percent != null) {
                tv.setText(NumberUtils.formatCompact(pointsWrapper) + " - " + percent + "%");
            } else {
                tv.setText(NumberUtils.formatCompact(pointsWrapper));
            }
            colorRank(tv, userId);

            // Only the current user's row gets the highlight background. Other rows are set back
            // to transparent, which undoes any highlight from recycling.
            int bgColor = Color.TRANSPARENT;
            WorldBossEntity.UserRankInfo myUserRankInfo = model.getUserRankInfo();
            if (myUserRankInfo != null && userId == myUserRankInfo.getUserId()) {
                bgColor = getResources().getColor(R.color.RankingCurrentUserBackground);
            }
            LinearLayout rankingRowLayout = pViewHolder.itemView.findViewById(R.id.ranking_row_layout);
            rankingRowLayout.setBackgroundColor(bgColor);
        }
        /**
         * Uses the highlight text color when the id matches the current user's id in the own rank
         * info, and the default color otherwise.
         */
        public final void colorRank(TextView tv, int userId) {
            int color = getResources().getColor(R.color.TextColorInDefaultBackground);
            WorldBossEntity.UserRankInfo myUserRankInfo = model.getUserRankInfo();
            if (myUserRankInfo != null && userId == myUserRankInfo.getUserId()) {
                color = getResources().getColor(R.color.TextColorLightTheme);
            }
            tv.setTextColor(color);
        }

        @Override
        public int getItemCount() {
            return userItems.size();
        }
    }
}
