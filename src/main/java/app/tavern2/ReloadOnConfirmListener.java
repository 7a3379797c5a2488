/*
 * Button handler for the failed-purchase dialog built in onResult; button id 111 calls the
 * controller's loadBuyDiamonds, and other ids are ignored.
 */
package app.tavern2;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

public class ReloadOnConfirmListener implements ButtonDialog.ButtonListener {
	public final TavernBuyTicketsFragment fragment;

	public ReloadOnConfirmListener(TavernBuyTicketsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onButtonClick(ButtonDialog dialog, Bundle dialogArgs, int buttonId) {
		if (buttonId == 111) {
			fragment.controller.loadBuyDiamonds();
		}
	}
}
