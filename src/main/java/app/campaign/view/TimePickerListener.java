/*
 * Stores the duration chosen in the picker on the campaign fragment, shows its label in the time
 * field and closes the dialog.
 */
package app.campaign.view;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.dialog.PickerDialogValue;

public class TimePickerListener implements ButtonDialog.ButtonListener {
    public final CampaignFragment fragment;

    public TimePickerListener(CampaignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle bundle, int buttonId) {
        // The result's value is the option index that sending later turns into seconds.
        PickerDialogValue value = bundle.getParcelable("result");
        fragment.selectedTime = value;
        fragment.timeEdit.setText(value.name);
        dialog.dismiss();
    }
}
