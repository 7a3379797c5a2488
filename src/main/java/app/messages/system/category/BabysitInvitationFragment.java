/*
 * Fills the babysit invitation screen from its entity and handles the results that come back.
 * refreshContent writes the avatar, a clickable player name, a clickable alliance link, points,
 * military points, honor and any error text. onClick asks for confirmation with a response of
 * accepted or declined, and the confirmation's negative callback sends that answer to the message
 * service. onResult routes each returned entity. An invitation entity shows its first message as
 * info, and ranking entities open the alliance or player dialog.
 */
package app.messages.system.category;

import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;

import app.animation.flash.AppUtils;
import app.presenter.handlers.ParentGuardCallbackB;
import app.ranking.RankingPlayerDialog;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.callbacks.RankingHost;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.dialog.ButtonDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemBabysitInvitationEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.system.MessagesSystemAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class BabysitInvitationFragment extends BabysitInvitationBaseFragment<MessagesSystemBabysitInvitationEntity> {

    @Override
    public <E extends Serializable, C extends ViewController> void
    onResult(Object entity, Bundle data) {
        // The loader is detached before any checks, so it is cleared even when a blocking message
        // stops the rest.
        detachLoader();
        BaseEntity baseEntity = (BaseEntity) entity;
        handleEntityMessage(baseEntity);
        // Entity messages are handled first; a blocking one ends processing here.
        if (hasBlockingMessage(baseEntity)) {
            return;
        }

        // These are separate ifs, not else-ifs, so an entity matching more than one type runs
        // every matching branch.
        if (entity instanceof MessagesSystemBabysitInvitationEntity) {
            MessagesSystemBabysitInvitationEntity bsiEntity = (MessagesSystemBabysitInvitationEntity) entity;
            // The first message's text replaces the accept and decline buttons through showInfo.
            showInfo(bsiEntity.getMessages()[0].getText());
        }
        if (entity instanceof RankingAlliancesDialogEntity) {
            RankingAlliancesDialogEntity readyEntity = (RankingAlliancesDialogEntity) entity;
            showAllianceDialog(readyEntity, data);
        }
        if (entity instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity model = (RankingPlayersDialogEntity) entity;
            RankingHost playerController = (RankingHost) AppUtils.createController(RankingPlayerDialog.class);
            playerController.callback = (ViewController.Callback) this.getActivity();
            BaseLoadingDialog fr = AppUtils.createModelFragment(RankingPlayerDialog.class, model, playerController, data, null);
            // Closing the player dialog requests a refresh and runs onDialogDismissed, in the same
            // way as the alliance dialog.
            fr.dismissListeners.add(new InvitationDialogDismissListener(this));
            fr.listener = new InviteDialogListener(this);

            fr.show(this.getFragmentManager(), "playerDialog");
        }
    }

    @Override
    public void onDialogNegative(ButtonDialog dialog) {
        // A response of "accepted" sends true for the model's user id; any other value, such as
        // "declined", sends false.
        String val = dialog.getResult().getString("response");
        if (val.equals("accepted")) {
            MessagesSystemAsyncService service = AsyncServiceFactory.createAsyncService(
                    MessagesSystemAsyncService.class,
                    new ParentGuardCallbackB(controller, controller.callback));
            service.respondToBabysitInvitation(model.getUserId(), true);
        } else {
            MessagesSystemAsyncService service = AsyncServiceFactory.createAsyncService(
                    MessagesSystemAsyncService.class,
                    new ParentGuardCallbackB(controller, controller.callback));
            service.respondToBabysitInvitation(model.getUserId(), false);
        }
    }

    @Override
    public void refreshContent() {
        String avatarUrl = model.getAvatarURL();
        getActivity();
        accountImage.loadUrl(avatarUrl, -1, -1);
        final String userName = model.getUserName();
        final int playerId = model.getUserId();
        // The SPANNABLE buffer type makes getText return a Spannable, which the cast on the next
        // line depends on.
        accountNameText.setText(userName, TextView.BufferType.SPANNABLE);
        Spannable spans = (Spannable) accountNameText.getText();

        int playerNameLength = userName.length();
        // Both spans cover the whole name, for example indices 0 to 5 for a five-letter name;
        // tapping the link opens that player's profile.
        spans.setSpan(new PlayerLinkSpan(this, playerId), 0, playerNameLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spans.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.TextColorInDefaultBackground)),
                0, playerNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets taps reach the ClickableSpan.
        accountNameText.setMovementMethod(LinkMovementMethod.getInstance());

        String allianceName = model.getAlliance();
        // A null or empty alliance name hides the alliance line instead of showing a bare label.
        if (allianceName != null && allianceName.length() > 0) {
            final int allianceId = model.getAllianceId();

            String defaultText = getStringRes(
                    R.string.msg_babysit_alliance);

            String allianceText = String.format("%s: %s", defaultText,
                    allianceName);
            this.allianceText.setText(allianceText, TextView.BufferType.SPANNABLE);
            Spannable allianceSpans = (Spannable) this.allianceText.getText();
            // Only the alliance name is linked, not the label: with label "Alliance" and name
            // "Foo" the text is "Alliance: Foo", so start is 10 and end is 13. indexOf takes the
            // first match.
            int startIndex = allianceText.indexOf(allianceName);
            int endIndex = startIndex + allianceName.length();

            allianceSpans.setSpan(new BabysitAllianceLinkSpan(this, allianceId),
                    startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allianceSpans.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.TextColorInDefaultBackground)),
                    startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.allianceText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            allianceText.setVisibility(View.GONE);
        }
        String pointsText = getStringRes(R.string.msg_babysit_points);
        // Each stat line is the label, a colon and a space, then the value formatted by
        // NumberUtils.formatObject.
        this.pointsText.setText(String.format(
                "%s: %s",
                pointsText,
                NumberUtils.formatObject(model
                        .getPoints())
        ));

        String militaryPointsText = getStringRes(
                R.string.msg_babysit_miliatary_points);
        this.militaryPointsText.setText(String.format(
                "%s: %s",
                militaryPointsText,
                NumberUtils.formatObject(model
                        .getMilitaryPoints())));

        String honorText = getStringRes(R.string.msg_babysit_honor);
        this.honorText.setText(String.format("%s: %s", honorText,
                NumberUtils.formatObject(model.getHonor())));

        // An error message on the model hides the buttons and shows the text; no message leaves
        // the buttons visible.
        showInfo(model.getErrorMessage());
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.msg_others);
    }

    @Override
    public void onClick(View v) {
        playSoundFx();
        Bundle data = new Bundle();

        // Any view other than the accept button is treated as decline.
        if (v.equals(acceptButton)) {
            data.putString("response", "accepted");
            showConfirmationDialog(
                    getStringRes(R.string.msg_system_accept_babysit_confirm_msg),
                    data);
        } else {
            data.putString("response", "declined");
            showConfirmationDialog(
                    getStringRes(R.string.msg_system_decline_babysit_confirm_msg),
                    data);
        }
    }

    /**
     * The positive callback does nothing; replies are sent only from onDialogNegative.
     */
    @Override
    public void onDialogPositive(ButtonDialog dialog) {

    }
}
