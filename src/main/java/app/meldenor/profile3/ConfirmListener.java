/*
 * Handles button presses from the not-enough-diamonds dialog opened by LevelUpFragment. Button id
 * 111 calls loadBuyDiamonds on the host fragment's LevelUpController, and any other id does
 * nothing.
 */
package app.meldenor.profile3;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.controller.meldenor.profile.LevelUpController;

public class ConfirmListener implements ButtonDialog.ButtonListener {

    public final LevelUpFragment host;

    public ConfirmListener(LevelUpFragment host) {
        this.host = host;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle args, int buttonId) {
        switch (buttonId) {
            case 111:
                ((LevelUpController)this.host.controller).loadBuyDiamonds();
                break;
        }
    }
}
