/*
 * Button listener whose constructor and click handler both do nothing; the rules dialog uses it so
 * a press adds no action of its own.
 */
package app.festivals;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

public class NoOpConfirmListener implements ButtonDialog.ButtonListener {
	public NoOpConfirmListener(FestivalFragment fragment) {
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle arguments, int purpose) {
	}
}
