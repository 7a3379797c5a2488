/*
 * Re-enables the village fragment's layout and then its root view when a button dialog is
 * dismissed or cancelled, undoing the lock held while the dialog was open.
 */
package app.village.ui;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DismissCallbackA implements ButtonDialog.DismissListener
{
	public final VillageFragment dialog;

	public DismissCallbackA(VillageFragment fragment)
	{
		this.dialog = fragment;
	}

	@Override
	public void onDismissOrCancel( DialogInterface dialogInterface )
	{
		dialog.enableLayout();
		dialog.enableRootView();
	}
}
