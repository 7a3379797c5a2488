/*
 * Applies the type picker's choice to AskPlayerFragment. The parcelable "result" carries the
 * display name and option index, and the index is mapped through the model to its form option id.
 * For example, index 2 sets selectedTypeIndex to 2 and selectedTypeId to
 * getFormOptions()[2].getId(), then the dialog is dismissed.
 */
package app.help.ui;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.PickerDialogValue;

import app.ui.dialog.ButtonDialog;

public class PickerValueListener implements ButtonDialog.ButtonListener {

	public final AskPlayerFragment owner;

	public PickerValueListener(AskPlayerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onButtonClick(ButtonDialog of, Bundle result, int WHICH) {

		PickerDialogValue index = (PickerDialogValue) result.getParcelable("result");
		String name = index.name;
		owner.typeInput.setText(name);
		int current = index.value;
		owner.selectedTypeId = owner.model.getFormOptions()[current].getId();
		owner.selectedTypeIndex = current;

		of.dismiss();
	}

}
