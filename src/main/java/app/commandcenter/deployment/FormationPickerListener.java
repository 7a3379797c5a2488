/*
 * Handles the formation picker's button. It reads the chosen index from the "result" parcelable
 * and keeps it as the tag of the fragment's defensive formation field. It then sends the matching
 * formation id to the deployment service, with the reply handled through the fragment's
 * controller.
 */
package app.commandcenter.deployment;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import app.ui.deployment.DeploymentQuinaryCallback;

import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.deployment.DeploymentAsyncService;

public class FormationPickerListener implements ButtonDialog.ButtonListener {
    public final DeploymentFragment fragment;

    public FormationPickerListener(DeploymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle data, int buttonId) {
        PickerDialogValue pickerResult = data
                .getParcelable("result");
        // The picked value is used directly as an index into the fragment's formations array, so
        // it must be within its bounds.
        int i = pickerResult.value;
        this.fragment.defensiveFormationEdit.setTag(i);
        int id = this.fragment.formations[i].getId();
        DeploymentAsyncService service = AsyncServiceFactory.createAsyncService(DeploymentAsyncService.class,
                new DeploymentQuinaryCallback(fragment.controller, fragment.controller.callback));
        service.selectFormation(id);
    }
}
