/*
 * Button listener for the not-enough-diamonds dialog that sends the user to the diamond purchase
 * screen through the owning fragment's controller.
 */
package app.taldarel;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import app.ui.dialog.ButtonDialog.ButtonListener;

public class DiamondsCancelListener implements ButtonListener {

    public final TaldarelFragment fragment;

    public DiamondsCancelListener(TaldarelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog,
                              Bundle savedState, int buttonId) {
        // The buttonId is not checked, so every button of the dialog leads to the purchase screen.
        fragment.controller.loadBuyDiamonds();
    }
}
