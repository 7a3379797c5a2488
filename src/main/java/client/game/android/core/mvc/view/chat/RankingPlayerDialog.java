/*
 * Shows one player's profile card and turns its buttons into server requests. onViewInflated fills
 * the card from the controller's player, and getExtraButtons adds action buttons. The view ids of
 * those buttons (100 message, 101 profile, 102 report) are the only link to the switch in onClick.
 * Each request's callback is built from the presenter as a RankingHost, and the profile's player
 * id is read from the "userId" argument in both getExtraButtons and onClick, so both see the same
 * id. playerDialogListener is cleared on either dismiss path.
 */
package client.game.android.core.mvc.view.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;

import app.ui.dialog.BaseLoadingDialog;
import client.game.android.core.mvc.controller.chat.ChatController;
import app.missions.callbacks.RequestResultCallback;
import l.a.a.a.r.a.callbacks.RankingPlayerAllianceMembersCallback;
import l.a.a.a.r.a.callbacks.BundleForwardCallback;
import l.a.a.a.r.a.callbacks.PrivateConversationCallback;
import l.a.a.a.r.a.callbacks.RankingHost;
import l.a.a.a.r.a.callbacks.RankingProfileCallback;
import app.ui.toast.ToastUtils;
import app.ui.helpers.ViewUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.MessagesPrivateAsyncService;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.mvc.view.chat.ChatTabView;
import org.pelrirel.android.v6.util.NumberUtils;

import app.util.BundleFactory;

/**
 * Player profile dialog
 */
public class RankingPlayerDialog extends BaseLoadingDialog<RankingPlayersDialogEntity, RankingHost> {
    /**
     * Has no methods. onClick casts it to ChatTabRef, so any other implementation stored in
     * playerDialogListener would fail that cast.
     */
    public interface PlayerDialogListener {
    }

    /**
     * Only the report action uses it; both dismiss paths set it to null so the closed dialog no
     * longer refers to the chat view.
     */
    public PlayerDialogListener playerDialogListener;

    @Override
    public Bundle createArguments() {
        return BundleFactory.createBundle("layout_r_id", R.layout.chat_profile, "title_txt_id", R.string.chat_profils_dialog);
    }

    @Override
    public void onViewInflated(View view) {
        applyContentPadding();

        final RankingPlayersDialogEntity.Player player = controller.getPlayer();
        // Without a player nothing is filled in, and the layout keeps its defaults.
        if (player == null) {
            return;
        }

        // Fill data
        URLImageView playerAvatar = view.findViewById(R.id.dialog_avatar);
        String avatarUrl = player.getAvatarUrl();
        // The same dimension is passed as width and height, so the avatar is loaded square.
        int avatarSize = getResources().getDimensionPixelSize(R.dimen.dp70);
        playerAvatar.loadUrl(avatarUrl, avatarSize, avatarSize);

        TextView nicknameText = (TextView) view.findViewById(R.id.player_name);
        nicknameText.setText(player.getName());

        TextView allianceText = (TextView) view.findViewById(R.id.alliance_name);
        allianceText.setText(player.getAllianceName());
        // The alliance id is carried on the view's tag so the click handler can read it back from
        // the clicked view.
        allianceText.setTag(player.getAllianceId());
        ViewUtils.makeClickableLink(getActivity(), allianceText, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RankingHost host = presenter;
                AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new RankingPlayerAllianceMembersCallback(host, host.callback, (Integer) v.getTag())).loadMembers((Integer) v.getTag());
                // Closes the profile dialog once the members request is sent; the callback built
                // from the host receives the result.
                dismissAllowingStateLoss();
            }
        }, false);

        TextView pointsText = (TextView) view.findViewById(R.id.points);
        pointsText.setText(NumberUtils.parseAndFormat(String.valueOf(player.getPoints())));

        final TextView levelText = (TextView) view.findViewById(R.id.progress_level_badge);
        // Players without level info are shown as level 1.
        int levelValue = (player.getLevelInfo() != null) ? player.getLevelInfo().getLevel() : 1;
        String levelNumberText = String.valueOf(levelValue);
        levelText.setText(levelNumberText);
        if (!controller.getCanChatReport()) {
            // Finds the report button added by getExtraButtons through its id. It does not exist
            // on the user's own profile, hence the null check. The button stays but is greyed, and
            // pressing it then shows a toast instead of reporting.
            IOButton reportButton = (IOButton) view.findViewById(102);
            if (reportButton != null) reportButton.setBackgroundResource(R.drawable.img_button_inactive);
        }
    }

    @Override
    public List<Button> getExtraButtons() {
        List<Button> result = new ArrayList<>();

        int playerId = getArguments().getInt("userId");
        // On the user's own profile only the profile button is offered; other players also get
        // message and report, in that order before profile.
        boolean isSelf = UserSingleton.getInstance().userId == playerId;

        if (!isSelf) {
            addButton(result, R.string.dialog_send_message, 100);
            addButton(result, R.string.chat_report_user, 102);
        }
        addButton(result, R.string.great_pl_profile_view_title, 101);
        return result;
    }

    public final void addButton(List<Button> result, @StringRes int txtId, int id) {
        Button sendMessage = new Button(getContext());
        sendMessage.setText(txtId);
        // onClick switches on the id set here, and onViewInflated uses the same id to find the
        // report button.
        sendMessage.setId(id);
        result.add(sendMessage);
    }

    @Override
    public void dismiss() {
        playerDialogListener = null;
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        playerDialogListener = null;
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final RankingHost host = presenter;
        RankingPlayersDialogEntity.Player player = controller.getPlayer();
        // If the controller no longer has a player when a button is pressed, the dialog just
        // closes.
        if (player == null) {
            dismiss();
            return;
        }

        final int playerId = getArguments().getInt("userId");

        switch (v.getId()) {
            case 100:
                // The callback is given both the id and the name of the addressee.
                final String addresseeName = player.getName();
                AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class, new PrivateConversationCallback(host, host.callback, playerId, addresseeName)).
                        openPrivateMessageThread(playerId, 1);
                break;
            case 101:
                final int userId = UserSingleton.getInstance().userId;

                // The user's own profile uses the own-profile request. Another player's profile
                // needs a bundle holding the title, the id and the fromRanking flag, which the
                // callback forwards when the data arrives.
                if (userId == playerId) {
                    AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new RankingProfileCallback(host, host.callback)).loadMyProfile();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", player.getName());
                    bundle.putInt("userId", playerId);
                    bundle.putBoolean("fromRanking", true);
                    AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new BundleForwardCallback(host, host.callback, bundle)).loadOtherProfile(playerId);
                }
                break;
            case 102:
                // A report needs playerDialogListener to reach the chat controller. Without it nothing is
                // sent, but the dialog still closes.
                if (controller.getCanChatReport()) {
                    if (playerDialogListener != null) {
                        ChatTabRef chatRef = (ChatTabRef) playerDialogListener;
                        final ChatTabView chatView = chatRef.chatView;
                        ChatController chatController = chatView.controller;
                        AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new RequestResultCallback(chatController, chatController.callback)).reportPlayerInChat(playerId);
                    }
                    break;
                } else {
                    // When reporting is not allowed, the toast explains it and the early return
                    // keeps the dialog open, unlike every other path through onClick.
                    ToastUtils.showIconToast(getActivity(), getString(R.string.chat_has_been_reported_message) , R.drawable.img_system_messages_negative, Toast.LENGTH_SHORT);
                    return;
                    //chat has been already reported message.
                }

        }

        // Any id that reaches here, including ids the switch does not list, closes the dialog.
        dismiss();
    }
}
