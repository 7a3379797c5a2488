package app.tavern2;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

/**
 * Dismiss handler for the failed-purchase dialog. It re-enables the root view and then re-enables the
 * layout.
 */
public class RefreshAfterDismissListener implements ButtonDialog.DismissListener {
	public final TavernBuyTicketsFragment fragment;

	public RefreshAfterDismissListener(TavernBuyTicketsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismissOrCancel(DialogInterface dialog) {
		fragment.enableRootView();
		fragment.enableLayout();
	}
}
