/*
 * Receives the button press from the invitation confirmation dialog and sends an accept or decline
 * request for one alliance. Both choices call the same service method with the alliance id and the
 * proposed relation id, and differ only in the third argument. The callback is a TabSelectCallback
 * built on the fragment's sub-page controller.
 */
package app.alliance.diplomacy2;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import alliance.diplomacy.AllianceSubPage;
import alliance.diplomacy.TabSelectCallback;

import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyReceivedSentEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.AllianceDiplomacyReceivedSentAsyncService;

public class InvitationDialogCallback implements ButtonDialog.ButtonListener {
    public final AllianceDiplomacyInvitationsFragment fragment;
    public final AllianceDiplomacyReceivedSentEntity.AlliancesItem alliance;

    public InvitationDialogCallback(AllianceDiplomacyInvitationsFragment fragment,
                                    AllianceDiplomacyReceivedSentEntity.AlliancesItem alliance) {
        this.fragment = fragment;
        this.alliance = alliance;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle params, int button) {
        // The sound plays for every button, including ones that send nothing.
        fragment.playSoundFx();

        int id = alliance.getId();
        int toRelationId = alliance.getToRelationId();
        // 111 accepts the proposal, 112 declines it
        switch (button) {
            case 111: {
                AllianceSubPage controller = (AllianceSubPage) fragment.controller;
                AsyncServiceFactory.createAsyncService(AllianceDiplomacyReceivedSentAsyncService.class,
                        new TabSelectCallback(controller, controller.callback))
                        .acceptDeclineInvitation(id, toRelationId, true, true);
                break;
            }
            case 112: {
                AllianceSubPage controller = (AllianceSubPage) fragment.controller;
                AsyncServiceFactory.createAsyncService(AllianceDiplomacyReceivedSentAsyncService.class,
                        new TabSelectCallback(controller, controller.callback))
                        .acceptDeclineInvitation(id, toRelationId, false, true);
                break;
            }
            // Any other button value sends no request.
            default:
                break;
        }
    }
}
