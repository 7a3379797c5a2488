/*
 * Sent-invitations tab, whose rows never show an accept button.
 */
package app.alliance.diplomacy2;

public class AllianceDiplomacySentFragment extends AllianceDiplomacyInvitationsFragment {
    @Override
    public boolean canAcceptInvitations() {
        return false;
    }
}
