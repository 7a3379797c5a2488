/*
 * Dismiss listener that calls the map fragment's enableLayout the first time its dialog is
 * dismissed or cancelled, and ignores later calls.
 */
package globalmap.view;

import game.client.android.core.mvc.view.globalmap.GlobalMapFragment;
import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DismissOnceCallback implements ButtonDialog.DismissListener {

    public final GlobalMapFragment presenter;
    /**
     * Kept per instance, so a dismiss followed by a cancel on the same dialog re-enables the
     * layout only once.
     */
    public boolean dismissed;

    public DismissOnceCallback(GlobalMapFragment presenter) {
        this.presenter = presenter;
        this.dismissed = false;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        // Re-enable the map layout on the first dismiss only
        if (!dismissed) {
            presenter.enableLayout();
            dismissed = true;
        }
    }
}
