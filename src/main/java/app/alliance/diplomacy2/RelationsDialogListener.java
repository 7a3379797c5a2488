/*
 * Handles the buttons of the confirmation dialog that SetStandingView shows when a
 * SetStandingEntity arrives. One button sends the relation change for the model's alliance, and
 * the other closes the dialog.
 */
package app.alliance.diplomacy2;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import alliance.diplomacy.AllianceDiplomacySubPage;
import alliance.diplomacy.DiplomacyCurrentCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.AllianceDiplomacyCurrentAsyncService;

public class RelationsDialogListener implements ButtonDialog.ButtonListener {
    public final SetStandingView view;

    public RelationsDialogListener(SetStandingView view) {
        this.view = view;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle bundle, int buttonId) {
        // Button 111 confirms the change to relation 4, button 112 closes the dialog
        switch (buttonId) {
            case 111:
                int allianceId = view.model.getId();
                AllianceDiplomacySubPage controller = view.controller;
                // The alliance id is read from the view's model at click time, and
                // DiplomacyCurrentCallback receives the reply. The dialog is left open here.
                AsyncServiceFactory.createAsyncService(AllianceDiplomacyCurrentAsyncService.class,
                        new DiplomacyCurrentCallback(controller, controller.callback)).changeRelations(allianceId, 4);
                break;
            case 112:
                dialog.dismiss();
                // The view is notified right after closing, with the same call that the dismiss
                // listeners make; any other button id does nothing.
                view.onDialogDismissed();
                break;
        }
    }
}
