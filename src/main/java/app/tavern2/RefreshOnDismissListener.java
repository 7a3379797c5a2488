package app.tavern2;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

/**
 * Dismiss handler for the diamond-shortfall dialog. It re-enables the root view and releases the
 * layout that onClick disabled.
 */
public class RefreshOnDismissListener implements ButtonDialog.DismissListener {
	public final TavernBuyTicketsFragment fragment;

	public RefreshOnDismissListener(TavernBuyTicketsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismissOrCancel(DialogInterface dialog) {
		fragment.enableRootView();
		fragment.enableLayout();
	}
}
