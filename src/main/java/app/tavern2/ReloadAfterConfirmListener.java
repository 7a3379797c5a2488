/*
 * Button handler for the diamond-shortfall dialog opened by onClick; button id 111 calls the
 * fragment controller's loadBuyDiamonds, and other ids do nothing.
 */
package app.tavern2;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

public class ReloadAfterConfirmListener implements ButtonDialog.ButtonListener {
	public final TavernBuyTicketsFragment fragment;

	public ReloadAfterConfirmListener(TavernBuyTicketsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle args, int buttonId) {
		if (buttonId == 111) {
			fragment.controller.loadBuyDiamonds();
		}
	}
}
