/*
 * Applies a vote-by picker choice to the create-poll fragment: value 0 keeps voteBy 0, any other
 * value becomes 1, and the entry's label replaces the field text.
 */
package app.alliance.polls;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.PickerDialogValue;

import app.ui.dialog.ButtonDialog;

public class VoteByPickerListener implements ButtonDialog.ButtonListener {
    public final CreatePollFragment fragment;

    public VoteByPickerListener(CreatePollFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle args, int buttonId) {
        PickerDialogValue value = args.getParcelable("result");
        fragment.voteBy = value.value == 0 ? 0 : 1;
        fragment.voteByEdit.setText(value.name);
    }
}
