/*
 * Hides the loading indicator of the adapter's fragment once the dialog this listener is added to
 * is dismissed or cancelled.
 */
package app.meldenor.governors;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class EmperorDialogListener implements ButtonDialog.DismissListener {
	public final GeneralsGovernorsFragment.HoldingAdapter adapter;

	public EmperorDialogListener(GeneralsGovernorsFragment.HoldingAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void onDismissOrCancel(DialogInterface dialog) {
		adapter.fragment.hideLoading();
	}
}
