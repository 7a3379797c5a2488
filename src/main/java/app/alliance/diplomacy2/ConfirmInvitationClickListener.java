/*
 * Opens the confirmation dialog for one invitation row. The message names the current relation and
 * the proposed one, the dialog's buttons go to InvitationDialogCallback with the same row, and
 * closing the dialog re-enables the fragment's root view.
 */
package app.alliance.diplomacy2;

import android.view.View;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyReceivedSentEntity;

public class ConfirmInvitationClickListener implements View.OnClickListener {
    public final AllianceDiplomacyInvitationsFragment fragment;
    public final AllianceDiplomacyReceivedSentEntity.AlliancesItem alliance;

    public ConfirmInvitationClickListener(AllianceDiplomacyInvitationsFragment fragment,
                                          AllianceDiplomacyReceivedSentEntity.AlliancesItem alliance) {
        this.fragment = fragment;
        this.alliance = alliance;
    }

    @Override
    public void onClick(View v) {
        fragment.playSoundFx();

        AllianceDiplomacyInvitationsFragment fragment = this.fragment;
        AllianceDiplomacyReceivedSentEntity.AlliancesItem alliance = this.alliance;

        // The current relation name fills the first placeholder and the proposed one fills the
        // second, the same order used in the row text.
        String message = LocaleHelper.format(
                fragment.getStringRes(R.string.diplomacy_received_confirmation_text),
                ViewUtils.getAllianceRelationName(alliance.getRelationId(), fragment.getActivity()),
                ViewUtils.getAllianceRelationName(alliance.getToRelationId(), fragment.getActivity())
        );
        ButtonDialog dialog = AppUtils
                .newInfoMessageDialog(message, new InvitationDialogCallback(fragment, alliance));
        ConfirmationDialogDismissListener dismissListener =
                new ConfirmationDialogDismissListener(fragment);
        dialog.dismissListeners.add(dismissListener);
        dialog.show(fragment.getFragmentManager(), "ConfirmationDialog");
    }
}
