/*
 * Re-enables the temple chest tab's layout and root view whenever the item dialog closes, whether
 * by dismissal or cancel.
 */
package l.a.a.a.r.c.temple;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class ItemDialogDismissListener implements ButtonDialog.DismissListener {

    public final TempleChestTab screen;

    public ItemDialogDismissListener(TempleChestTab screen) {
        this.screen = screen;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        screen.enableLayout();
        screen.enableRootView();
    }
}
