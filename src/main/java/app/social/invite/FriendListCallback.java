/*
 * Handles the first friend-list response after a partner login started from the invite tab. When
 * the reported total is positive, it opens FriendInviteFragment through the controller's callback,
 * passing the received FriendList as that screen's model and the partner user id as
 * "param_user_id". Otherwise, and on error, it shows a dialog whose dismissal re-enables the tab
 * layout that the invite button disabled. The tab fragment is reached through
 * parent.listener.fragment.
 */
package app.social.invite;

import android.content.DialogInterface;
import android.os.Bundle;

import java.util.Objects;

import app.animation.flash.AppUtils;
import app.auth.provider.AuthProvider;
import app.social.invite.InviteFriendTabFragment.InviteButtonListener.PartnerLoginCallback;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.dialog.ButtonDialog;
import app.ui.list.AbstractView;
import app.userdata.UserDataDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.authentication.data.FriendList;

public class FriendListCallback implements AuthProvider.AuthListener {

    public final PartnerLoginCallback parent;
    /**
     * Partner account id that PartnerLoginCallback parsed from the logged-in UserData.
     */
    public final long userId;

    public FriendListCallback(PartnerLoginCallback partnerLoginCallback, long userId) {
        this.parent = partnerLoginCallback;
        this.userId = userId;
    }

    @Override
    public void onError(String errorMessage) {
        ButtonDialog buttonDialog = null;
        if (errorMessage == null) {
            buttonDialog = AppUtils.newErrorResDialog(R.string.service_call_failed);
        } else {
            buttonDialog = AppUtils.newErrorDialog(errorMessage);
        }
        // Without this listener the tab would stay disabled after the dialog closes.
        buttonDialog.dismissListeners.add(new ButtonDialog.DismissListener() {

            @Override
            public void onDismissOrCancel(DialogInterface dialogInterface) {
                parent.listener.fragment.enableLayout();
            }
        });
        buttonDialog.show(parent.listener.fragment.getCallbackFragmentManager(), "error_dialog");
    }

    @Override
    public void onSuccess(Object response) {
        FriendList resp = (FriendList) response;
        // The choice rests on the reported total, not on the length of the returned array.
        if (resp.getTotalFriendsCount() > 0) {

            AbstractView fragment = parent.listener.fragment;
            int friendInviteTab = InviteFriendTabFragment.tabIndex;

            // A controller of another type throws ClassCastException here. A null controller
            // passes the cast and is caught by requireNonNull.
            final BaseController controller = (UserDataDialog) fragment.controller;
            final Class<?> nextScreen = FriendInviteFragment.class;
            final long userId = this.userId;

            Objects.requireNonNull(controller);

            // Create parameters bundle
            Bundle params = new Bundle();
            params.putLong("param_user_id", userId);

            // Create new screen request
            ScreenRequest request = new ScreenRequest(nextScreen.getCanonicalName(), resp, params);
            controller.callback.onResult(request);
        } else {
            ButtonDialog buttonDialog = AppUtils.newNoticeDialog(R.string.dialog_msg_invite_friend_no_friends, null);
            buttonDialog.dismissListeners.add(new InviteDismissListener(this));
            buttonDialog.show(parent.listener.fragment.getCallbackFragmentManager(), "error_dialog");
        }
    }
}
