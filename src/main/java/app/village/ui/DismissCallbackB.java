/*
 * Re-enables the village fragment's root view and then its layout when a button dialog is
 * dismissed or cancelled, the same two calls in the opposite order.
 */
package app.village.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DismissCallbackB implements ButtonDialog.DismissListener
{
	public final VillageFragment dialog;

	public DismissCallbackB(VillageFragment fragment)
	{
		this.dialog = fragment;
	}

	@Override
	public void onDismissOrCancel( DialogInterface dialogInterface )
	{
		dialog.enableRootView();
		dialog.enableLayout();
	}
}
