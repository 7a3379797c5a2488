/*
 * Applies a formation chosen in the picker: the result's value is the formation's list index,
 * which is stored in selectedFormation, and its name fills the edit text.
 */
package app.army.templates;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.PickerDialogValue;

import app.ui.dialog.ButtonDialog;

public class FormationPickCallback implements ButtonDialog.ButtonListener {
	public final AttackTemplateFragment fragment;

	public FormationPickCallback(AttackTemplateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle result, int id) {
		PickerDialogValue pickerDialogValue = result.getParcelable("result");
		// This runs for whatever button id closes the picker.
		fragment.selectedFormation = pickerDialogValue.value;
		String name = pickerDialogValue.name;
		fragment.formationEditText.setText(name);
	}
}
