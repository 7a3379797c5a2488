/*
 * Button handler for the merchant's not-enough-diamonds dialog: 111 opens the diamond purchase
 * screen through the controller, 112 enables the fragment's root view again, and any other id does
 * nothing.
 */
package app.market.merchant;

import android.os.Bundle;

import app.ui.dialog.ButtonDialog;

public class MerchantDialogListener implements ButtonDialog.ButtonListener {

    public final MerchantBaseFragment fragment;

    public MerchantDialogListener(MerchantBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle arguments, int buttonId) {
        switch (buttonId) {
            // buy diamonds
            case 111:
                fragment.controller.loadBuyDiamonds();
                break;
            // cancel
            case 112:
                fragment.enableRootView();
                break;
        }
    }
}
