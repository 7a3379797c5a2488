/*
 * Enables the merchant fragment's layout again when the item detail dialog is dismissed or
 * cancelled.
 */
package app.market.merchant;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class MerchantDismissListener implements ButtonDialog.DismissListener {

    public final MerchantBaseFragment fragment;

    public MerchantDismissListener(MerchantBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialogInterface) {
        fragment.enableLayout();
    }
}
