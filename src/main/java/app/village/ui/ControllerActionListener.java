/*
 * Reloads the village through the game menu controller whenever any dialog button is pressed,
 * passing the app-wide pending notifications, 1, true and the controller's own navigation
 * listener.
 */
package app.village.ui;

import android.os.Bundle;

import java.util.Objects;

import org.pelrirel.android.v6.PelriRelV6App;

import app.callbacks.GameMenuController;
import app.ui.dialog.ButtonDialog;

public class ControllerActionListener implements ButtonDialog.ButtonListener {
    public final VillageFragment host;

    public ControllerActionListener(VillageFragment controller) {
        this.host = controller;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle buttonArgs, int buttonId) {
        GameMenuController controller = (GameMenuController) host.controller;
        // Throws NullPointerException when the fragment has no controller, so a null is never used
        // for the reload call.
        Objects.requireNonNull(controller);
        controller.loadVillageUpdate(PelriRelV6App.pendingNotifications, 1, true, controller.navigationListener);
    }
}
