/*
 * Handles any button of the insufficient-diamonds dialog by asking the fragment's
 * FestivalsController to load the diamond purchase flow, whatever the purpose code.
 */
package app.festivals;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;
import l.a.a.a.r.a.festivals.FestivalsController;

public class NotEnoughDiamondsConfirmListener implements ButtonDialog.ButtonListener {
    public final FestivalFragment fragment;

    public NotEnoughDiamondsConfirmListener(FestivalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle arguments, int purpose) {
        FestivalsController controller = (FestivalsController) this.fragment.controller;
        controller.loadBuyDiamonds();
    }
}
