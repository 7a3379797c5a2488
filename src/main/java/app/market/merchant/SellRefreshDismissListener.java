/*
 * Enables the sell fragment's root view again once its dialog is dismissed or cancelled.
 */
package app.market.merchant;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class SellRefreshDismissListener implements ButtonDialog.DismissListener {

    public final MarketSellFragment fragment;

    public SellRefreshDismissListener(MarketSellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialogInterface) {
        fragment.enableRootView();
    }
}
