/*
 * Dialog button handler that asks the vacation-mode fragment's controller to load the buy-diamonds
 * screen, whatever button is pressed; the dialog and its arguments are ignored.
 */
package app.premium.diamonds;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

public class RefreshOnResultListener implements ButtonDialog.ButtonListener {

    public final VacationModeFragment fragment;

    public RefreshOnResultListener(VacationModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle args, int which) {
        fragment.controller.loadBuyDiamonds();
    }

}
