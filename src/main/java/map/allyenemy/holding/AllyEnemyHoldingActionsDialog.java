/*
 * Fills in the six button hooks that AllyEnemyHoldingDialog.createMapButtons calls. Each hook adds
 * its map button only when availableActions is non-null and the matching permission flag is set.
 * Every button gets this dialog as listener and an id that the base class onClick switches on. The
 * hooks decide what is shown; the base class decides what a press does.
 */
package map.allyenemy.holding;

import java.util.List;

import game.client.app.core.common.utils.DialogUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.GlobalMapButton;

public class AllyEnemyHoldingActionsDialog extends AllyEnemyHoldingDialog {

    @Override
    public void addAttackButton(List<GlobalMapButton> list) {
        if (availableActions != null && availableActions.isCanAttack()) {
            // Id 18 routes a press to the attack case of the base onClick, which loads the attack
            // service for this holding.
            list.add(new GlobalMapButton(getActivity(), getString(R.string.dialog_attack), this, 18));
        }
    }

    @Override
    public void addSpyButton(List<GlobalMapButton> list) {
        if (availableActions != null && availableActions.isCanSpy()) {
            // Id 20 is the spy case of onClick, and that case can still show an error dialog
            // instead, depending on the current entity type and holdingType.
            GlobalMapButton spyButton = new GlobalMapButton(
                    getActivity(),
                    getString(R.string.dialog_spy),
                    this, 20);
            spyButton.setEnabled(
                    availableActions.isCanSpy());
            list.add(spyButton);
        }
    }

    @Override
    public void addBookmarkButton(List<GlobalMapButton> list) {
        if (availableActions != null && availableActions.isCanAddBookmark()) {
            // Id 15 is the bookmark case, which sends holdingId with the stored map coordinates.
            list.add(new GlobalMapButton(getActivity(), getString(R.string.dialog_bookmark),
                    AllyEnemyHoldingActionsDialog.this, 15));
        }
    }

    @Override
    public void addInviteButton(List<GlobalMapButton> list) {
        if (availableActions != null && availableActions.isCanInvite()) {
            // Id 29 is the case that sends an alliance invitation to the holding's user.
            list.add(new GlobalMapButton(getActivity(),
                    getString(R.string.dialog_invite),
                    AllyEnemyHoldingActionsDialog.this, 29));
        }
    }

    @Override
    public void addDiplomacyButton(List<GlobalMapButton> list) {
        if (availableActions != null && availableActions.isCanChangeAllianceRelation()) {
            // Id 28 is the case that loads the standing change for the holding's alliance.
            list.add(new GlobalMapButton(getActivity(),
                    getString(R.string.dialog_diplomacy), AllyEnemyHoldingActionsDialog.this,
                    28));
        }
    }

    @Override
    public void addSendMessageButton(List<GlobalMapButton> list) {
        // Send message is also hidden whenever AppUtils.flagThree is set, whatever the server
        // allows.
        if (availableActions != null && !app.animation.flash.AppUtils.flagThree && availableActions
                .isCanSendMessage()) {
            // Id 23 opens a private thread with the holding's user; this override replaces the
            // base hook, which adds the button with no check.
            list.add(new GlobalMapButton(getActivity(), getString(R.string.dialog_send_message),
                    this, 23));
        }
    }
}
