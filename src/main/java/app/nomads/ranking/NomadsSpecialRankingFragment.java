/*
 * Shows one special nomad ranking, chosen by rankingType, as a paged RecyclerView that grows at
 * both ends. Server results arrive in onResult. A ranking entity either replaces the list and
 * scrolls to the highlighted user, or is appended or prepended according to the LOAD_NEXT or
 * LOAD_PREVIOUS flag its request carried. A player entity opens a player dialog instead. nextPage
 * and previousPage track the highest and lowest loaded pages, and the loading flag keeps the
 * scroll listener from firing overlapping requests. rankingType must be set before initUi, since
 * switching on a null String throws NullPointerException.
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
import app.ui.dialog.BaseLoadingDialog;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.ViewHolders;
import app.ui.helpers.ViewUtils;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.callbacks.RankingHost;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import ui.nomads.SpecialRankingPresenter;
import ui.nomads.UserSpecialRankingCallback;
import app.ui.list.AbstractView;
import app.ranking.RankingPlayerDialog;
import l.a.a.a.r.c.search.PlayerSearchFragment;
import tabs.BaseTabFragment;
import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.WrapContentLinearLayoutManager;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsSpecialRankingEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsSpecialRankingEntity.Ranking;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class NomadsSpecialRankingFragment extends BaseTabFragment<NomadsSpecialRankingEntity, SpecialRankingPresenter>
        implements HoldingsController.HoldingListener, View.OnClickListener {
    public int icon;
    public RecyclerView rankingsList;
    public RankingAdapter adapter;
    public TextView emptyView;
    /**
     * Highest page number currently in the adapter. The scroll listener requests nextPage + 1, and
     * a LOAD_NEXT result increments it.
     */
    public int nextPage;
    /**
     * Lowest page number currently in the adapter. Once it reaches page 1, upward paging stops.
     */
    public int previousPage;
    /**
     * True while a page request is in flight, so scrolling does not fire duplicate requests. It is
     * cleared when a ranking entity or a blocking message comes back.
     */
    public boolean loading;
    /**
     * Sent with every ranking request and used by initUi to pick the title. The values the switch
     * recognises are strategist, raider and defender.
     */
    public String rankingType;
    /**
     * Bundle keys attached to a request and handed back as inputData, telling onResult which end
     * of the list the page belongs to. A request carrying neither key is treated as a full reload.
     */
    private static final String LOAD_NEXT = "load_next";
    private static final String LOAD_PREVIOUS = "load_previous";

    @Override
    public int getLayoutId() {
        return R.layout.nomads_main_ranking_layout;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    /**
     * Selects the league ranking footer layout, which refreshContent later shows or hides.
     */
    public NomadsSpecialRankingFragment() {
        baseFooterLayout = R.layout.league_ranking_footer;
    }

    /**
     * Creates the list, its adapter and the paging scroll listener. onResult drops ranking results
     * until this adapter exists, and the header title depends on rankingType.
     */
    @Override
    public void initUi(View view) {
        controller.updateListener = this;
        emptyView = (TextView) view.findViewById(R.id.empty);
        rankingsList = (RecyclerView) view.findViewById(R.id.rankings_list);
        RecyclerView.LayoutManager layoutManager = new WrapContentLinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);
        rankingsList.setLayoutManager(layoutManager);
        // Loads the next or previous page when the user scrolls near either end of the list
        rankingsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalRankings = recyclerView.getAdapter().getItemCount();
                // Downward trigger: the last fully shown row is among the final four and the user
                // is scrolling down. With 50 rows, index 46 or later qualifies, since 46 >= 50 -
                // 4.
                if (layoutManager.findLastCompletelyVisibleItemPosition() >= totalRankings - 4 && dy > 0) {
                    // Requests a following page only if the current model reports one, none is in
                    // flight and the list is not idle. loading is set before the call, so later
                    // scroll events are ignored until onResult clears it.
                    if (model.getHasNext() && !loading && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        loading = true;
                        Bundle args = BundleFactory.booleanBundle(LOAD_NEXT, true);
                        controller.loadSpecialRanking(nextPage + 1, rankingType, args);
                    }
                } else if (layoutManager.findFirstCompletelyVisibleItemPosition() <= 4 && dy < 0) {
                    // The upward trigger mirrors the downward one. previousPage > 1 stops at page
                    // 1, so with previousPage 3 this asks for page 2 and never for page 0.
                    if (previousPage > 1 && !loading && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        loading = true;
                        Bundle args = BundleFactory.booleanBundle(LOAD_PREVIOUS, true);
                        controller.loadSpecialRanking(previousPage - 1, rankingType, args);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        adapter = new RankingAdapter(this);
        rankingsList.setAdapter(adapter);
        ((IOButton) view.findViewById(net.drasato.pocketkingdom.R.id.top)).setOnClickListener(this);
        ((IOButton) view.findViewById(R.id.rank)).setOnClickListener(this);
        ((IOButton) view.findViewById(R.id.search)).setOnClickListener(this);
        // Tapping a column header shows a hint naming that column. The first header uses a tooltip
        // and the others use a toast.
        view.findViewById(R.id.ranking_first_column).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTooltip(getString(R.string.profile_military_rank), v);
            }
        });
        view.findViewById(R.id.ranking_second_column).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.showToast(R.string.ui_label_name, v);
            }
        });
        view.findViewById(R.id.ranking_third_column).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.showToast(R.string.nomad_lives_title, v);
            }
        });
        view.findViewById(R.id.ranking_fourth_column).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.showToast(R.string.points, v);
            }
        });
        view.findViewById(R.id.info_btn).setOnClickListener(this);
        TextView tvStrategist = (TextView) view.findViewById(R.id.inner_title);
        int title;
        // Any value other than the three listed falls back to the plunderer title, the same one
        // raider gets.
        switch (rankingType){
            case "strategist":
                title = R.string.nomad_special_strategist;
                break;
            case "raider":
                title = R.string.nomad_special_plunderer;
                break;
            case "defender":
                title = R.string.nomad_special_defender;
                break;
            default:
                title = R.string.nomad_special_plunderer;
        }
        tvStrategist.setText(title);
    }

    /**
     * Rebuilds the whole list from the model. Both page cursors reset to its current page, and a
     * null or empty list shows the empty view and hides the footer. The model's user id becomes
     * the highlighted row.
     */
    @Override
    public void refreshContent() {
        NomadsSpecialRankingEntity entity = model;
        nextPage = previousPage = entity.getCurrentPage();
        ArrayList<Ranking> rankings = entity.getList();
        if (rankings != null && rankings.size() != 0) {
            showFooter();
            emptyView.setVisibility(View.GONE);
            rankingsList.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            rankingsList.setVisibility(View.GONE);
            hideFooter();
        }
        adapter.highlightedId = entity.getUserId();
        adapter.rankings = rankings;
        adapter.notifyDataSetChanged();
    }

    /**
     * The loader and layout are released first, so every outcome re-enables the screen. Entity
     * messages are shown before the result is inspected.
     */
    @Override
    public void onResult(Object result, Bundle inputData) {
        enableLayout();
        hideLoading();
        detachLoader();
        BaseEntity baseEntity = (BaseEntity) result;
        handleEntityMessage(baseEntity);
        // A blocking message ends the request without touching the list. loading is cleared so
        // that paging can be tried again.
        if (AbstractView.hasBlockingMessage(baseEntity)) {
            loading = false;
            return;
        }
        // A ranking result that arrives before initUi has created the adapter is dropped.
        if ((result instanceof NomadsSpecialRankingEntity) && adapter != null) {
            NomadsSpecialRankingEntity entity = (NomadsSpecialRankingEntity) result;
            // A fresh list is built, so later appends and prepends on the adapter do not write
            // into the entity's own list. A null page becomes empty.
            ArrayList<Ranking> rankings = new ArrayList<Ranking>();
            if (entity.getList() != null) {
                rankings.addAll(entity.getList());
            }
            if (inputData != null && inputData.getBoolean(LOAD_NEXT, false)) {
                // The newest page's entity becomes the model, so getHasNext reflects whether
                // anything follows it.
                model = entity;
                if (adapter.rankings == null) {
                    adapter.rankings = new ArrayList<Ranking>();
                }
                adapter.rankings.addAll(rankings);
                // The inserted range starts at the old size. With 50 rows and 25 new ones, the
                // size becomes 75 and the notified range is 50 to 74.
                adapter.notifyItemRangeInserted(adapter.rankings.size() - rankings.size(), rankings.size());
                nextPage++;
            } else if (inputData != null && inputData.getBoolean(LOAD_PREVIOUS, false)) {
                // The model keeps the last page's entity so getHasNext still describes nextPage.
                if (model == null) {
                    model = entity;
                }
                if (adapter.rankings == null) {
                    adapter.rankings = new ArrayList<Ranking>();
                }
                // New rows go in front, so existing rows shift down by the page size and only the
                // inserted range is notified.
                adapter.rankings.addAll(0, rankings);
                adapter.notifyItemRangeInserted(0, rankings.size());
                previousPage--;
            } else {
                model = entity;
                nextPage = previousPage = entity.getCurrentPage();
                adapter.highlightedId = entity.getUserId();
                adapter.rankings = rankings;
                adapter.notifyDataSetChanged();
                // The list is reset to the top first, so the highlight scroll below starts from
                // the first row.
                rankingsList.scrollToPosition(0);
                if (adapter != null && model != null) {
                    // Find the highlighted user's row so it can be scrolled into view
                    int scrollPosition = RecyclerView.NO_POSITION;
                    ArrayList<Ranking> shownRankings = adapter.rankings;
                    if (shownRankings != null) {
                        for (int i = 0; i < shownRankings.size(); i++) {
                            // Picks the first row whose user id matches the entity's user.
                            if (shownRankings.get(i).getUserId() == model.getUserId()) {
                                scrollPosition = i;
                                break;
                            }
                        }
                    }
                    // If the user is not on this page, the list stays at the top.
                    if (scrollPosition != RecyclerView.NO_POSITION) {
                        // The scroll is deferred until the list has a size, because
                        // HighlightScrollCallback reads the visible row range to place the user's
                        // row mid-window.
                        ViewHolders.whenSizeKnown(rankingsList, new HighlightScrollCallback(this, scrollPosition));
                    }
                }
            }
            enableLayout();
            // Each ranking branch ends here, clearing the in-flight flag set by the scroll
            // listener or a button.
            loading = false;
        } else if (result instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity rankingPlayersDialogEntity = (RankingPlayersDialogEntity) result;
            BaseLoadingDialog rankingPlayerDialog;
            // The dialog gets its own controller, which reports to the hosting activity. Its
            // dismiss listener hides this fragment's loading indicator, and its button listener
            // handles invites.
            RankingHost rankingDelegate = AppUtils.createDialogController(RankingPlayerDialog.class);
            rankingDelegate.callback = (ViewController.Callback) getActivity();
            rankingPlayerDialog = AppUtils.createModelFragment(RankingPlayerDialog.class, rankingPlayersDialogEntity, rankingDelegate, inputData, null);
            ButtonDialog.DismissListener listener = new RankingDismissListener(this);
            rankingPlayerDialog.dismissListeners.add(listener);
            rankingPlayerDialog.listener = new PlayerProfileDialogListener(this);
            rankingPlayerDialog.show(getCallbackFragmentManager(),"playerDialog");
        }
        // Runs for every non-blocking result, including the player dialog, so the empty view
        // matches the adapter's row count.
        if (adapter != null && emptyView != null) {
            emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            rankingsList.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Top and rank trigger full reloads with null args, so their results take onResult's replace
     * branch. Both disable the layout, and onResult re-enables it.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == net.drasato.pocketkingdom.R.id.top) {
            disableLayout();
            loading = true;
            controller.loadSpecialRanking(1, rankingType, null);
        } else if (id == R.id.rank) {
            disableLayout();
            loading = true;
            // Jumps to the page holding the current user's row as reported by the loaded model, so
            // a model must already be loaded.
            int targetPage = model.getMyPage();
            controller.loadSpecialRanking(targetPage,rankingType, null);
        } else if (id == R.id.search) {
            Bundle args = new Bundle();
            args.putInt("arg_from", 8);
            ScreenRequest request = new ScreenRequest<>(PlayerSearchFragment.class, null, args);
            controller.callback.onResult(request);
        } else if (id == R.id.player_name) {
            // The tag is the row's user id, set in onBindViewHolder and unboxed from Integer.
            int playerId = (int) v.getTag();
            disableLayout();
            // The callback is given the player id. disableLayout here is undone by enableLayout at
            // the start of onResult.
            RankingAsyncService service = AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new UserSpecialRankingCallback(controller, controller.callback, playerId));
            service.openPlayer(playerId);
        } else if (id == R.id.info_btn) {
            // The info dialog shows the model's description text.
            String info = model.getDescription();
            ButtonDialog dialog = AppUtils.newIconDialog(8, getString(R.string.dialog_title_default), info, R.drawable.img_system_messages_neutral, null);
            dialog.show(getFragmentManager(), "Info");
        }
    }

    /**
     * Holds the rows, which the fragment mutates in place when pages are appended or prepended.
     * Rows for highlightedId and for the logged-in user both get the highlight colour.
     */
    public static class RankingAdapter extends RecyclerView.Adapter {
        public ArrayList<Ranking> rankings;
        public int highlightedId;
        public View.OnClickListener clickListener;

        public RankingAdapter(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public int getItemCount() {
            // A null list counts as no rows, which makes onResult show the empty view.
            return rankings == null ? 0 : rankings.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = BundleFactory.inflate(parent, R.layout.nomads_main_ranking_item, parent, false);
            return new RankingViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RankingViewHolder itemHolder = (RankingViewHolder) holder;
            int backgroundId;
            // Even and odd positions alternate between dark and light backgrounds.
            if (position % 2 == 0) {
                backgroundId = R.color.RankingDarkBackground;
            } else {
                backgroundId = R.color.RankingLigthBackground;
            }
            // The stripe colour is always set first because view holders are recycled. Without it,
            // a row that was highlighted before would keep that colour.
            BundleFactory.setBackgroundColor(itemHolder.itemView, backgroundId);
            Ranking ranking = rankings.get(position);
            int userId = ranking.getUserId();
            if (userId == UserSingleton.getInstance().userId || userId == highlightedId) {
                BundleFactory.setBackgroundColor(itemHolder.itemView, R.color.RankingCurrentUserBackground);
            }
            itemHolder.positionView.setText(NumberUtils.formatObject(ranking.getPosition()));
            itemHolder.levelView.setText(NumberUtils.formatObject(ranking.getIoLevel()));
            itemHolder.nameView.setText(ranking.getUserName());
            // The fragment's onClick reads this tag as the player id.
            itemHolder.nameView.setTag(userId);
            // Passes the fragment as the listener, whose onClick handles player_name taps using
            // the tag set above.
            ViewUtils.makeClickableLink(itemHolder.itemView.getContext(), itemHolder.nameView, clickListener, true);
            itemHolder.livesView.setText(NumberUtils.formatObject(ranking.getLives()));
            itemHolder.pointsView.setText(NumberUtils.formatObject(ranking.getPoints()));
        }
    }

    /**
     * Looks up the five text fields once per inflated row, so binding only has to set text.
     */
    public static class RankingViewHolder extends RecyclerView.ViewHolder {
        public TextView positionView;
        public TextView levelView;
        public TextView nameView;
        public TextView livesView;
        public TextView pointsView;

        public RankingViewHolder(View itemView) {
            super(itemView);
            positionView = (TextView) itemView.findViewById(R.id.position);
            levelView = (TextView) itemView.findViewById(R.id.player_level);
            nameView = (TextView) itemView.findViewById(R.id.player_name);
            livesView = (TextView) itemView.findViewById(R.id.lives);
            pointsView = (TextView) itemView.findViewById(R.id.points);
        }
    }

}
