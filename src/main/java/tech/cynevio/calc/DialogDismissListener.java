/*
 * Forwards a dismiss or cancel of the picker dialog to the calculator fragment's
 * onDialogDismissed.
 */
package tech.cynevio.calc;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DialogDismissListener implements ButtonDialog.DismissListener {
	public final CalculatorFragment fragment;

	public DialogDismissListener( CalculatorFragment fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void onDismissOrCancel( DialogInterface dialog ) {
		this.fragment.onDialogDismissed();
	}
}
