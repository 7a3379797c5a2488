/*
 * Shows the world boss alliance ranking as a paged list that grows in both directions while the
 * user scrolls. The scroll listener asks the controller for the next or previous page, and
 * onResult merges each returned page into both the shared rankingItems list and the adapter's
 * list, keeping the two in the same order. The pageRequestPending flag is set before each page
 * request and cleared when any result arrives, so only one page request is open at a time.
 * refreshContent loads the first data from the model and fills the header with the own alliance's
 * points, hits and rank. Tapping a row's name loads that alliance's details, and a
 * RankingAlliancesDialogEntity result opens them in a dialog.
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
import app.renlarel.AllianceRankCallback;
import app.renlarel.WorldBossRewardCallback;
import app.ranking.AllianceRankingDialog;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.callbacks.RankingHostView;
import app.ui.helpers.ViewHolders;
import app.ui.helpers.ViewUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class AllianceRankingFragment extends WorldBossRankingBase {
    /**
     * Created in initUi. onResult, refreshContent and scrollToUserRank read its list, so initUi
     * must run before them.
     */
    public AllianceAdapter adapter;
    public static final int INITIAL_VALUE = 0;
    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle params) {
        // The flag is cleared before any check, so an empty or unexpected result still lets the
        // scroll listener ask for pages again.
        hideLoading();
        pageRequestPending = false;
        if (result instanceof WorldBossEntity) {
            WorldBossEntity model = (WorldBossEntity) result;
            // A missing or empty page leaves both lists and the adapter unchanged.
            if (model.getAllianceRanking() == null || model.getAllianceRanking().getAllianceItems() == null
                    || model.getAllianceRanking().getAllianceItems().length == 0) {
                return;
            }
            WorldBossEntity.AllianceItem[] alianceItems = model.getAllianceRanking().getAllianceItems();
            // The first page into an empty list is appended as is. For example, 20 items start the
            // inserted range at 20 - 20 = 0.
            if (rankingItems.isEmpty()) {
                Collections.addAll(rankingItems, alianceItems);
                adapter.allianceItems.addAll(Arrays.asList(alianceItems));
                adapter.notifyItemRangeInserted(adapter.allianceItems.size() - alianceItems.length, alianceItems.length);
                return;
            }
            // Both rankingItems and the new page are non-empty here, so these index reads are safe.
            int firstCurrentItemRank = ((WorldBossEntity.AllianceItem) rankingItems.get(0)).getRank();
            // Only the rank of the page's last item is compared with both ends of the held list.
            // With held ranks 21–40, a page of 1–20 ends at 20 < 21 and is put in front, and a
            // page of 41–60 ends at 60 > 40 and is put at the end. A page whose last rank falls
            // between 21 and 40 is not added.
            int firstNewItemRank = alianceItems[alianceItems.length - 1].getRank();
            int endCurrentItemRank = ((WorldBossEntity.AllianceItem) rankingItems.get(rankingItems.size() -1)).getRank();
            // New items ranked before the current first item go to the beginning,
            // those ranked after the current last item go to the end

            if (firstNewItemRank < firstCurrentItemRank) {
                // Inserting at index 0 in both lists keeps rankingItems and the adapter's list
                // aligned, and the range 0..length makes the existing rows shift down.
                rankingItems.addAll(0, Arrays.asList(alianceItems));
                adapter.allianceItems.addAll(0, Arrays.asList(alianceItems));
                adapter.notifyItemRangeInserted(0, alianceItems.length);
            }
            else if (firstNewItemRank > endCurrentItemRank) {
                Collections.addAll(rankingItems, alianceItems);
                adapter.allianceItems.addAll(Arrays.asList(alianceItems));
                adapter.notifyItemRangeInserted(adapter.allianceItems.size() - alianceItems.length, alianceItems.length);
            }
        }
        else if (result instanceof RankingAlliancesDialogEntity) {
            // A dialog result builds a fresh dialog controller whose callback is the hosting
            // activity, then shows the model in a fragment tagged "playerDialog".
            RankingAlliancesDialogEntity model = (RankingAlliancesDialogEntity)result;
            RankingHostView controller = (RankingHostView) AppUtils.createController(AllianceRankingDialog.class);
            controller.callback = (ViewController.Callback) getActivity();
            AppUtils.createModelFragment(AllianceRankingDialog.class, model, controller, params, null).show(getFragmentManager(), "playerDialog");
        }
    }

    @Override
    public void initUi(View v) {
        super.initUi(v);

        // Pages are loaded near either end of the list. pageIndex always holds the number of the
        // page requested last.
        rankingsList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager  != null) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Loads the next page once the last visible row is within 5 of the end. For
                    // example, with 40 rows, 8 of them visible and the first at position 28, 8 +
                    // 28 = 36 ≥ 35, so a request is made.
                    if (!pageRequestPending && (visibleItemCount + pastVisibleItems) >= (totalItemCount - 5) && totalItemCount > 1){
                        // Pre-incrementing makes the request name the new page. The model's total
                        // page count stops paging at the last page.
                        if(pageIndex < model.getAllianceRanking().getTotalPages()) {
                            pageRequestPending = true;
                            controller.loadActiveWorldBoss(3, ++pageIndex);
                        }
                    }
                    // Reaching the top row (position 0, or -1 when no row is visible) loads the
                    // page before the lowest page requested so far, down to page 1.
                    if(!pageRequestPending && pastVisibleItems <= 0){
                        if(pageIndex > 1){
                            pageRequestPending = true;
                            controller.loadActiveWorldBoss(3, --pageIndex);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // When pageIndex is already past 1 at this point, it steps back one page and requests it,
        // so the page above the current one can be merged in front.
        if(pageIndex > 1){
            pageIndex--;
            controller.loadActiveWorldBoss(3, pageIndex);
        }
        adapter = new AllianceAdapter();
        rankingsList.setAdapter(adapter);
    }
    @Override
    public void refreshContent() {
        super.refreshContent();
        // The adapter's list is replaced as a whole, while the same items are appended to
        // rankingItems. pageIndex is then synced to the page the model holds.
        if (model.getAllianceRanking() != null) {
            WorldBossEntity.AllianceItem[] allianceItems = model.getAllianceRanking().getAllianceItems();
            if (allianceItems != null) {
                adapter.allianceItems = new ArrayList<>(Arrays.asList(allianceItems));
                adapter.notifyDataSetChanged();
                Collections.addAll(rankingItems, allianceItems);
                scrollToUserRank();
                showFooter();
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            pageIndex = model.getAllianceRanking().getPage();
        }
        // The rank button is shown only when the own alliance's ranking info exists, because
        // onClick and scrollToUserRank need it.
        if (model.getAllianceRankingInfo() == null) {
            rankButton.setVisibility(View.GONE);
        } else {
            rankButton.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void setHeaderIcon(ImageView titleIcon) {
        titleIcon.setImageResource(R.drawable.evolution_army);
        bindHeaderTitle(getString(R.string.alliance), titleIcon);
    }

    @Override
    public void loadRankings() {
        // Each header field shows "-" when its value is zero or below, and stays as it was when no
        // own info exists.
        WorldBossEntity.AllianceRankingInfo myAllianceRankingInfo = model.getAllianceRankingInfo();
        if (myAllianceRankingInfo != null) {
            long myAllianceRankingInfoPoints = myAllianceRankingInfo.getPoints();
            if (myAllianceRankingInfoPoints > 0) {
                headerPoints.setText(NumberUtils.formatCompact(myAllianceRankingInfoPoints));
            } else {
                headerPoints.setText("-");
            }
            int myAllianceRankingInfoHits = myAllianceRankingInfo.getTotalHits();
            if (myAllianceRankingInfoHits > 0) {
                headerHits.setText(String.valueOf(myAllianceRankingInfoHits));
            } else {
                headerHits.setText("-");
            }
            int myAllianceRankingInfoRank = myAllianceRankingInfo.getRank();
            if (myAllianceRankingInfoRank > 0) {
                headerRank.setText(String.valueOf(myAllianceRankingInfoRank));
            } else {
                headerRank.setText("-");
            }
        }
    }

    public final void scrollToUserRank() {
        if (adapter != null && model != null) {
            if (model.getAllianceRankingInfo() != null) {
                final WorldBossEntity.AllianceRankingInfo rankInfo = model.getAllianceRankingInfo();
                // Waits until the list is measured, because the offset needs its height. The row
                // holding the user's rank is looked up in the adapter's list. Offset height/2 puts
                // that row's top at mid-list.
                ViewHolders.whenSizeKnown(rankingsList, new ViewHolders.SizeCallback() {
                    @Override
                    public void onSizeReady(int width, int height) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) rankingsList.getLayoutManager();
                        if (layoutManager != null) {
                            int position = -1;
                            // A linear search by rank. When the own rank is on a page not loaded
                            // yet, position stays -1 and the list does not move.
                            for (int i = 0; i < adapter.allianceItems.size(); i++) {
                                if (adapter.allianceItems.get(i).getRank() == rankInfo.getRank()) {
                                    position = i;
                                    break;
                                }
                            }
                            if (position >= 0) {
                                layoutManager.scrollToPositionWithOffset(position, (height/2));
                            }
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
                if (model.getAllianceRankingInfo() != null) {
                    // Requests the own rank with the reward callback. The scroll that follows
                    // searches only the items already held in the adapter.
                    WorldBossAsyncService service = AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class,
                            new WorldBossRewardCallback(controller, controller.callback));
                    service.loadMyRank(3, "my");
                    scrollToUserRank();
                }
                break;
            case R.id.top_btn:
                // Requests page 1 and jumps to the first row of the current list.
                controller.loadActiveWorldBoss(3, 1);
                rankingsList.scrollToPosition(0);
                break;
        }
    }

    public class AllianceViewHolder extends RecyclerView.ViewHolder {
        public AllianceViewHolder(@NonNull View itemView) { super(itemView);
        }
    }

    /**
     * Binds WorldBossEntity.AllianceItem rows to the shared ranking row layout. Its list is filled
     * only by this fragment's onResult and refreshContent.
     */
    public class AllianceAdapter extends RecyclerView.Adapter{

        public ArrayList<WorldBossEntity.AllianceItem> allianceItems = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.world_boss_ranking_item, parent, false);
            return new AllianceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The rank text, name link, points text and row background are all set again on each
            // bind, so a recycled row keeps no state from its previous item.
            AllianceViewHolder aViewHolder = (AllianceViewHolder) holder;
            WorldBossEntity.AllianceItem allianceItem = allianceItems.get(position);
            int allianceId = allianceItem.getAllianceId();
            TextView tv = (TextView) aViewHolder.itemView.findViewById(R.id.ranking_number);
            tv.setText(String.valueOf(allianceItem.getRank()));
            colorRank(tv, allianceId);

            // Opens the alliance details for the tapped row
            clickListener = view -> AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class,
                    new AllianceRankCallback(controller, controller.callback, allianceId)).loadAllianceData(allianceId);

            tv = aViewHolder.itemView.findViewById(R.id.ranking_name);
            tv.setText(allianceItem.getAllianceName());
            ViewUtils.makeClickableLink(getActivity(), tv, clickListener, false);

            long pointsWrapper = allianceItem.getPoints();
            // When formatPercent returns null, only the compact points are shown. Otherwise they
            // are followed by " - <percent>%".
            String percent = formatPercent(pointsWrapper);
            tv = aViewHolder.itemView.findViewById(R.id.ranking_points);
            if (percent != null) {
                tv.setText(NumberUtils.formatCompact(pointsWrapper) + " - " + percent + "%");
            } else {
                tv.setText(NumberUtils.formatCompact(pointsWrapper));
            }
            colorRank(tv, allianceId);

            // Only the own alliance's row gets the highlight color. Every other row is reset to
            // transparent, which clears a highlight left from recycling.
            int bgColor = Color.TRANSPARENT;
            WorldBossEntity.AllianceRankingInfo myAllianceRankingInfo = model.getAllianceRankingInfo();
            if (myAllianceRankingInfo != null && allianceId == myAllianceRankingInfo.getAllianceId()) {
                bgColor = getResources().getColor(R.color.RankingCurrentUserBackground);
            }
            LinearLayout rankingRowLayout = aViewHolder.itemView.findViewById(R.id.ranking_row_layout);
            rankingRowLayout.setBackgroundColor(bgColor);
        }
        /**
         * Uses the highlight text color when the given id equals the own alliance's id, and the
         * default text color otherwise.
         */
        public final void colorRank(TextView tv, int userId) {
            int color = getResources().getColor(R.color.TextColorInDefaultBackground);
            WorldBossEntity.AllianceRankingInfo myAllianceRankingInfo = model.getAllianceRankingInfo();
            if (myAllianceRankingInfo != null && userId == myAllianceRankingInfo.getAllianceId()) {
                color = getResources().getColor(R.color.TextColorLightTheme);
            }
            tv.setTextColor(color);
        }

        @Override
        public int getItemCount() {
            return allianceItems.size();
        }
    }
}
