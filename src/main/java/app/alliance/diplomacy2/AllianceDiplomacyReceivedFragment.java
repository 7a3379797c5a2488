/*
 * Received-invitations tab, where accept buttons appear only when the loaded entity reports
 * rights.
 */
package app.alliance.diplomacy2;

import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyReceivedSentEntity;

public class AllianceDiplomacyReceivedFragment extends AllianceDiplomacyInvitationsFragment {
    @Override
    public boolean canAcceptInvitations() {
        return ((AllianceDiplomacyReceivedSentEntity) model).hasRights();
    }
}
