/*
 * Dialog button handler for the activate/extend adapter. Only the button with code 111 makes the
 * fragment's controller reload the buy-diamonds data; any other button does nothing here.
 */
package app.premium.diamonds;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import premium.callback.PremiumActivateModule;

public class ControllerRefreshDialogListener implements ButtonDialog.ButtonListener {

	public final PremiumActivateExtendFragment.PremiumItemAdapter host;

	public ControllerRefreshDialogListener(PremiumActivateExtendFragment.PremiumItemAdapter host) {
		this.host = host;
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle args, int which) {
		if (which == 111) {
			host.getFragment().controller.loadBuyDiamonds();
		}
	}

}
