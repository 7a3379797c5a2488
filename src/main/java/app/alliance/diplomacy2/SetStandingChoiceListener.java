/*
 * Acts on the confirm button of the relation picker opened by SetStandingView. It reads the picked
 * relation from the result bundle and sends it for the alliance id given at construction, choosing
 * between two services by the value.
 */
package app.alliance.diplomacy2;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import alliance.diplomacy.AllianceDiplomacySubPage;
import alliance.diplomacy.DiplomacyCurrentCallback;
import alliance.diplomacy.DiplomacyOwnerCallback;

import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.AllianceDiplomacyCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.SetStandingAsyncService;

public class SetStandingChoiceListener implements ButtonDialog.ButtonListener {
    public final SetStandingView view;
    public final int allianceId;

    public SetStandingChoiceListener(SetStandingView view, int allianceId) {
        this.view = view;
        this.allianceId = allianceId;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle bundle, int buttonId) {
        // The button id is not read, so any button press sends a request. A bundle without a
        // PickerDialogValue under "result" makes the next line throw NullPointerException.
        PickerDialogValue pickerDialogValue = bundle.getParcelable("result");
        int relation = pickerDialogValue.value;
        // Relation 4 goes through the dedicated war service
        if (relation == 4) {
            AllianceDiplomacySubPage controller = view.controller;
            AsyncServiceFactory.createAsyncService(SetStandingAsyncService.class,
                    new DiplomacyOwnerCallback(controller, controller.callback)).changeRelationsToWar(allianceId);
        } else {
            AllianceDiplomacySubPage controller = view.controller;
            // Other picker values, 0 to 3, go unchanged to changeRelations; for example, choosing
            // 2 calls changeRelations(allianceId, 2).
            AsyncServiceFactory.createAsyncService(AllianceDiplomacyCurrentAsyncService.class,
                    new DiplomacyCurrentCallback(controller, controller.callback)).changeRelations(allianceId, relation);
        }
    }
}
