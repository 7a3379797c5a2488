/*
 * On button 111, opens diamond purchase through the fragment's controller; any other button is
 * ignored. It serves as the not-enough-diamonds dialog's button listener.
 */
package app.build.screen;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

public class ReloadOnConfirmListener implements ButtonDialog.ButtonListener {
    public final AllConstructionsFragment fragment;

    public ReloadOnConfirmListener(AllConstructionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle args, int buttonId) {
        if (buttonId == 111) {
            fragment.controller.loadBuyDiamonds();
        }
    }
}
