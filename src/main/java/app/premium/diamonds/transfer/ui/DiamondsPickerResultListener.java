/*
 * Passes a realm picked in a dialog to a transfer view, so the view can refresh its realm field
 * and item list.
 */
package app.premium.diamonds.transfer.ui;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.view.premium.diamonds.transfer.DiamondsTransferAbstractView;

public class DiamondsPickerResultListener implements ButtonDialog.ButtonListener {

	public final DiamondsTransferAbstractView view;

	public DiamondsPickerResultListener(DiamondsTransferAbstractView view) {
		this.view = view;
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle data, int index) {
		// Expects the result bundle to carry a PickerDialogValue under "result". The button index
		// is ignored, so any button applies the selection.
		PickerDialogValue value = data.getParcelable("result");
		view.setSelectedRealm(value.order, value.name);
	}
}
