/*
 * Opens the diamond purchase screen through the sell fragment's controller for any button of its
 * dialog, whatever the id.
 */
package app.market.merchant;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

public class ReloadDialogListener implements ButtonDialog.ButtonListener {

    public final MarketSellFragment fragment;

    public ReloadDialogListener(MarketSellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle arguments, int buttonId) {
        fragment.controller.loadBuyDiamonds();
    }
}
