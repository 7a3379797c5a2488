/*
 * Shows an alliance invitation and sends the player's answer. refreshContent fills the inherited
 * views from the model's inviter and alliance, and the alliance name becomes a link that requests
 * the alliance profile through InvitationLinkSpan. The accept button and any other clicked view
 * open a confirmation dialog carrying a response string. onDialogNegative turns that string into a
 * boolean and sends it to respondToAllianceInvitation with the inherited messageId. onResult shows
 * the reply's first message or opens the alliance dialog.
 */
package app.messages.system.category;

import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;

import app.presenter.handlers.ParentGuardCallback;
import app.ui.controller.ViewController;
import app.ui.dialog.ButtonDialog;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceInvitationEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.system.MessagesSystemAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class InvitationFragment extends BabysitInvitationBaseFragment<MessagesSystemAllianceInvitationEntity> {

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle params) {
        // A reply with a blocking message stops once the message has been handled; otherwise both
        // type checks below run.
        detachLoader();
        BaseEntity entity = (BaseEntity) result;
        handleEntityMessage(entity);

        if (AbstractView.hasBlockingMessage(entity)) {
            return;
        }

        if (result instanceof MessagesSystemAllianceInvitationEntity) {
            MessagesSystemAllianceInvitationEntity allianceInvitationEntity = (MessagesSystemAllianceInvitationEntity) result;
            // The first message's text is shown, so the messages array must not be empty.
            showInfo(allianceInvitationEntity.getMessages()[0].getText());
        }
        if (result instanceof RankingAlliancesDialogEntity) {
            RankingAlliancesDialogEntity allianceEntity = (RankingAlliancesDialogEntity) result;
            showAllianceDialog(allianceEntity, params);
        }
    }

    @Override
    public void onDialogNegative(ButtonDialog dlg) {
        Bundle extra = dlg.getResult();
        // response is the string that onClick stored; only the exact value accepted gives true and
        // any other value gives false, while a missing key makes equals throw.
        String response = extra.getString("response");
        boolean decision = response.equals("accepted");
        MessagesSystemAsyncService asyncService = AsyncServiceFactory.createAsyncService(
                MessagesSystemAsyncService.class,
                new ParentGuardCallback(controller,
                        controller.callback)
        );
        asyncService.respondToAllianceInvitation(messageId, decision);
    }

    @Override
    public void refreshContent() {
        MessagesSystemAllianceInvitationEntity.Alliance alliance = model.getAlliance();
        String avatarUrl;
        String allianceName;
        String accountName = model.getInviter();
        String accountTitle = model.getInviterPosition();
        String inviterTxt = getStringRes(R.string.msg_alliance_new_invitation);
        // A colon is appended to the pattern before formatting, and the inviter's name and
        // position fill its first two arguments.
        String messageTxt = String.format(inviterTxt + ":", accountName, accountTitle);
        invitationMessageText.setText(messageTxt);

        avatarUrl = alliance.getAvatarURL();
        getActivity();
        accountImage.loadUrl(avatarUrl, -1, -1);

        allianceName = alliance.getName();
        int id = alliance.getId();
        // The SPANNABLE buffer makes the cast to Spannable hold; the link and colour spans cover
        // the whole name, from 0 to 5 for a five-letter name, and LinkMovementMethod makes the
        // link tappable.
        accountNameText.setText(allianceName, TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) accountNameText.getText();
        int priStart = 0;
        int priEnd = allianceName.length();
        spannable.setSpan(new InvitationLinkSpan(this, id), priStart, priEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan cSpan = new ForegroundColorSpan(getResources().getColor(R.color.TextColorInDefaultBackground));
        spannable.setSpan(cSpan, priStart, priEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        accountNameText.setMovementMethod(LinkMovementMethod.getInstance());
        // The inherited views are filled one slot down: members go into pointsText, points into
        // militaryPointsText and military points into honorText, each as the formatted number, a
        // space and its label.
        allianceText.setVisibility(View.GONE);
        String members = NumberUtils.formatObject(alliance.getMembers());
        String membersLabel = getStringRes(R.string.msg_alliance_invitation_members);

        String formated = String.format("%s %s", members, membersLabel);
        pointsText.setText(formated);

        String points = NumberUtils.formatObject(alliance.getPoints());
        String pointsLabel = getStringRes(R.string.msg_alliance_invitation_points);
        formated = String.format("%s %s", points, pointsLabel);
        militaryPointsText.setText(formated);

        String mPoints = NumberUtils.formatObject(alliance.getMilitaryPoints());
        String mPointsLabel = getStringRes(R.string.msg_alliance_invitation_military_points);
        formated = String.format("%s %s", mPoints, mPointsLabel);
        honorText.setText(formated);
        timeActiveText.setVisibility(View.VISIBLE);
        // The error message is passed to showInfo whatever its value.
        showInfo(model.getErrorMessage());
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.msg_alliance);
    }

    @Override
    public void onClick(View v) {
        playSoundFx();
        Bundle bundle = new Bundle();
        // Only acceptButton counts as accepting; any other clicked view is treated as a decline.
        if (v.equals(acceptButton)) {
            bundle.putString("response", "accepted");
            String message = getStringRes(R.string.msg_system_accept_alliance_confirm_msg);
            showConfirmationDialog(message, bundle);
        } else {
            bundle.putString("response", "declined");
            String message = getStringRes(R.string.msg_system_decline_alliance_confirm_msg);
            showConfirmationDialog(message, bundle);
        }
    }

    @Override
    public void onDialogPositive(ButtonDialog dialog) { /* No impl*/ }

}
