/*
 * Handles the confirm button of the ally picker opened by GoldTransferFragment. It stores the
 * picked index and id on that fragment, shows the ally's name and resets the slider to zero. It
 * then asks the gold transfer service to select that ally with an amount of zero.
 */
package app.caldenor.view;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import app.ui.details.MissionsDetailsController;
import app.ui.details.ResultCallback;

import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.caldenor.CaldeNorGoldTransferAsyncService;

public class AllySelectListener implements ButtonDialog.ButtonListener {

    public final GoldTransferFragment fragment;

    public AllySelectListener(GoldTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle extras, int requestId) {
        PickerDialogValue result = extras.getParcelable("result");
        // The picker value is used directly as an index into allyMembers, which the fragment
        // builds from each member's array position.
        fragment.selectedAllyIndex = result.value;
        fragment.selectedAllyId = fragment.allyMembers[fragment.selectedAllyIndex].getId();

        String name = fragment.allyMembers[fragment.selectedAllyIndex].getName();

        fragment.allyNameInput.setText(name);
        fragment.slider.setValue(0);

        MissionsDetailsController controller = fragment.controller;
        // The request uses amount 0, matching the slider that was just reset.
        AsyncServiceFactory.createAsyncService(CaldeNorGoldTransferAsyncService.class,
                new ResultCallback(controller, controller.callback)).selectAlly(fragment.selectedAllyId, 0);
    }
}
