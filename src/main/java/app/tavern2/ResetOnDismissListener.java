/*
 * Dismiss handler for the tavern rules dialog; it re-enables the fragment layout that onClick
 * disabled before opening it.
 */
package app.tavern2;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class ResetOnDismissListener implements ButtonDialog.DismissListener {
	public final TavernBuyTicketsFragment fragment;

	public ResetOnDismissListener(TavernBuyTicketsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismissOrCancel(DialogInterface dialog) {
		fragment.enableLayout();
	}
}
