/*
 * When the forge dialog is dismissed or cancelled, stores a true boolean preference and then calls
 * the village view's showTutorial with 156, in that order.
 */
package app.village.ui;

import android.content.DialogInterface;

import app.auth.util.SessionUtils;
import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;

public class ForgeDialogListener implements ButtonDialog.DismissListener {
    public final VillageFragment host;

    public ForgeDialogListener(VillageFragment controller) {
        this.host = controller;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        SessionUtils.putBooleanPref(AppUtils.getLocalizedString("has_been_navigated_to_forge_%d"), true);

        host.villageView.showTutorial(156);
    }
}
