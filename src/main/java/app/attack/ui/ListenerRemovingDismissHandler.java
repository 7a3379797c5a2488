/*
 * On dialog close, detaches itself from the dialog it was registered on and opens the
 * resource-depots fragment from the attack fragment.
 */
package app.attack.ui;

import android.content.DialogInterface;

import app.map.search.ResourceDepotsFragment;
import app.ui.dialog.ButtonDialog;

public class ListenerRemovingDismissHandler implements ButtonDialog.DismissListener {
    public final AttackFragment presenter;
    public final ButtonDialog dialog;

    public ListenerRemovingDismissHandler(AttackFragment presenter, ButtonDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        // Removal uses the stored dialog, not the DialogInterface argument, so a later close of
        // that dialog no longer opens the fragment.
        this.dialog.dismissListeners.remove(this);
        presenter.openActivityFragment(ResourceDepotsFragment.class, null);
    }
}
