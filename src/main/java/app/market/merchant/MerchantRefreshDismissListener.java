/*
 * Enables the merchant fragment's root view again when its not-enough-diamonds dialog is dismissed
 * or cancelled.
 */
package app.market.merchant;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class MerchantRefreshDismissListener implements ButtonDialog.DismissListener {

    public final MerchantBaseFragment fragment;

    public MerchantRefreshDismissListener(MerchantBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialogInterface) {
        fragment.enableRootView();
    }
}
