/*
 * Restores the relatives screen once its dialog is dismissed or cancelled, by hiding the loading
 * indicator and re-enabling the layout.
 */
package app.meldenor.relatives;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class RelativesDismissListener implements ButtonDialog.DismissListener {
	public final RelativesFragment fragment;

	public  RelativesDismissListener(RelativesFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onDismissOrCancel(DialogInterface dialog) {
		fragment.hideLoading();
		fragment.enableLayout();

	}
}
