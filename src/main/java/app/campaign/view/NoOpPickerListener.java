/*
 * Button listener that ignores every press, leaving closing to the dialog itself; the constructor
 * keeps nothing.
 */
package app.campaign.view;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

public class NoOpPickerListener implements ButtonDialog.ButtonListener {

    public NoOpPickerListener(CampaignFragment fragment) {
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle bundle, int buttonId) {
        // Intentionally empty
    }
}
