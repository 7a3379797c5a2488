/*
 * Presents a paged list of Viber friends, each with an invite button that opens a confirmation row
 * beneath it before anything is sent. The fragment's invitees and InviteAdapter's items are one
 * shared list, in which a null element stands for that confirmation row. inviteItem inserts, moves
 * or removes that row, and confirmInvite removes it and starts the send. Scrolling down near the
 * end requests the next page. onResult either merges that page into the list and the model, or,
 * for a send result, moves the invitee into sentInvites so later refreshes leave it out.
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
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import com.squareup.picasso.RequestCreator;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.entity.viber.InviteFriendEntity;
import org.pelrirel.android.v6.mvc.entity.viber.InviteFriendEntity.InviteEntity;
import org.pelrirel.android.v6.mvc.entity.viber.ViberMessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.viber.ViberAsyncService;

import app.ui.controller.ViewController;
import callbacks.BundleHolderForwarder;
import callbacks.BundleHolderResultForwarder;
import callbacks.HolderControllerBase;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import tabs.BaseTabFragment;
import tabs.TabContent;

public class InviteTabFragment extends BaseTabFragment<InviteFriendEntity, HolderControllerBase> implements HoldingsController.HoldingListener, ViberStateListener {
    public TextView emptyView;
    public RecyclerView inviteList;
    /**
     * After a refresh this is the same list object the adapter holds, so changes made through
     * either are seen by both.
     */
    public ArrayList<InviteEntity> invitees;
    /**
     * First fully visible row, saved in onPrepareTab and restored by the next refreshContent.
     */
    public int scrollPosition;
    /**
     * True while refreshContent rebuilds the list; onScrolled requests no page in the meantime.
     */
    public boolean isPopulating;
    /**
     * Set when a page request starts and cleared at the top of onResult, so only one page request
     * runs at a time.
     */
    public boolean isLoadingMore;
    public Handler handler;
    public Runnable refreshRunnable;
    /**
     * Last page merged by onResult; since it starts at 0, the first request asks for page 1.
     */
    public int currentPage;
    /**
     * Invitees whose send result came back; refreshContent skips them so they do not reappear from
     * the model.
     */
    public ArrayList<InviteEntity> sentInvites;

    @Override
    public int getLayoutId() {
        return R.layout.viber_invite_tab;
    }

    @Override
    public void initUi(View v) {
        this.controller.updateListener = this;
        this.emptyView = (TextView) v.findViewById(R.id.empty_view);
        this.inviteList = (RecyclerView) v.findViewById(R.id.invite_list);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        this.inviteList.setLayoutManager(llm);
        this.inviteList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // No request is made after the last page, while one is pending, during a rebuild,
                // or when the list is not being scrolled.
                if (model.isLastPage() || isLoadingMore || isPopulating || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                int currentListSize = recyclerView.getAdapter().getItemCount();
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The value is the last completely visible position, which is compared with the
                // end of the list.
                int firstVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();

                // Loads when scrolling down with one of the last two rows fully visible: with 20
                // rows, a fully visible index 18 gives 18 >= 18.
                if (firstVisiblePosition >= (currentListSize - 2) && dy > 0) {
                    // Set before the request so the scroll events that follow do not start the
                    // same page again.
                    isLoadingMore = true;
                    int nextPage = currentPage + 1;
                    Bundle bundle = new Bundle();
                    // onResult reads this page number from viewState to accept the merge and
                    // advance currentPage; a result without it is ignored.
                    bundle.putInt("page", nextPage);
                    AsyncServiceFactory.createAsyncService(ViberAsyncService.class,
                            new BundleHolderResultForwarder(controller, controller.callback, bundle)).loadInviteList(nextPage);
                }
            }
        });
        // The no-argument Handler posts to the looper of the thread running initUi. The runnable
        // is the delayed retry of refreshContent.
        this.handler = new Handler();
        this.refreshRunnable = new Runnable() {
            @Override
            public void run() {
                refreshContent();
            }
        };

    }

    @Override
    public void pauseView() {
        super.pauseView();
        // Drops a pending delayed refresh so it does not rebuild the list while the view is
        // paused.
        if (handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public void refreshContent() {
        // diff holds milliseconds since boot from elapsedRealtime, not a difference between two
        // times.
        long diff = SystemClock.elapsedRealtime();
        disableLayout();
        // At 300 ms or less, the rebuild is retried 500 ms later. Removing first keeps at most one
        // retry queued, and on that path the layout stays disabled.
        if (diff > 300L) {
            isPopulating = true;
            // Created once and kept across refreshes, so rows loaded from later pages and the sent
            // list both survive a rebuild.
            if (sentInvites == null) {
                sentInvites = new ArrayList<>();
            }
            if (invitees == null) {
                invitees = new ArrayList<>();
            }
            InviteEntity[] newInvitees = model.getInviteEntities();
            for (InviteEntity invitee : newInvitees) {
                // Adds only entries that are neither listed nor already sent, comparing with
                // InviteEntity's equals and keeping the model's order.
                if (!invitees.contains(invitee) && !sentInvites.contains(invitee)) {
                    invitees.add(invitee);
                }
            }
            // The new adapter wraps the same invitees list rather than a copy.
            InviteAdapter adapter = new InviteAdapter(getActivity(), invitees, this, emptyView);
            this.inviteList.setAdapter(adapter);
            // Position 0 is already where a new adapter starts, so only other saved positions are
            // restored.
            if (scrollPosition != 0) {
                ((LinearLayoutManager) inviteList.getLayoutManager()).scrollToPosition(scrollPosition);
            }
            isPopulating = false;
            enableLayout();
        } else {
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 500L);
        }
    }

    @Override
    public void onPrepareTab(Bundle data, TabContent<? extends Serializable, ? extends ViewController> tabContent) {
        // Saves the first fully visible row before the tab is shown, so refreshContent can return
        // to it.
        scrollPosition = ((LinearLayoutManager) inviteList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object data, Bundle viewState) {
        // Cleared for any result, so a page request counts as finished even when the result is of
        // another kind.
        isLoadingMore = false;
        if (data != null && data instanceof ViberMessageEntity) {
            if (((ViberMessageEntity) data).isSuccess()) {
                showToastResource(R.string.invite_sent);
            } else {
                showInfoToast(getString(R.string.viber_invitation_error), R.drawable.img_system_messages_negative, 0);
            }
            // remove the user from the list and add him to the sent list
            if (viewState != null && viewState.containsKey("position")) {
                // Current index of the invitee the request was sent for, looked up by Viber id
                // because rows may have been inserted or removed since.
                InviteAdapter adapter = (InviteAdapter) inviteList.getAdapter();
                int selectedPosition = indexOfInvitee(adapter.items, viewState.getString("viberId"));
                // The invitee is no longer in the list, so nothing is moved to sentInvites.
                if (selectedPosition == -1) {
                    return;
                }
                // Removes the row from the shared list and records it as sent, so refreshContent
                // will not add it back.
                InviteEntity sentInvite = (invitees = adapter.items).remove(selectedPosition);
                sentInvites.add(sentInvite);
                adapter.notifyItemRemoved(selectedPosition);
                // Every row is rebound because each click listener holds the position from its
                // last bind, and the removal shifts every row after it.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            }
        } else if (data != null && (data instanceof InviteFriendEntity)) {
            if (viewState != null) {
                int page = viewState.getInt("page", -1);
                // Only results carrying the page key set in onScrolled are merged.
                if (page == -1) {
                    return;
                }
                InviteFriendEntity entity = (InviteFriendEntity) data;
                InviteAdapter adapter = (InviteAdapter) inviteList.getAdapter();
                // Size before merging: with 20 rows and a page of 10, of which 2 are already
                // listed, the insert covers positions 20 to 27.
                int currentSize = adapter.getItemCount();
                invitees = adapter.items;
                for (InviteEntity invitee : entity.getInviteEntities()) {
                    if (!invitees.contains(invitee)) {
                        invitees.add(invitee);
                    }
                }
                currentPage = page;
                // The merged list, earlier pages included, replaces the model's entities so the
                // next refreshContent starts from every loaded row.
                InviteEntity[] newInvitees = new InviteEntity[invitees.size()];
                for (int i = 0; i < invitees.size(); i++) {
                    newInvitees[i] = invitees.get(i);
                }
                this.model.setInviteEntities(newInvitees);
                // Stores the last-page flag that onScrolled checks before asking for more.
                this.model.setLastPage(entity.isLastPage());
                adapter.notifyItemRangeInserted(currentSize, adapter.getItemCount() - currentSize);
            }
        }
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    // Shows, moves or hides the confirmation row (a null item) right below the clicked invitee
    public void inviteItem(InviteAdapter adapter, int position) {
        ArrayList<InviteEntity> items = adapter.items;
        int confirmIndex;
        // confirmIndex is where a confirmation row currently sits, or -1 when there is none.
        if (items.contains(null)) {
            confirmIndex = items.indexOf(null);
        } else {
            confirmIndex = -1;
        }
        int confirmPosition = position + 1;
        // A tap on the last invitee inserts the confirmation row after it, or moves an existing
        // one there. For [A, null, B, C] and a tap on C, index 1 is removed and null re-added at
        // 3, giving [A, B, C, null].
        if (position == items.size() - 1) {
            if (confirmIndex == -1) {
                items.add(confirmPosition, null);
                adapter.notifyItemInserted(confirmPosition);
                adapter.notifyItemRangeChanged(confirmPosition, adapter.getItemCount() - confirmPosition);
            } else {
                if (confirmIndex < confirmPosition) {
                    // Removing a row that comes earlier shifts the target index down by one.
                    confirmPosition--;
                }
                items.remove(confirmIndex);
                items.add(confirmPosition, null);
                adapter.notifyItemMoved(confirmIndex, confirmPosition);
                // All rows are rebound so their click listeners pick up the shifted positions.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            }
        } else if ((confirmPosition < items.size() ? items.get(confirmPosition) : null) == null) {
            items.remove(confirmPosition);
            adapter.notifyItemRemoved(confirmPosition);
            adapter.notifyItemRangeChanged(confirmPosition, adapter.getItemCount() - confirmPosition);
        } else if (confirmIndex == -1) {
            items.add(confirmPosition, null);
            adapter.notifyItemInserted(confirmPosition);
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        } else {
            if (confirmIndex < confirmPosition) {
                confirmPosition--;
            }
            items.remove(confirmIndex);
            items.add(confirmPosition, null);
            adapter.notifyItemMoved(confirmIndex, confirmPosition);
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    // Removes the confirmation row and sends the invite to the invitee above it
    public void confirmInvite(InviteAdapter adapter, int position) {
        ArrayList<InviteEntity> items = adapter.items;
        // position is the confirmation row, so the invitee is the element just above it.
        int invitedPosition = position - 1;
        InviteEntity invitee = items.get(invitedPosition);
        // The confirmation row goes away at once, before any send result arrives; the invitee
        // stays in the list until onResult removes it.
        items.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        // Only the id sent to the service is URL-encoded. The bundle keeps the raw id, which is
        // what indexOfInvitee compares in onResult.
        String viberId = URLEncoder.encode(invitee.getViberId());
        Bundle bundle = new Bundle();
        // onResult checks that the position key is present, but it finds the row again by the
        // viberId key.
        bundle.putInt("position", invitedPosition);
        bundle.putString("viberId", invitee.getViberId());
        AsyncServiceFactory.createAsyncService(ViberAsyncService.class,
                new BundleHolderForwarder(controller, controller.callback, bundle))
                .sendViberMessage(new String[]{viberId}, 1);
    }

    /**
     * Linear search for the first non-null row whose Viber id equals the given one; a null id or
     * no match gives -1.
     */
    private static int indexOfInvitee(ArrayList<InviteEntity> items, String viberId) {
        for (int i = 0; i < items.size(); i++) {
            InviteEntity item = items.get(i);
            if (item != null && viberId != null && viberId.equals(item.getViberId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Two row kinds share one list: an InviteEntity is an invitee row and a null element is the
     * confirmation row. The fragment changes items directly and sends the notify calls itself.
     */
    public static class InviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public ArrayList<InviteEntity> items;
        public LayoutInflater inflater;
        public ViberStateListener listener;
        public int avatarSize;
        public View emptyView;

        public InviteAdapter(Context context, ArrayList<InviteEntity> items, ViberStateListener listener, View emptyView) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.items = items;
            this.listener = listener;
            // Avatar edge in pixels, used for the view's layout size and for Picasso's resize.
            this.avatarSize = context.getResources().getDimensionPixelSize(R.dimen.dp67);
            this.emptyView = emptyView;
        }


        /**
         * This also shows the empty view for a null or empty list and hides it otherwise, each
         * time the count is asked for.
         */
        @Override
        public int getItemCount() {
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

        /**
         * Type 1 marks the null confirmation row and type 0 an invitee; onCreateViewHolder and
         * onBindViewHolder branch on these values.
         */
        @Override
        public int getItemViewType(int position) {
            InviteEntity invitee = items.get(position);
            if (invitee == null) {
                return 1;
            }
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View inviteView = inflater.inflate(R.layout.invite_friend_item, parent, false);
                return new InviteViewHolder(inviteView);
            }
            View confirmView = inflater.inflate(R.layout.confirm_viber_invite_sent, parent, false);
            return new ConfirmViewHolder(confirmView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Branches on the same view type, so each holder is cast to the class
            // onCreateViewHolder made for it.
            if (getItemViewType(position) == 0) {
                InviteEntity item = items.get(position);
                InviteViewHolder vh = (InviteViewHolder) holder;
                // The placeholder and fallback are reset first because holders are recycled.
                vh.avatar.setImageResourceId(R.drawable.img_avatar_personal_small);
                vh.avatar.setFailedImage(R.drawable.img_avatar_personal_small);
                vh.avatar.setLayoutSize(avatarSize, avatarSize);
                if (item.getAvatarUrl() != null) {
                    // Escaped slashes become plain ones and http: becomes https: before the
                    // Picasso load.
                    String url = item.getAvatarUrl().replace("\\/", "/");
                    url = url.replace("http:", "https:");
                    RequestCreator r = Picasso.get().load(url);
                    r.config(Bitmap.Config.ALPHA_8);
                    r.resize(avatarSize, avatarSize);
                    r.into(vh.avatar);
                }
                vh.name.setText(item.getName());
                // The click passes the position from this bind. The fragment's range-change
                // notifications rebind rows, so the position follows list changes.
                vh.inviteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            ((InviteTabFragment) listener).inviteItem(InviteAdapter.this, position);
                        }
                    }
                });
            } else {
                ConfirmViewHolder vh = (ConfirmViewHolder) holder;
                // A confirm tap hands the confirmation row's own position to confirmInvite, which
                // sends the invite for the row above it.
                vh.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener has to be an InviteTabFragment, or the cast throws.
                        if (listener != null) {
                            InviteTabFragment frag = (InviteTabFragment) listener;
                            frag.confirmInvite(InviteAdapter.this, position);
                        }
                    }
                });
            }
        }
    }

    /**
     * Caches the avatar, name and invite button of an invitee row.
     */
    public static class InviteViewHolder extends RecyclerView.ViewHolder {
        public URLImageView avatar;
        public TextView name;
        public Button inviteButton;

        public InviteViewHolder(View itemView) {
            super(itemView);
            avatar = (URLImageView) itemView.findViewById(R.id.avatar);
            name = (TextView) itemView.findViewById(R.id.name);
            inviteButton = (Button) itemView.findViewById(R.id.invite);
        }
    }

    /**
     * Holds the confirm button of the row shown under the chosen invitee.
     */
    public static class ConfirmViewHolder extends RecyclerView.ViewHolder {
        public Button confirmButton;

        public ConfirmViewHolder(View itemView) {
            super(itemView);
            confirmButton = (Button) itemView.findViewById(R.id.confirm);
        }
    }
}
