/*
 * Button listener for the village holdings dialog that dismisses the dialog when the location
 * close button is clicked; it ignores clicks on any other button id.
 */
package app.ui.dialog;

import android.os.Bundle;

import net.drasato.pocketkingdom.R;

public class LocationCloseListener implements ButtonDialog.ButtonListener {

	public final VillageHoldingsDialog dialog;

	public LocationCloseListener(VillageHoldingsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onButtonClick(ButtonDialog baseDialog, Bundle data, int buttonId) {
		switch (buttonId) {
			case R.id.location_close:
				dialog.dismiss();
				break;
		}
	}
}
