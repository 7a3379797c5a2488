/*
 * Handles the result of the dialog that clears one side's simulator parameters. Only button 111
 * carrying action 6 does anything. That case picks the left or right parameter list from the owner
 * fragment, calls applyRequirements with 1, resets each parameter to its minimum and then
 * refreshes the matching adapter.
 */
package app.commandcenter.simulator2;

import android.os.Bundle;

import java.util.List;

import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ParametersModel;
import app.ui.dialog.ButtonDialog;

/**
 * Reacts to the dialog result of the "clear all" action on a simulator side,
 * resetting every parameter in the matching list.
 */
public class ClearAllActionListener implements ButtonDialog.ButtonListener {

    public final boolean leftSide;
    public final ParametersFragment owner;

    public ClearAllActionListener(ParametersFragment owner, boolean leftSide) {
        this.owner = owner;
        this.leftSide = leftSide;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle data, int id) {
        // Any other button id is ignored, so no parameter changes.
        if (id == 111) {
            int action = data.getInt("choosen_action");
            if (action == 6) {
                boolean isLeft = leftSide;
                // The side flag chooses the owner's own or opponent list, and both lookups take
                // the owner's attacker and swapped flags.
                List<ParametersModel> parameters = isLeft ? owner.getParameters(owner.isOwnerAttacker, owner.isSwapped) : owner.getOpponentParameters(owner.isOwnerAttacker, owner.isSwapped);
                owner.applyRequirements(isLeft, 1);
                for (ParametersModel parameter : parameters) {
                    // Value and selected value are both set to the minimum, so neither keeps the
                    // earlier choice.
                    parameter.setValue(parameter.getMinValue());
                    parameter.setSelectedValue(parameter.getMinValue());
                }
                if (isLeft) {
                    owner.updateAttackerAdapter();
                } else {
                    owner.updateDefenderAdapter();
                }
            }
        }
    }
}
