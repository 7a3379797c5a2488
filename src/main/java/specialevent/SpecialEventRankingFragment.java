/*
 * Shared list tab for a special event's ranking: a header with the player's own name, score and
 * rank, and a paged list of user rows. initUi binds the views, builds the adapter and registers
 * the fragment as the controller's update listener, and refreshContent then fills the header and
 * the first page from the model. When the list is scrolled to its end and the model reports more
 * pages, the next page is requested. onResult appends the returned rows or opens a player dialog.
 * Subclasses supply only the score heading and icon.
 */
package specialevent;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.animation.flash.AppUtils;
import app.ui.helpers.ViewHolders;
import app.ui.helpers.ViewUtils;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.callbacks.RankingHost;
import l.a.a.a.r.a.events.SpecialEventCallback;
import l.a.a.a.r.a.events.SpecialEventHost;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ranking.RankingPlayerDialog;
import tabs.BaseTabFragment;
import app.ui.adapter.RecyclingArrayAdapter;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.events.SpecialEventEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.events.SpecialEventAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public abstract class SpecialEventRankingFragment extends BaseTabFragment<SpecialEventEntity, SpecialEventHost> implements AbsListView.OnScrollListener, HoldingsController.HoldingListener {

    public TextView candiesView;
    public ListView rankingList;
    public TextView emptyView;

    public RankingAdapter rankingAdapter;
    public View.OnClickListener playerClickListener;

    /**
     * Every row received so far, in arrival order; onResult rebuilds the adapter's array from this
     * list so that pages accumulate.
     */
    public List<Serializable> rankingItems;
    /**
     * Written by onScroll with the list's total item count and compared with the last visible
     * position to detect the end of the list.
     */
    public int visibleItemCount;
    /**
     * Last page requested; it starts at 0, so the first scroll-triggered request asks for page 1.
     */
    public int pageIndex = 0;

    public TextView playerNameView;
    public TextView upperHeaderHits;
    public TextView upperHeaderRank;
    public static final int requestCode = 0;

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle bundle) {
        onRequestRefresh();
        if (result instanceof SpecialEventEntity) {
            SpecialEventEntity specialEventEntity = (SpecialEventEntity) result;
            SpecialEventEntity.UserItem[] userItems = specialEventEntity.getUserItems();
            if (userItems != null) {
                Collections.addAll(rankingItems, userItems);
                // rankingItems now holds the earlier rows plus the new page, so it is at least as
                // long as userItems. When the lengths are equal, toArray fills userItems itself;
                // otherwise it returns a new UserItem array. Either way the adapter receives every
                // row.
                rankingAdapter.setItems(rankingItems.toArray(userItems));
            }
        } else if (result instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity dialogEntity = (RankingPlayersDialogEntity) result;
            // A player lookup result opens RankingPlayerDialog with its own controller, whose
            // callback is the hosting activity.
            RankingHost dialogController = (RankingHost) AppUtils.createController(RankingPlayerDialog.class);
            dialogController.callback = (ViewController.Callback) getActivity();
            AppUtils.createModelFragment(RankingPlayerDialog.class, dialogEntity, dialogController, bundle, null).show(getFragmentManager(), "playerDialog");
        }
    }

    @Override
    public void initUi(View view) {
        playerNameView = (TextView) view.findViewById(R.id.upper_header_player_name);
        upperHeaderHits = (TextView) view.findViewById(R.id.upper_header_hits);
        upperHeaderRank = (TextView) view.findViewById(R.id.upper_header_rank);
        candiesView = (TextView) view.findViewById(R.id.header_candies);
        candiesView.setText(getHeaderLabel());

        rankingList = (ListView) view.findViewById(R.id.special_event_rankings_list);
        rankingList.setOnScrollListener(this);
        rankingAdapter = new RankingAdapter(getActivity());
        rankingList.setAdapter(rankingAdapter);
        emptyView = (TextView) view.findViewById(android.R.id.empty);
        rankingList.setEmptyView(emptyView);
        // Created before the update listener is registered, so results delivered to this fragment
        // find the list ready to append to.
        rankingItems = new ArrayList<>();
        rankingList.setDividerHeight(0);
        rankingList.setDivider(null);

        controller.setUpdateListener(this);
    }

    @Override
    public void refreshContent() {

        SpecialEventEntity.UserRankInfo rankInfo = model.getUserRankInfo();
        if (rankInfo != null) {
            String userName = rankInfo.getUserName();
            playerNameView.setText(userName);

            // A score or rank that Integer.parseInt rejects, null included, is shown as "-", and
            // the string itself is shown only when it parses: "1200" appears as is, while "n/a"
            // appears as "-".
            String points = rankInfo.getPoints();
            Integer pointsInt = null;
            try {
                pointsInt = Integer.parseInt(points);
            } catch (NumberFormatException ignored) {}
            if (pointsInt != null) {
                upperHeaderHits.setText(points);
            } else {
                upperHeaderHits.setText("-");
            }

            String rank = rankInfo.getRank();
            Integer rankInt = null;
            try {
                rankInt = Integer.parseInt(rank);
            } catch (NumberFormatException ignored) {}
            if (rankInt != null) {
                upperHeaderRank.setText(rank);
            } else {
                upperHeaderRank.setText("-");
            }
        }

        SpecialEventEntity.UserItem[] userItems = model.getUserItems();
        if (userItems != null) {
            RecyclingArrayAdapter adapter = rankingAdapter;
            // The adapter is notified only when the model holds a different array object from the
            // one already shown.
            if (adapter.items != userItems) {
                adapter.items = userItems;
                adapter.notifyDataSetChanged();
            }
            // rankingItems collects the shown rows so that pages loaded later are appended after
            // them.
            Collections.addAll(rankingItems, userItems);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.visibleItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        boolean endOfList = false;

        boolean hasNext = model.isHasNext();
        if (SCROLL_STATE_IDLE == scrollState) {
            // Checked only when scrolling stops. With 20 rows, a last visible position of 19 meets
            // 19 >= 20 - 1 and counts as the end of the list.
            endOfList = rankingList.getLastVisiblePosition() >= visibleItemCount - 1;
        }
        // A request goes out only if the model says there is a next page. pageIndex is advanced
        // before the call, so each stop at the end asks for the following page.
        if (hasNext && endOfList) {
            SpecialEventHost specialEventHost = controller;
            int page = ++pageIndex;
            AsyncServiceFactory.createAsyncService(SpecialEventAsyncService.class,
                    new SpecialEventCallback(specialEventHost, specialEventHost.callback)).loadSpecialEventRanking(page);
        }
    }

    public abstract String getHeaderLabel();

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.special_event_ranking_view;
    }

    /**
     * Builds each ranking row from a UserItem: the rank, a clickable name that opens that player's
     * profile, the formatted points, and a highlight on the row whose user id matches the header's
     * rank info.
     */
    public class RankingAdapter extends RecyclingArrayAdapter {

        // Lets click listeners outside this class reach the fragment
        public final SpecialEventRankingFragment outer = SpecialEventRankingFragment.this;

        public RankingAdapter(Context context) {
            // Starts with no items; refreshContent and onResult fill it.
            super(context, null);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.special_event_ranking_item;
        }

        @Override
        public void bindView(View v, Object item, int position, int viewType, ViewGroup parent) {
            SpecialEventEntity.UserItem userItem = (SpecialEventEntity.UserItem) item;

            // Rank
            ((TextView) ViewHolders.getCachedChildView(v, R.id.ranking_rank)).
                    setText(userItem.getRank());

            // Name
            playerClickListener = new PlayerProfileClickListener(this, userItem);
            TextView rankingName = (TextView) ViewHolders.getCachedChildView(v, R.id.ranking_name);
            rankingName.setText(userItem.getUserName());
            // Each bound row gets a fresh PlayerProfileClickListener tied to its own UserItem, so
            // a recycled view never opens the previous row's player.
            ViewUtils.makeClickableLink(getActivity(), rankingName, playerClickListener, true);

            //Hits
            String points = userItem.getPoints();
            TextView rankingHits = (TextView) ViewHolders.getCachedChildView(v, R.id.ranking_hits);
            rankingHits.setText(NumberUtils.parseAndFormat(points));

            // Color 0 is fully transparent. It is set on every row that doesn't match, so a
            // recycled view does not keep an earlier highlight.
            int selectedColor = 0;
            String userId = userItem.getUserId();
            SpecialEventEntity.UserRankInfo rankInfo = model.getUserRankInfo();
            // The header's user id is turned into a string and compared with the row's id string.
            if (rankInfo != null && userId.equals(String.valueOf(rankInfo.getUserId()))) {
                selectedColor = getResources().getColor(R.color.TextColorDarkGrayTransparent);
            }
            LinearLayout rankingLayout = (LinearLayout)
                    ViewHolders.getCachedChildView(v, R.id.ranking_layout);
            rankingLayout.setBackgroundColor(selectedColor);
        }
    }
}
