/*
 * Handles a dialog button press: only for request code 111 it asks the governments service to
 * activate the fragment's selected government. The reply is routed through a GovernmentsCallback
 * built from the fragment's controller and that controller's callback, and other request codes are
 * ignored.
 */
package app.ui.governments;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import app.governments.GovernmentsCallback;
import app.governments.GovernmentsScreen;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.governments.GovernmentsAsyncService;

public class ActivateGovernmentListener implements ButtonDialog.ButtonListener {
    public final GovernmentsFragment dialog;

    public ActivateGovernmentListener(GovernmentsFragment dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle result, int requestCode) {
        if(requestCode == 111){
            GovernmentsFragment governmentsFragment = this.dialog;
            GovernmentsScreen controller = governmentsFragment.controller;
            // The id is read when the button is pressed, so the government selected at that moment
            // is the one activated.
            int governmentId = governmentsFragment.governmentId;
            AsyncServiceFactory.createAsyncService(GovernmentsAsyncService.class,
                    new GovernmentsCallback(controller, controller.callback)).activateGovernment(governmentId);
        }
    }
}
