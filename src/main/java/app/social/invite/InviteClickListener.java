/*
 * Sends an invite when a friend row's button is tapped. It first asks the fragment's provider for
 * the friend's user info. Only on success does it record the id in fragment.invitedIds, fire the
 * friendInvite request and shrink the button, after which ShowOvershootListener pops in
 * invitedView. On error a dialog is shown and the row keeps its button.
 */
package app.social.invite;

import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.widget.Button;

import java.util.Objects;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.social.SocialAsyncService;

import app.animation.flash.AppUtils;
import app.auth.provider.AuthProvider;
import app.auth.provider.AuthProvider.AuthResponse;
import app.userdata.UserDataScreen;

public class InviteClickListener implements View.OnClickListener {

    public final FriendInviteFragment fragment;
    public final String userName;
    public final Button inviteButton;
    /**
     * Public because ShowOvershootListener reads it when the shrink ends.
     */
    public final View invitedView;
    public final long userId;

    public InviteClickListener(FriendInviteFragment inviteFragment, long friendUserId, String friendUserName, Button button, View view) {
        fragment = inviteFragment;
        userId = friendUserId;
        userName = friendUserName;
        inviteButton = button;
        invitedView = view;
    }

    @Override
    public void onClick(View view) {
        this.fragment.service.requestUserInfo(userId, new AuthProvider.AuthListener() {

            @Override
            public void onError(String error) {
                String errorMessage = error == null ? fragment.getStringRes(R.string.service_call_failed) : error;
                AppUtils.newErrorDialog(errorMessage).show(fragment.getCallbackFragmentManager(), "error_dialog");
            }

            @Override
            public void onSuccess(Object object) {
                AuthResponse response = (AuthResponse) object;
                // Recorded before the animation, so a rebind of this row already shows the invited
                // state.
                fragment.invitedIds.add(userId);
                UserDataScreen controller = (UserDataScreen) fragment.controller;
                long targetUserId = fragment.targetUserId;
                long invitedUserId = userId;
                String invitedUserName = userName;
                int sessionId = fragment.sessionId;
                Objects.requireNonNull(controller);
                // No listener is passed, so the row switches to invited without waiting for the
                // outcome of this request.
                AsyncServiceFactory.createAsyncService(SocialAsyncService.class, null).friendInvite(targetUserId, invitedUserId, invitedUserName, sessionId);
                // ViewPropertyAnimator starts by itself on the next frame. The 300 ms shrink with
                // an anticipate curve hands off to ShowOvershootListener when it ends.
                inviteButton.animate()
                        .scaleY(0.0f).scaleX(0.0f)
                        .setInterpolator(new AnticipateInterpolator())
                        .setDuration(300)
                        .setListener(new ShowOvershootListener(InviteClickListener.this));
            }
        });
    }
}
