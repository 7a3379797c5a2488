/*
 * Shows the logged-in partner account's friends as a paged list in which each row can send one
 * invite. refreshContent takes the first page from the FriendList model. loadPage asks the auth
 * provider for later 10-friend slices, and onSuccess appends each slice to friends, stores the
 * latest total on the model and reloads the list. invitedIds is shared with InviteClickListener,
 * which adds a friend's id after a successful click, so a rebound row shows the invited marker
 * instead of the button. The provider is picked in onCreate from the stored social login type.
 */
package app.social.invite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import app.animation.flash.AppUtils;
import app.auth.provider.AuthProvider;
import app.auth.util.SessionUtils;
import app.tutorial.ui.TutorialUtils;
import app.ui.helpers.ViewHolders;
import app.ui.list.BaseScrollListFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.authentication.data.FriendList;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.custom.image.URLImageView;

public class FriendInviteFragment extends BaseScrollListFragment implements AuthProvider.AuthListener {

    /**
     * Rows backing the list. refreshContent replaces it, onSuccess grows it, and loadItems returns
     * it as-is.
     */
    public UserData[] friends;
    /**
     * Ids of friends invited while this fragment lives; checked every time a row is bound.
     */
    public Set<Long> invitedIds = new HashSet<Long>();
    public int sessionId;
    /**
     * Read in onCreate from the "param_user_id" argument that FriendListCallback puts in params; a
     * missing key gives 0.
     */
    public long targetUserId;
    public AuthProvider service;

    public FriendInviteFragment() {
    }

    @Override
    public void refreshContent() {
        // Resets friends to the model's list, so any pages that onSuccess appended earlier are
        // dropped.
        friends = ((FriendList) model).getFriends();
        super.refreshContent();
    }

    @Override
    public Object[] loadItems() {
        return friends;
    }

    @Override
    public int getCurrentPage() {
        return 1;
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.title_invite_friend);
    }

    @Override
    public int getItemLayoutId(int index) {
        return R.layout.item_invite_friend;
    }

    @Override
    public void bindItemView(View view, int index, Object item_) {

        UserData item = (UserData) item_;

        // The id string is parsed to a long; a non-numeric id throws NumberFormatException.
        final long id = Long.valueOf(item.getId());

        URLImageView avatar = (URLImageView) ViewHolders.getCachedChildView(view,
                R.id.item_invite_friend_image);
        String imageUrl = item.getImageUrl();
        getActivity();
        avatar.loadUrl(imageUrl, -1, -1);
        final String name = item.getName();
        TextView nameText = (TextView) ViewHolders.getCachedChildView(view,
                R.id.item_invite_friend_name);
        nameText.setText(name);
        final Button inviteButton = (Button) ViewHolders.getCachedChildView(view,
                R.id.item_invite_friend_btn);
        final View invitedView = ViewHolders.getCachedChildView(view,
                R.id.item_invite_friend_invited);

        // Each branch sets both views, so the row's look depends only on invitedIds and not on
        // what the view showed before.
        if (invitedIds.contains(id)) {
            inviteButton.setVisibility(View.GONE);
            invitedView.setVisibility(View.VISIBLE);
        } else {
            inviteButton.setVisibility(View.VISIBLE);
            invitedView.setVisibility(View.GONE);
        }

        // A fresh listener on each bind captures this row's id, name and views, so the click
        // animates the right row.
        inviteButton.setOnClickListener(new InviteClickListener(this, id, name, inviteButton, invitedView));
    }

    @Override
    public void onError(String errorMessage) {
        // A null message falls back to the generic unexpected-error string.
        String error = errorMessage == null ? getStringRes(R.string.ui_unexpected_error) : errorMessage;
        AppUtils.newErrorDialog(error)
                .show(getCallbackFragmentManager(), "error_dialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        service.onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = SessionUtils.getSocialLoginType();
        targetUserId = params.getLong("param_user_id");
        service = AppUtils.getLoginHandlerById(sessionId);
        service.initialize(this, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        service.release();
    }

    @Override
    public void onStop() {
        super.onStop();
        service.reset();
    }

    @Override
    public void onSuccess(Object object) {
        FriendList response = (FriendList) object;
        FriendList model = (FriendList) this.model;
        model.setTotalFriendsCount(response.getTotalFriendsCount());
        // The total is stored first so isAllLoaded sees the latest count. The new slice then goes
        // after the existing rows, so 10 held plus 10 received gives 20.
        friends = TutorialUtils.concatArrays(UserData.class, friends, response.getFriends());
        reloadItems();
    }

    @Override
    public boolean isAllLoaded() {
        FriendList model = (FriendList) this.model;
        // For 25 friends, page 2 gives 20, so loading continues; page 3 gives 30, so everything is
        // loaded. The 10 must match getPageSize and loadPage.
        return model.getTotalFriendsCount() <= currentPage * 10;
    }

    @Override
    public void loadPage(int pageIndex) {
        // Pages are 1-based: page 1 asks for 10 friends from offset 0, and page 3 asks from offset
        // 20.
        service.loadFriends(10, (pageIndex - 1) * 10, this);
    }
}
