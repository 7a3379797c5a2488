/*
 * When a dialog from the activate/extend adapter is dismissed or cancelled, re-enables the owning
 * fragment's root view. Unlike the Actel dismiss path, it does not call enableLayout.
 */
package app.premium.diamonds;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DialogDismissListener implements ButtonDialog.DismissListener {

	public final PremiumActivateExtendFragment.PremiumItemAdapter host;

	public DialogDismissListener(PremiumActivateExtendFragment.PremiumItemAdapter host) {
		this.host = host;
	}

	@Override
	public void onDismissOrCancel(DialogInterface dialog) {
		host.getFragment().enableRootView();
	}

}
