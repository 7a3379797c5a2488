/*
 * Handles the button of the not-enough-diamonds dialog: it closes the offer dialog and asks its
 * presenter to load the diamond purchase screen.
 */
package app.ui.barbarian;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import app.ui.controller.BaseController;

import kotlin.jvm.internal.Intrinsics;

public final class NotEnoughDiamondsListener implements ButtonDialog.ButtonListener {
    public final BarbarianOfferDialog dialog;

    public NotEnoughDiamondsListener(BarbarianOfferDialog barbarianOfferDialog) {
        this.dialog = barbarianOfferDialog;
    }

    @Override
    public final void onButtonClick(ButtonDialog buttonDialog, Bundle bundle, int i) {
        BarbarianOfferDialog barbarianOfferDialog = this.dialog;
        Intrinsics.checkNotNullParameter(barbarianOfferDialog, "this$0");
        barbarianOfferDialog.dismiss();
        BaseController controller = barbarianOfferDialog.controller;
        if (controller != null) {
            controller.loadBuyDiamonds();
        }
    }
}
