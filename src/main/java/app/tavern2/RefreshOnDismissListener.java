package app.tavern2;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

/**
 * Dismiss handler for the diamond-shortfall dialog. It calls onDialogClosed and releases the
 * layout that onClick disabled.
 */
public class RefreshOnDismissListener implements ButtonDialog.DismissListener {
	public final TavernBuyTicketsFragment fragment;

	public RefreshOnDismissListener(TavernBuyTicketsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		fragment.onDialogClosed();
		fragment.enableLayout();
	}
}
