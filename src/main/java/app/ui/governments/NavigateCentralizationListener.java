/*
 * Handles a dialog button press: for request code 111 only, it opens the village view through the
 * fragment's controller, with skip_village_reload and navigate_to_centralization set to true.
 * Other codes do nothing.
 */
package app.ui.governments;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import app.ui.controller.BaseController;

public class NavigateCentralizationListener implements ButtonDialog.ButtonListener {
    public final GovernmentsFragment dialog;

    public NavigateCentralizationListener(GovernmentsFragment dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle result, int requestCode) {
        if(requestCode == 111){
            BaseController controller = this.dialog.controller;
            Bundle bundle = new Bundle();
            bundle.putBoolean("skip_village_reload", true);
            bundle.putBoolean("navigate_to_centralization", true);
            controller.openVillageView(bundle);
        }
    }
}
