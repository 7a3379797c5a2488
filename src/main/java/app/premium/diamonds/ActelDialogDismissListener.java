/*
 * When the Actel number dialog opened by a package buy click is dismissed or cancelled, re-enables
 * the fragment's root view and layout, which the click had disabled.
 */
package app.premium.diamonds;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class ActelDialogDismissListener implements ButtonDialog.DismissListener {
	
	public final PackageBuyClickListener buyClick;

	public ActelDialogDismissListener(PackageBuyClickListener buyClick) {
		this.buyClick = buyClick;
	}

	@Override
	public void onDismissOrCancel(DialogInterface dialog) {
		buyClick.fragment.enableRootView();
		buyClick.fragment.enableLayout();
	}

}
