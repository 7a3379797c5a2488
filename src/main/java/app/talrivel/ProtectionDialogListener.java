/*
 * Button handler for the beginner-protection info dialog. When button 111 is pressed, it asks the
 * report service to activate protection. It forwards the report view's current params to the
 * callback.
 */
package app.talrivel;

import android.os.Bundle;

import app.tabs.ArgsForwardCallback;
import app.tabs.TaldarelController;
import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.rallenex.RalleNexResultAsyncService;

public class ProtectionDialogListener implements ButtonDialog.ButtonListener {

    public final RalleNexResultView reportView;

    public ProtectionDialogListener(RalleNexResultView resultView) {
        this.reportView = resultView;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle bundle, int id) {
        // Any other button id does nothing. The controller and params are read from the view at
        // click time.
        if (id == 111) {
            TaldarelController controller = this.reportView.controller;
            Bundle params = this.reportView.params;
            AsyncServiceFactory.createAsyncService(RalleNexResultAsyncService.class,
                    new ArgsForwardCallback(controller, controller.callback, params))
                    .activateProtection();
        }
    }
}
