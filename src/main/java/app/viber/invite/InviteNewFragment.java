/*
 * Presents Viber friends as a multi-select list together with four resource counters showing the
 * reward for inviting the current selection. refreshContent copies the model's invitees, without
 * repeats, into a SelectableInviteAdapter. Each row tap toggles that entry in the adapter's
 * selected list and calls updateResourceCounts with the new count. The invite button gathers the
 * Viber ids of the selection and starts an asynchronous send, and the layout stays disabled until
 * onResult. onResult reports success or failure, removes the selected rows, resets the counters
 * and re-enables the layout.
 */
package app.viber.invite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import com.squareup.picasso.RequestCreator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import app.ui.controller.ViewController;
import callbacks.HolderControllerBase;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.list.AbstractView;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.entity.viber.InviteFriendEntity;
import org.pelrirel.android.v6.mvc.entity.viber.InviteFriendEntity.InviteEntity;
import org.pelrirel.android.v6.mvc.entity.viber.ViberMessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.viber.ViberAsyncService;
import org.pelrirel.android.v6.util.AnimationsUtil;
import org.pelrirel.android.v6.util.NumberUtils;

import callbacks.HolderResultForwarder;

public class InviteNewFragment extends AbstractView<InviteFriendEntity, HolderControllerBase> implements HoldingsController.HoldingListener, View.OnClickListener, ViberPageListener {

    /**
     * Four reward counters, one per resource; initUi right-aligns them and updateResourceCounts
     * animates their values.
     */
    public TextView goldView;
    public TextView stoneView;
    public TextView woodView;
    public TextView ironView;
    public TextView emptyView;
    public RecyclerView inviteList;
    public Button inviteButton;
    public View divider;

    @Override
    public String getTitle() {
        return getStringRes(R.string.friends);
    }

    @Override
    public int getLayoutId() {
        return R.layout.viber_invite_new;
    }

    @Override
    public void initUi(View v) {
        this.controller.updateListener = this;
        this.emptyView = (TextView) v.findViewById(R.id.empty_view);
        this.inviteButton = (Button) v.findViewById(R.id.invite);
        this.inviteButton.setOnClickListener(this);
        this.goldView = (TextView) v.findViewById(R.id.res_gold);
        // Right alignment with vertical centring keeps the animated numbers anchored at the right
        // edge while their width changes.
        this.goldView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        this.stoneView = (TextView) v.findViewById(R.id.res_stone);
        this.stoneView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        this.ironView = (TextView) v.findViewById(R.id.res_iron);
        this.ironView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        this.woodView = (TextView) v.findViewById(R.id.res_wood);
        this.woodView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        this.inviteList = (RecyclerView) v.findViewById(R.id.invite_list);
        // RecyclerView lays out no rows until it has a layout manager; a LinearLayoutManager with
        // default settings stacks them vertically.
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        this.inviteList.setLayoutManager(llm);
        this.divider = v.findViewById(R.id.divider);
    }

    @Override
    public void refreshContent() {
        // updateResourceCounts raises a count of 0 to 1, so the counters start at the reward for a
        // single invite.
        updateResourceCounts(0);
        // Copies the model's invitees in order and drops repeats; contains compares through
        // InviteEntity's equals, so of two equal entries only the first is kept.
        ArrayList<InviteEntity> invitees = new ArrayList<>();
        InviteEntity[] newInvitees = model.getInviteEntities();
        for (InviteEntity user : newInvitees) {
            if (!invitees.contains(user)) {
                invitees.add(user);
            }
        }
        // Hidden when the list is empty and shown again when it is not.
        if (invitees.size() == 0) {
            inviteButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            inviteButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
        // A fresh adapter on every refresh also starts a fresh, empty selection, since the
        // selected list lives in the adapter.
        SelectableInviteAdapter adapter = new SelectableInviteAdapter(getActivity(), invitees, this, emptyView);
        this.inviteList.setAdapter(adapter);

    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object data, Bundle viewState) {
        // Results that are not message results skip this block and go straight to enableLayout
        // below.
        if (data != null && (data instanceof ViberMessageEntity)) {
            if (((ViberMessageEntity) data).isSuccess()) {
                showToastResource(R.string.invite_sent);
            } else {
                showInfoToast(getString(R.string.viber_invitation_error), R.drawable.img_system_messages_negative, 0);
            }
            // The selected rows leave the list on both outcomes, success or failure.
            SelectableInviteAdapter adapter = (SelectableInviteAdapter) inviteList.getAdapter();
            List<InviteEntity> selected = adapter.selected;
            adapter.items.removeAll(selected); // remove the selected users
            // With those rows gone the selection is emptied. notifyDataSetChanged rebinds every
            // row because the removed ones can sit anywhere in the list.
            selected.clear();
            adapter.notifyDataSetChanged();
            // Back to the one-invite reward now that nothing is selected.
            updateResourceCounts(0);
            // Emptying the list hides the invite button and divider, as refreshContent does;
            // getItemCount shows the empty view by itself.
            if (adapter.getItemCount() == 0) {
                inviteButton.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
        }
        // Pairs with disableLayout in onClick and runs for every result, message or not.
        enableLayout();
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    /**
     * Scales the per-invite reward by the number of selected friends. Each of the four counters is
     * then animated to its new total with the same timing, interpolator and number formatter.
     */
    public final void updateResourceCounts(int selectedFriendsCount) {
        // Counts below 1 are raised to 1, so an empty selection still shows what one invite earns:
        // 0 becomes 1, while 3 stays 3.
        selectedFriendsCount = selectedFriendsCount >= 1? selectedFriendsCount : 1;
        // The long cast keeps each product in 64-bit arithmetic; with a gold reward of 250 and 3
        // friends selected, the gold counter goes to 750.
        long gold = this.model.getInvitationReward().getGold() * (long) selectedFriendsCount;
        long iron = this.model.getInvitationReward().getIron() * (long) selectedFriendsCount;
        long stone = this.model.getInvitationReward().getStone() * (long) selectedFriendsCount;
        long wood = this.model.getInvitationReward().getWood() * (long) selectedFriendsCount;
        AnimationsUtil.animateCounterFromText(goldView, gold, 300, 100, new AccelerateInterpolator(), NumberUtils.compactFormat);
        AnimationsUtil.animateCounterFromText(stoneView, stone, 300, 100, new AccelerateInterpolator(), NumberUtils.compactFormat);
        AnimationsUtil.animateCounterFromText(ironView, iron, 300, 100, new AccelerateInterpolator(), NumberUtils.compactFormat);
        AnimationsUtil.animateCounterFromText(woodView, wood, 300, 100, new AccelerateInterpolator(), NumberUtils.compactFormat);
    }

    /**
     * Multi-select list of invitees. The fragment reads and changes this adapter's items and
     * selected lists directly, both when sending and after a result.
     */
    public static class SelectableInviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public ArrayList<InviteEntity> items;
        public LayoutInflater inflater;
        public ViberPageListener listener;
        public int avatarSize;
        public View emptyView;
        public List<InviteEntity> selected;

        public SelectableInviteAdapter(Context context, ArrayList<InviteEntity> items, ViberPageListener listener, View emptyView) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.items = items;
            this.listener = listener;
            // Avatar edge in pixels from a dimension resource, used both for the view's layout
            // size and for Picasso's resize.
            this.avatarSize = context.getResources().getDimensionPixelSize(R.dimen.dp50);
            this.emptyView = emptyView;
            // Selection kept in tap order; membership checks and removal go through InviteEntity's
            // equals.
            this.selected = new LinkedList<>();
        }


        /**
         * Besides counting, this shows the empty view for a null or empty list and hides it
         * otherwise, each time RecyclerView asks for the count.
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

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.invite_new_item, parent, false);
            TickInviteViewHolder holder = new TickInviteViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            InviteEntity item = items.get(position);
            TickInviteViewHolder vh = (TickInviteViewHolder) holder;
            // Holders are recycled, so the placeholder and fallback images are set first to keep
            // the previous row's avatar from lingering.
            vh.avatar.setImageResourceId(R.drawable.img_avatar_personal_small);
            vh.avatar.setFailedImage(R.drawable.img_avatar_personal_small);
            vh.avatar.setLayoutSize(avatarSize, avatarSize);
            if (item.getAvatarUrl() != null) {
                // Escaped slashes from the data are turned back into plain ones, and every http:
                // is rewritten to https: before Picasso loads the image.
                String url = item.getAvatarUrl().replace("\\/", "/");
                url = url.replace("http:", "https:");
                RequestCreator r = Picasso.get().load(url);
                r.config(Bitmap.Config.ALPHA_8);
                r.resize(avatarSize, avatarSize);
                r.into(vh.avatar);
            } else {
                // Without a URL, any load still pending for this recycled view is cancelled so it
                // cannot land on this row.
                Picasso.get().cancelRequest(vh.avatar);
            }
            vh.name.setText(item.getName());
            // Both branches set the tick and the background, since a recycled row may still carry
            // another row's selected look.
            if (selected.contains(item)) {
                vh.tickView.setImageResource(R.drawable.invite_tick_d);
                vh.itemView.setBackgroundResource(R.color.BackgroundTransparentGold);
            } else {
                vh.tickView.setImageResource(R.drawable.invite_no_tick_d);
                vh.itemView.setBackgroundColor(Color.TRANSPARENT);
            }
            // The listener is created anew on every bind and, when clicked, reads the item at the
            // bound position.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener has to be an InviteNewFragment, or this cast throws.
                        InviteNewFragment frag = (InviteNewFragment) listener;
                        List<InviteEntity> selectedFriends = selected;
                        InviteEntity item = items.get(position);
                        // A tap toggles the item in or out of the shared selection.
                        if (selectedFriends.contains(item)) {
                            selectedFriends.remove(item);
                        } else {
                            selectedFriends.add(item);
                        }
                        // The counters follow the new selection size, and notifyItemChanged
                        // rebinds just this row to redraw its tick and background.
                        frag.updateResourceCounts(selectedFriends.size());
                        notifyItemChanged(position);
                    }
                }
            });

        }
    }

    /**
     * Looks up the avatar, name and tick views once per inflated row.
     */
    public static class TickInviteViewHolder extends RecyclerView.ViewHolder {
        public URLImageView avatar;
        public TextView name;
        public ImageView tickView;

        public TickInviteViewHolder(View itemView) {
            super(itemView);
            avatar = (URLImageView) itemView.findViewById(R.id.avatar);
            name = (TextView) itemView.findViewById(R.id.name);
            tickView = (ImageView) itemView.findViewById(R.id.tick);
        }
    }

    @Override
    public void onClick(View v) {
        // The layout is disabled first. With a selection it stays disabled until onResult calls
        // enableLayout; otherwise it is enabled again below.
        disableLayout();
        List<InviteEntity> selectedFriends = ((SelectableInviteAdapter) inviteList.getAdapter()).selected;
        if (selectedFriends != null && selectedFriends.size() > 0) {
            // Viber ids are collected in selection order, one array slot per selected friend.
            String[] ids = new String[selectedFriends.size()];
            int i = 0;
            for (InviteEntity entity : selectedFriends) {
                ids[i] = entity.getViberId();
                i++;
            }
            // The service result goes to a HolderResultForwarder built from this view's controller
            // and its callback.
            ViberAsyncService service = AsyncServiceFactory.createAsyncService(ViberAsyncService.class, new HolderResultForwarder(controller, controller.callback));
            service.sendViberMessage(ids, 1);
        } else {
            showInfoToast(getString(R.string.invite_friends_selection_error), R.drawable.img_system_messages_negative, 0);
            enableLayout();
        }
    }
}
