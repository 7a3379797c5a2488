/*
 * Turns the picker dialog's choice into a relation change request for one alliance, sent through
 * the current-relations service with a DiplomacyResultCallback.
 */
package app.alliance.diplomacy2;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import alliance.diplomacy.AllianceDiplomacyPage;
import alliance.diplomacy.DiplomacyResultCallback;

import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.AllianceDiplomacyCurrentAsyncService;

public class RelationChangeCallback implements ButtonDialog.ButtonListener {
    public final AllianceDiplomacyCurrentFragment fragment;
    public final int allianceId;

    public RelationChangeCallback(AllianceDiplomacyCurrentFragment fragment, int allianceId) {
        this.fragment = fragment;
        this.allianceId = allianceId;
    }

    @Override
    public void onButtonClick(ButtonDialog buttonDialog, Bundle params, int button) {
        // The picked value is read from the result key of params and is the relation index the
        // picker offered. The request goes out whichever button is reported.
        PickerDialogValue result = params.getParcelable("result");
        int value = result.value;
        AllianceDiplomacyPage controller = fragment.controller;
        AsyncServiceFactory.createAsyncService(AllianceDiplomacyCurrentAsyncService.class,
                new DiplomacyResultCallback(controller, controller.callback)).changeRelations(allianceId, value);
    }
}
