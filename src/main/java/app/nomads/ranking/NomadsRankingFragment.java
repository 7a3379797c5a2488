/*
 * Shows the nomad main ranking as a paged list that grows in both directions. A full load from the
 * initial model, the top button or the own-rank button replaces every row and sets both firstPage
 * and lastPage to the returned page. Scrolling near either end asks the controller for the page
 * before or after, flagged load_previous or load_next, and onResult prepends or appends it. The
 * loadingMore flag allows only one request at a time. Tapping a player name opens a player dialog
 * through the ranking service; that dialog's entity also arrives in onResult.
 */
package app.nomads.ranking;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.animation.flash.AppUtils;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import ui.nomads.MainRankingPresenter;
import app.game.client.core.mvc.controller.alliance.treasury.diamonds.OpenPlayerCallback;
import l.a.a.a.r.a.callbacks.RankingHost;
import app.ui.helpers.ViewHolders;
import app.ui.helpers.ViewUtils;
import app.ui.list.AbstractView;
import app.ranking.RankingPlayerDialog;
import l.a.a.a.r.c.search.PlayerSearchFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.WrapContentLinearLayoutManager;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsMainRankingEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

import app.util.BundleFactory;

public class NomadsRankingFragment
        extends AbstractView<NomadsMainRankingEntity, MainRankingPresenter>
        implements View.OnClickListener, HoldingsController.HoldingListener
{
    public RecyclerView rankingsList;
    public RankingAdapter adapter;
    /**
     * Shown in place of the list whenever the adapter holds no rows.
     */
    public TextView emptyView;
    /**
     * True while a page request is in flight; it blocks further scroll-triggered requests. A
     * ranking result or a blocking message in onResult clears it.
     */
    public boolean loadingMore;
    /**
     * Lowest page number the adapter holds. Requests for earlier pages stop once it reaches 1.
     */
    public int firstPage;
    /**
     * Highest page number the adapter holds. The next-page request asks for lastPage + 1.
     */
    public int lastPage;
    public View infoButton;

    public NomadsRankingFragment()
    {
        // Sets the footer layout in the constructor so the base view has it before it builds the
        // layout.
        baseFooterLayout = R.layout.league_ranking_footer;
    }

    @Override
    public void onResult(Object data, Bundle args)
    {
        // Restores the interactive state first, whatever kind of result arrived, because every
        // request path disabled the layout or showed loading.
        enableLayout();
        hideLoading();
        detachLoader();

        BaseEntity entity = (BaseEntity) data;
        handleEntityMessage(entity);
        // A blocking message leaves the rows unchanged. Clearing loadingMore lets a later scroll
        // retry the page.
        if (AbstractView.hasBlockingMessage(entity)) {
            loadingMore = false;
            return;
        }

        if (data instanceof NomadsMainRankingEntity && adapter != null) {
            NomadsMainRankingEntity rankingEntity = (NomadsMainRankingEntity) data;

            // Works from a new list so that a null list from the entity becomes an empty one.
            ArrayList<NomadsMainRankingEntity.Ranking> list = new ArrayList<>();
            if (rankingEntity.getList() != null) {
                list.addAll(rankingEntity.getList());
            }

            if (args != null && args.getBoolean("load_next", false)) {
                // The newest page's entity becomes the model, so getHasNext reflects the page
                // after lastPage. For example, if pages 3 to 5 are held, the next request asks for
                // 6.
                model = rankingEntity;
                adapter.addNextRanking(list);
                lastPage++;
            }
            else if (args != null && args.getBoolean("load_previous", false)) {
                // The model keeps the last page's entity so getHasNext still describes lastPage.
                adapter.addPreviousRanking(list);
                firstPage--;
            }
            else {
                // With no paging flag, or with null args as the top and rank buttons send, this is
                // a fresh load. Both bounds collapse to the returned page, the rows are replaced
                // and the list goes back to the top before it is centered.
                model = rankingEntity;
                firstPage = rankingEntity.getCurrentPage();
                lastPage = rankingEntity.getCurrentPage();
                adapter.setRanking(list, model.getUserId());
                rankingsList.scrollToPosition(0);

                // Centers only when the model's own user id appears among the loaded rows;
                // otherwise the list stays at the top.
                final int position = adapter.getPlayerPosition(model);
                if (position != -1) {
                    ViewHolders.whenSizeKnown(rankingsList, new CenterScrollCallback(this, position));
                }
            }
            enableLayout();
            // Only ranking results clear loadingMore. A player-dialog result leaves the flag as it
            // was.
            loadingMore = false;
        }
        else if (data instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity playerEntity = (RankingPlayersDialogEntity) data;
            // The dialog gets its own controller, with the activity as that controller's callback,
            // rather than reusing this fragment's controller.
            BaseController controller = (RankingHost) AppUtils.createController(RankingPlayerDialog.class);
            controller.callback = (ViewController.Callback) getActivity();
            RankingPlayerDialog fragment =
                    AppUtils.createModelFragment(RankingPlayerDialog.class, playerEntity, (RankingHost) controller, args, null);
            // Closing the dialog hides loading again, and its buttons go to InviteResultListener,
            // which handles the invite.
            fragment.dismissListeners.add(new DialogDismissListener(this));
            fragment.listener = new InviteResultListener(this);
            fragment.show(getCallbackFragmentManager(), "playerDialog");
        }

        // This also runs for dialog results, so the empty view and the list always follow the
        // adapter's current count.
        if (adapter != null && emptyView != null) {
            final int count = adapter.getItemCount();
            final int visibility = count > 0 ? View.GONE : View.VISIBLE;
            emptyView.setVisibility(visibility);
            rankingsList.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initUi(@NonNull View view)
    {
        // Registers this fragment as the controller's update listener.
        controller.updateListener = this;
        emptyView = view.findViewById(R.id.empty);
        rankingsList = view.findViewById(R.id.rankings_list);
        // A vertical, non-reversed layout, which the first and last visible position checks below
        // depend on.
        final LinearLayoutManager manager =
                new WrapContentLinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false);
        rankingsList.setLayoutManager(manager);
        rankingsList.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = recyclerView.getAdapter().getItemCount();
                // near the bottom load the next page, near the top the previous one
                if (manager.findLastCompletelyVisibleItemPosition() >= itemCount - 4 && dy > 0) {
                    // Also needs another page to exist, no request in flight and a non-idle scroll
                    // state, so callbacks that arrive while the list is at rest never start a
                    // load.
                    if (model.getHasNext() && !loadingMore && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        loadingMore = true;
                        Bundle args = BundleFactory.createBundle("load_next", true);
                        controller.loadMainRanking(lastPage + 1, args);
                    }
                }
                else if (manager.findFirstCompletelyVisibleItemPosition() <= 4 && dy < 0) {
                    if (firstPage > 1 && !loadingMore && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        loadingMore = true;
                        Bundle args = BundleFactory.createBundle("load_previous", true);
                        controller.loadMainRanking(firstPage - 1, args);
                    }
                }
            }
        });
        // The adapter gets this fragment as its click listener, so taps on player names reach
        // onClick.
        adapter = new RankingAdapter(this);
        rankingsList.setAdapter(adapter);

        IOButton topBtn = view.findViewById(net.drasato.pocketkingdom.R.id.top);
        topBtn.setOnClickListener(this);
        IOButton rankBtn = view.findViewById(R.id.rank);
        rankBtn.setOnClickListener(this);
        IOButton searchBtn = view.findViewById(R.id.search);
        searchBtn.setOnClickListener(this);

        // Each column header shows a short label for its column when tapped.
        final View headerRank = view.findViewById(R.id.ranking_first_column);
        headerRank.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showTooltip(getString(R.string.profile_military_rank), view);
            }
        });
        final View headerName = view.findViewById(R.id.ranking_second_column);
        headerName.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ViewUtils.showToast(R.string.ui_label_name, view);
            }
        });
        final View headerGold = view.findViewById(R.id.ranking_third_column);
        headerGold.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ViewUtils.showToast(R.string.nomad_lives_title, view);
            }
        });
        final View headerPoints = view.findViewById(R.id.ranking_fourth_column);
        headerPoints.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ViewUtils.showToast(R.string.points, view);
            }
        });
        infoButton = view.findViewById(R.id.info_btn);
        infoButton.setOnClickListener(this);
    }

    @Override
    public void refreshContent()
    {
        // Resets both page bounds to the model's page, because the adapter is about to hold that
        // single page.
        firstPage = model.getCurrentPage();
        lastPage = model.getCurrentPage();
        ArrayList<NomadsMainRankingEntity.Ranking> list = model.getList();

        // A null or empty list shows the empty view and hides the footer; otherwise the list and
        // footer are shown.
        if (list == null || list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            rankingsList.setVisibility(View.GONE);
            hideFooter();
        }
        else {
            showFooter();
            emptyView.setVisibility(View.GONE);
            rankingsList.setVisibility(View.VISIBLE);
        }
        // Hands the model to the adapter, which also takes the model's user id as the highlighted
        // row.
        adapter.setRanking(model);
    }

    @Override
    public String getTitle()
    {
        return getString(R.string.nomad_main_ranking);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.search:
            {
                BaseController controller = this.controller;
                // Requests the search screen through the controller's callback instead of opening
                // it here.
                Bundle bundle = new Bundle();
                bundle.putInt("arg_from", 8);
                ScreenRequest request = new ScreenRequest<>(PlayerSearchFragment.class, null, bundle);
                controller.callback.onResult(request);
                break;
            }
            case net.drasato.pocketkingdom.R.id.top:
                // Setting loadingMore blocks scroll paging while the full reload is in flight. The
                // null args make onResult treat the reply as a fresh load.
                disableLayout();
                loadingMore = true;
                controller.loadMainRanking(1, null);
                break;
            case R.id.rank:
                disableLayout();
                loadingMore = true;
                // Loads the page that the model reports for the current player.
                controller.loadMainRanking(model.getMyPage(), null);
                break;
            case R.id.info_btn:
                // Shows the model's description text in an info dialog.
                AppUtils.newIconDialog(8, getString(R.string.dialog_title_default),
                        model.getDescription(), R.drawable.img_system_messages_neutral, null)
                        .show(getFragmentManager(), "Info");
                break;
            case R.id.player_name:
            {
                // The user id is the tag that onBindViewHolder put on the name view.
                int userId = (int) view.getTag();
                disableLayout();
                MainRankingPresenter controller = this.controller;
                AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                        new OpenPlayerCallback(controller, controller.callback, userId)).openPlayer(userId);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean shouldUseDefaultTransition()
    {
        return false;
    }

    @Override
    public boolean canGoBack()
    {
        return false;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.nomads_main_ranking_layout;
    }

    /**
     * Holds the ranking rows, grows them at either end, and marks the rows of the logged-in user
     * and of highlightedId.
     */
    public static class RankingAdapter extends RecyclerView.Adapter
    {
        public ArrayList<NomadsMainRankingEntity.Ranking> items;
        /**
         * Second user id whose row gets the current-user background; set from the model's user id.
         */
        public int highlightedId;
        public View.OnClickListener clickListener;

        public RankingAdapter(View.OnClickListener listener)
        {
            clickListener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
        {
            View view =
                    BundleFactory.inflate(viewGroup, R.layout.nomads_main_ranking_item, viewGroup, false);
            return new RankingViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position)
        {
            RankingViewHolder holder = (RankingViewHolder) viewHolder;
            // Alternates the row background by the parity of the adapter position.
            if (position % 2 == 0) {
                BundleFactory.setBackgroundRes(holder.itemView, R.color.RankingDarkBackground);
            }
            else {
                BundleFactory.setBackgroundRes(holder.itemView, R.color.RankingLigthBackground);
            }

            NomadsMainRankingEntity.Ranking ranking = items.get(position);
            int userId = ranking.getUserId();
            // The current-user color replaces the alternating color for the logged-in user and for
            // the highlighted id.
            if (userId == UserSingleton.getInstance().userId || userId == highlightedId) {
                BundleFactory.setBackgroundRes(holder.itemView, R.color.RankingCurrentUserBackground);
            }

            holder.positionView.setText(NumberUtils.formatObject(ranking.getPosition()));
            holder.levelView.setText(NumberUtils.formatObject(ranking.getIoLevel()));
            holder.nameView.setText(ranking.getUserName());
            // The tag carries the user id that onClick reads back for player_name.
            holder.nameView.setTag(userId);
            // Turns the name into a link that reports its click to the fragment's listener.
            ViewUtils.makeClickableLink(holder.itemView.getContext(), holder.nameView, clickListener, true);
            holder.livesView.setText(NumberUtils.formatObject(ranking.getLives()));
            holder.pointsView.setText(NumberUtils.formatObject(ranking.getPoints()));
        }

        @Override
        public int getItemCount()
        {
            // A list that was never set counts as empty, so an unset or null list shows the empty
            // view instead of failing.
            if (items == null) {
                return 0;
            } else {
                return items.size();
            }
        }

        public void addNextRanking(ArrayList<NomadsMainRankingEntity.Ranking> list)
        {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.addAll(list);
            // Reports the insertion at the old end. For example, 20 rows plus 10 new rows notifies
            // 10 insertions starting at 20.
            notifyItemRangeInserted(items.size() - list.size(), list.size());
        }

        public void addPreviousRanking(ArrayList<NomadsMainRankingEntity.Ranking> list)
        {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.addAll(0, list);
            // Prepends at index 0, which moves every existing row down by list.size().
            notifyItemRangeInserted(0, list.size());
        }

        public void setRanking(NomadsMainRankingEntity model)
        {
            ArrayList<NomadsMainRankingEntity.Ranking> list = model.getList();
            // Reads the model's user id for highlighting before delegating to the list-based
            // overload.
            highlightedId = model.getUserId();
            setRanking(list, highlightedId);
        }

        public void setRanking(ArrayList<NomadsMainRankingEntity.Ranking> list, int userId)
        {
            highlightedId = userId;
            // Keeps the caller's list itself, not a copy, so later appends and prepends change
            // that same list.
            items = list;
            // A full refresh, since every row may differ from before.
            notifyDataSetChanged();
        }

        public int getPlayerPosition(NomadsMainRankingEntity model)
        {
            // Linear search for the first row whose user id matches the model's user id. It
            // returns -1 when there is no match or no list yet.
            int position = -1;
            if (items != null) {
                for (int index = 0; index < items.size(); index++) {
                    int userId = items.get(index).getUserId();
                    if (userId == model.getUserId()) {
                        position = index;
                        break;
                    }
                }
            }
            return position;
        }
    }

    /**
     * Caches the five text views of one ranking row so binding doesn't look them up again.
     */
    public static class RankingViewHolder extends RecyclerView.ViewHolder
    {
        public TextView positionView;
        public TextView levelView;
        public TextView nameView;
        public TextView livesView;
        public TextView pointsView;

        public RankingViewHolder(View itemView)
        {
            super(itemView);
            positionView = itemView.findViewById(R.id.position);
            levelView = itemView.findViewById(R.id.player_level);
            nameView = itemView.findViewById(R.id.player_name);
            livesView = itemView.findViewById(R.id.lives);
            pointsView = itemView.findViewById(R.id.points);
        }
    }
}
