/*
 * Handles the picker dialog's button result: it reads the chosen PickerDialogValue stored under
 * "result" and selects the entry of the fragment's `levels` at that value.
 */
package tech.cynevio.calc;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import model.level.NamedEntity;

import org.pelrirel.android.v6.dialog.PickerDialogValue;

public class PickerResultListener implements ButtonDialog.ButtonListener {
	public final CalculatorFragment fragment;

	public PickerResultListener( CalculatorFragment fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void onButtonClick( ButtonDialog dialog, Bundle result, int buttonClickedIndex ) {
		PickerDialogValue value = result.getParcelable("result");
		// With no value in the result, the current selection is kept; the index is valid only
		// while `levels` matches the list the dialog was built from.
		if ( value != null ) {
			int index = value.value;
			NamedEntity level = (NamedEntity) this.fragment.levels.get( index );
			this.fragment.selectItem( level );
		}
	}
}
