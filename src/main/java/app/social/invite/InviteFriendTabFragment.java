/*
 * Invite tab that shows the gold, iron, wood and stone counts from its SimpleResourcesEntity model
 * beside a prompt to invite friends. Tapping invite disables the layout and logs in through the
 * partner provider. On success PartnerLoginCallback requests the first 10 friends, and
 * FriendListCallback then either opens the friend list or shows a notice. Cancel, login errors and
 * FriendListCallback's dialogs each re-enable the layout through the listener-to-fragment chain.
 * The provider is chosen in onCreate from the stored social login type and initialized with this
 * fragment.
 */
package app.social.invite;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.mvc.entity.common.SimpleResourcesEntity;

import app.animation.flash.AppUtils;
import app.auth.provider.AuthProvider;
import app.auth.util.SessionUtils;
import app.ui.dialog.ButtonDialog;
import app.userdata.UserDataDialog;
import tabs.BaseTabFragment;

public class InviteFriendTabFragment extends BaseTabFragment<SimpleResourcesEntity, UserDataDialog>
{
    /**
     * Read by FriendListCallback.
     */
    public static final int tabIndex = 0;
    public View inviteButton;
    public AuthProvider service;
    public TextView goldText;
    public TextView ironText;
    public TextView woodText;
    public TextView stoneText;
    public TextView messageText;

    @Override
    public void initUi(View view) {
        messageText = (TextView)view.findViewById(R.id.invite_friend_msg);
        // getString with a format argument substitutes 2 into the resource's placeholder.
        String goldToBeEarned = this.getResources().getString(R.string.invite_friend_msg, 2);
        messageText.setText(goldToBeEarned);
        goldText = (TextView)view.findViewById(R.id.textGold);
        ironText = (TextView)view.findViewById(R.id.textIron);
        stoneText = (TextView)view.findViewById(R.id.textStone);
        woodText = (TextView)view.findViewById(R.id.textWood);
        inviteButton = view.findViewById(R.id.invite_friend_btn);
        inviteButton.setOnClickListener(new InviteButtonListener(this));
    }

    @Override
    public void refreshContent() {
        // Counts are shown as plain decimal strings. initUi must have run first so that the text
        // views exist.
        goldText.setText(String.valueOf(model.getGold()));
        ironText.setText(String.valueOf(model.getIron()));
        woodText.setText(String.valueOf(model.getWood()));
        stoneText.setText(String.valueOf(model.getStone()));
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public String getTitle() {
        return this.getStringRes(R.string.title_invite_friend);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base handling, activity results are passed on to the provider together with
        // the host activity.
        service.onActivityResult(this.getActivity(), requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int loginType = SessionUtils.getSocialLoginType();
        this.service = AppUtils.getLoginHandlerById(loginType);
        this.service.initialize(this, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.service.release();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.service.reset();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.view_invite_friend;
    }

    public class InviteButtonListener implements View.OnClickListener {
        final InviteFriendTabFragment fragment;

        InviteButtonListener(InviteFriendTabFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            // Stays disabled until one of the callbacks below, or a dialog from
            // FriendListCallback, re-enables it.
            fragment.disableLayout();
            fragment.service.login(this.fragment, null, new PartnerLoginCallback(this));
        }

        public class DialogDismissListener implements ButtonDialog.DismissListener {
            /**
             * The login callback whose error dialog this listener closes; it is used only to reach
             * the fragment.
             */
            final PartnerLoginCallback callback;

            public DialogDismissListener(PartnerLoginCallback callback) {
                super();
                this.callback = callback;
            }

            @Override
            public void onDismissOrCancel(DialogInterface dialogInterface) {
                this.callback.listener.fragment.enableLayout();
            }
        }

        /**
         * Receives the partner login result. The first-page friend request it starts is handled by
         * FriendListCallback.
         */
        public class PartnerLoginCallback implements AuthProvider.UserAuthListener {

            final InviteButtonListener listener;

            public PartnerLoginCallback(InviteButtonListener partner) {
                super();
                this.listener = partner;
            }

            @Override
            public void onCancel() {
                // A cancelled login shows no dialog and re-enables the layout at once.
                this.listener.fragment.enableLayout();
            }

            @Override
            public void onError(String errorMessage) {
                // A null message falls back to the partner-login-failed string.
                String message = errorMessage == null ? this.listener.fragment.getStringRes(R.string.partner_account_login_failed_message) : errorMessage;
                ButtonDialog buttonDialog = AppUtils.newErrorDialog(message);
                DialogDismissListener dismiss = new DialogDismissListener(this);
                buttonDialog.dismissListeners.add(dismiss);
                buttonDialog.show(this.listener.fragment.getCallbackFragmentManager(), "error_dialog");
            }

            @Override
            public void onSuccess(UserData user) {
                UserData userData = user;
                // The partner id string is parsed to a long; a non-numeric id throws
                // NumberFormatException.
                long userId = Long.valueOf(userData.getId());
                FriendListCallback callback = new FriendListCallback(this, userId);
                // Requests the same slice that FriendInviteFragment.loadPage(1) would, 10 friends
                // from offset 0. The response becomes that fragment's model and so its first page.
                listener.fragment.service.loadFriends(10, 0, callback);
            }
        }
    }
}
