/*
 * Button listener for the hours picker: it reads the chosen PickerDialogValue from the dialog's
 * arguments and writes it into the council fragment's hours field, which the move button later
 * reads.
 */
package app.ui.settings;

import android.os.Bundle;
import android.os.Parcelable;

import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.dialog.PickerDialogValue;

public class HoursPickerListener implements ButtonDialog.ButtonListener {
    public final CouncilOfPrincipalsFragment fragment;

    public HoursPickerListener(CouncilOfPrincipalsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle arguments, int button) {
        // The picker dialog stores its selection under the "result" key.
        Parcelable result = arguments.getParcelable("result");
        PickerDialogValue value = (PickerDialogValue) result;

        // Picker values are zero-based, the hours field is one-based.
        int hours = value.value + 1;
        // Picking value 4 writes "5", and reopening the picker maps that back to value 4.
        fragment.hoursInput.setText(String.valueOf(hours));
    }
}
