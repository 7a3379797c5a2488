/*
 * Applies a duration picker choice. The picked value is an index into
 * CreatePollFragment.durationOptions, so index 1 stores 24 hours, and the entry's label is copied
 * into the duration field.
 */
package app.alliance.polls;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.PickerDialogValue;

import app.ui.dialog.ButtonDialog;

public class DurationPickerListener implements ButtonDialog.ButtonListener {
    public final CreatePollFragment fragment;

    public DurationPickerListener(CreatePollFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle args, int buttonId) {
        PickerDialogValue value = args.getParcelable("result");
        fragment.duration = CreatePollFragment.durationOptions[value.value];
        fragment.durationEdit.setText(value.name);
    }
}
