/*
 * Dismiss callback that clears the town hall fragment's clickLocked flag when its dialog closes,
 * letting clicks through again.
 */
package app.build.screen;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class TownHallDismissListener implements ButtonDialog.DismissListener {

    public final TownHallFragment fragment;

    public TownHallDismissListener(TownHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.clickLocked = false;
    }
}
