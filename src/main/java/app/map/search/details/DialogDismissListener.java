/*
 * Forwards the dismissal or cancellation of a button dialog to the owning players fragment's
 * onDialogDismissed.
 */
package app.map.search.details;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DialogDismissListener implements ButtonDialog.DismissListener {
	public final MapSearchPlayersFragment fragment;

    public DialogDismissListener(MapSearchPlayersFragment f) {
    	fragment = f;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
    	fragment.onDialogDismissed();
    }
}
