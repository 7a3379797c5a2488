/*
 * Shows a paged friend ranking inside a tab. refreshContent builds a new adapter over the shared
 * rankingItems list, merged without duplicates from the model. Scrolling down near the end asks
 * ViberAsyncService for the next page with a "page" bundle, and onResult appends that page's new
 * items, copies them back into the model and notifies the inserted range. The loadingMore and
 * updating flags keep page requests from overlapping a pending request or a rebuild. A handler
 * reruns refreshes that come within 300 ms of the last one, and pauseView cancels any pending
 * rerun.
 */
package app.viber.invite;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import com.squareup.picasso.RequestCreator;

import java.io.Serializable;
import java.util.ArrayList;

import callbacks.ControllerBaseB;
import callbacks.JoinedBundleForwarder;

import app.ui.controller.ViewController;

import l.a.a.a.r.a.mapCallbacks.HoldingsController;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.entity.viber.RankingEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.viber.ViberAsyncService;

import tabs.BaseTabFragment;
import tabs.TabContent;

public class RankingFragment extends BaseTabFragment<RankingEntity, ControllerBaseB> implements HoldingsController.HoldingListener {

    /**
     * Last page whose result added at least one new item; the scroll listener requests currentPage
     * + 1.
     */
    public int currentPage;
    /**
     * First fully visible row saved by onPrepareTab and restored in refreshContent; 0 skips the
     * restore.
     */
    public int scrollPosition;
    /**
     * Set when a page request is sent and cleared by onResult, so only one page request is pending
     * at a time.
     */
    public boolean loadingMore;
    /**
     * True while refreshContent rebuilds the adapter, which blocks paging during the rebuild.
     */
    public boolean updating;

    public RecyclerView rankingList;
    public TextView emptyView;

    /**
     * The same list object the adapter holds, so items added here appear in the list without
     * copying.
     */
    public ArrayList<RankingEntity.RankingItem> rankingItems;

    @Override
    public int getLayoutId() {
        return R.layout.viber_ranking_tab;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object model, Bundle params) {
        // Cleared before any validation, so even a rejected result lets paging resume.
        loadingMore = false;

        if (model == null || !(model instanceof RankingEntity) || params == null) {
            return;
        }

        // Only results that carry a "page" key are handled, which are the ones requested by the
        // scroll listener.
        if (params.getInt("page", -1) == -1) {
            // not loading more
            return;
        }

        RankingEntity freshData = (RankingEntity) model;

        int page = params.getInt("page", -1);
        RankingAdapter adapter = (RankingAdapter) rankingList.getAdapter();

        // Counted before appending so the inserted range starts at the old end.
        int oldItemCount = adapter.getItemCount();

        rankingItems = adapter.items;

        boolean notify = false;
        // contains relies on RankingItem equality to skip duplicates. If a page brings only
        // duplicates, currentPage stays put and the next scroll asks for the same page again.
        for (RankingEntity.RankingItem item : freshData.getRankingItems()) {
            if (!rankingItems.contains(item)) {
                rankingItems.add(item);
                notify = true;
            }
        }
        if (notify) {
            currentPage = page;
        }
        // The merged list is copied into the model so a later refreshContent rebuild keeps every
        // loaded page.
        RankingEntity.RankingItem[] oldArray = new RankingEntity.RankingItem[rankingItems.size()];

        for (int index = 0; index < rankingItems.size(); index++) {
            oldArray[index] = rankingItems.get(index);
        }

        this.model.setRankingItems(oldArray);
        this.model.setLastPage(freshData.isLastPage());

        // For example, 20 rows before and 10 new items notify an insert at position 20 of 10 rows.
        // The count is zero when nothing was added.
        adapter.notifyItemRangeInserted(oldItemCount, adapter.getItemCount() - oldItemCount);

    }

    @SuppressWarnings("unchecked")
    @Override
    public void initUi(View view) {
        // Registers this fragment as the controller's HoldingListener.
        controller.updateListener = this;
        emptyView = view.findViewById(R.id.empty_view);
        rankingList = view.findViewById(R.id.ranking_list);
        rankingList.setLayoutManager(new LinearLayoutManager(getContext()));
        rankingList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (model.isLastPage() || loadingMore || updating) {
                    return;
                }
                int count = recyclerView.getAdapter().getItemCount();
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int last = manager.findLastCompletelyVisibleItemPosition();
                // Loads more only on a downward scroll once the last fully visible row is one of
                // the final two. With 20 rows, that is position 18 or 19.
                if (last >= count - 2 && dy > 0) {
                    loadingMore = true;
                    int nextPage = currentPage + 1;
                    // The bundle travels with the result so onResult can read which page arrived.
                    Bundle params = new Bundle();
                    params.putInt("page", nextPage);
                    AsyncServiceFactory.createAsyncService(ViberAsyncService.class,
                            new JoinedBundleForwarder(controller, controller.callback, params)).loadFriends(nextPage);
                }

            }
        });

        // Created on the thread running initUi, which is where deferred refreshes will run.
        handler = new Handler();

        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                refreshContent();
            }
        };

    }

    public Handler handler;
    /**
     * elapsedRealtime of the last finished rebuild. It starts at 0, so the first refresh always
     * passes the 300 ms check.
     */
    public long lastUpdateTime;
    public Runnable refreshRunnable;

    @Override
    public void pauseView() {
        super.pauseView();
        // Drops a queued refresh so no rebuild happens while the tab is paused.
        if (handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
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
    public void refreshContent() {
        // elapsedRealtime is monotonic, so wall clock changes cannot affect the delay check.
        long time = SystemClock.elapsedRealtime();

        long delta = time - lastUpdateTime;
        // Called on both branches, but enableLayout runs only after a rebuild, so a deferred
        // refresh leaves the layout disabled until the rerun.
        disableLayout();
        // refreshes arriving in quick succession are postponed
        if (delta > 300) {
            updating = true;
            if (rankingItems == null) {
                rankingItems = new ArrayList<>();
            }

            // Merges model items into the existing list without duplicates, keeping rows loaded by
            // earlier pages.
            for (RankingEntity.RankingItem item : model.getRankingItems()) {
                if (!rankingItems.contains(item)) {
                    rankingItems.add(item);
                }
            }
            // A new adapter is made on every rebuild, but it wraps the same list object.
            RankingAdapter adapter = new RankingAdapter(getActivity(), rankingItems, emptyView);
            rankingList.setAdapter(adapter);
            if (scrollPosition != 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) rankingList.getLayoutManager();
                layoutManager.scrollToPosition(scrollPosition);
            }
            updating = false;

            lastUpdateTime = SystemClock.elapsedRealtime();
            enableLayout();
        } else {
            handler.removeCallbacks(refreshRunnable);
            // Removing first keeps at most one rerun queued. A refresh 100 ms after the last
            // rebuild reruns 500 ms later, when delta exceeds 300.
            handler.postDelayed(refreshRunnable, 500);
        }
    }

    @Override
    public void onPrepareTab(Bundle params, TabContent<? extends Serializable, ? extends ViewController> tabContent) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rankingList.getLayoutManager();
        // Saved before the tab is prepared so the next rebuild can return to this row.
        scrollPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
    }

    /**
     * Binds RankingItems to rows. getItemCount also shows or hides the empty view, so every count
     * query refreshes that view.
     */
    public static class RankingAdapter extends RecyclerView.Adapter {
        public LayoutInflater inflater;

        public int itemSize;

        public ArrayList<RankingEntity.RankingItem> items;

        public View emptyView;

        public Context context;

        public RankingAdapter(Context context, ArrayList<RankingEntity.RankingItem> items, View emptyView) {
            inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            this.items = items;
            // Pixel size of the dp67 dimension, used as both the width and height of the avatar.
            itemSize = context.getResources().getDimensionPixelSize(R.dimen.dp67);
            this.context = context;
            this.emptyView = emptyView;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty and shows the empty view.
            if (items == null) {
                emptyView.setVisibility(View.VISIBLE);
                return 0;
            }
            int count = items.size();
            if (count == 0) {
                emptyView.setVisibility(View.VISIBLE);

            } else {
                emptyView.setVisibility(View.GONE);
            }
            return count;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RankingViewHolder viewHolder = (RankingViewHolder) holder;
            RankingEntity.RankingItem item = items.get(position);
            // String.format uses the default locale for the digits.
            viewHolder.position.setText(String.format("%d", item.getRank()));
            viewHolder.name.setText(item.getName());
            viewHolder.level.setText(String.format("%d", item.getIoLevel()));

            // The placeholder and failure images are set first, so rows without a URL or with a
            // failed load show the default avatar.
            viewHolder.avatar.setImageResourceId(R.drawable.img_avatar_personal_small);
            viewHolder.avatar.setFailedImage(R.drawable.img_avatar_personal_small);
            viewHolder.avatar.setLayoutSize(itemSize, itemSize);
            if (item.getAvatarUrl() != null) {
                // Unescapes "\/" to "/" and switches http to https before Picasso loads the image,
                // resized to the square itemSize.
                String avatarUrl = item.getAvatarUrl().replace("\\/", "/").replace("http:", "https:");
                RequestCreator avatarRequest = Picasso.get().load(avatarUrl);
                avatarRequest.config(Bitmap.Config.ALPHA_8);
                avatarRequest.resize(itemSize, itemSize);
                avatarRequest.into(viewHolder.avatar);
            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.viber_ranking_item, parent, false);
            return new RankingViewHolder(view);
        }
    }

    /**
     * Looks up the row's four views once so binding does not search the view tree again.
     */
    public static class RankingViewHolder extends RecyclerView.ViewHolder {

        public TextView position;
        public URLImageView avatar;
        public TextView name;
        public TextView level;

        public RankingViewHolder(@NonNull View itemView) {
            super(itemView);

            position = itemView.findViewById(R.id.position);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            level = itemView.findViewById(R.id.level);

        }
    }
}
