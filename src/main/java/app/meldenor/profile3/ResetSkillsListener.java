/*
 * Handles the reset-skills dialog buttons for the tab view reached through a ButtonClickListener
 * host. Button 111 compares the model's diamond balance with the reset cost. It then either shows
 * the not-enough-diamonds dialog or starts a reset through a tab service created for the host's
 * personId and tab type. Button 112 dismisses the dialog.
 */
package app.meldenor.profile3;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

public class ResetSkillsListener implements ButtonDialog.ButtonListener {

    public final GeneralGovernorTabView.ButtonClickListener host;

    public ResetSkillsListener(GeneralGovernorTabView.ButtonClickListener host) {
        this.host = host;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle args, int buttonId) {
        switch (buttonId) {
            case 111:
                GeneralGovernorTabView host = this.host.tabView;
                int personId = GeneralGovernorTabView.defaultTag;
                int avDiamonds = host.model.getAvailableDiamonds();
                int resetDiamonds = host.model.getResetDiamondCost();
                // Example: 20 available against a cost of 25 stops here with the dialog; equal
                // amounts go on to the reset.
                if (avDiamonds < resetDiamonds) {
                    host.showNotEnoughDiamondsDialog(avDiamonds, resetDiamonds);
                    return;
                }
                // Tab type 2 resets general skills and type 1 governor skills; any other type
                // sends nothing.
                if (host.getTabType() == 2) {
                    host.controller.createTabService(host.personId, 2)
                            .resetSkillsGeneral(host.personId);
                } else if (host.getTabType() == 1) {
                    host.controller.createTabService(host.personId, 1).resetSkillsGovernor(host.personId);
                }
                break;
            case 112:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
