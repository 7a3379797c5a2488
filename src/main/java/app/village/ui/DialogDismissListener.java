/*
 * Tells the village fragment that the barbarian offer dialog has closed, always passing true.
 */
package app.village.ui;

import app.ui.barbarian.BarbarianOfferDialog;

public class DialogDismissListener implements BarbarianOfferDialog.CloseListener {
    public final VillageFragment host;

    public DialogDismissListener(VillageFragment controller) {
        this.host = controller;
    }

    @Override
    public void onClosed() {
        host.onOfferDialogClosed(true);
    }
}
