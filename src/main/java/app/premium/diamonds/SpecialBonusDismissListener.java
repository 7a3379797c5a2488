/*
 * When the special bonus dialog closes or is cancelled, restores the compact fragment: it enables
 * the layout, detaches the loader and clears inventoryLoaded so the next package tap is handled.
 */
package app.premium.diamonds;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class SpecialBonusDismissListener implements ButtonDialog.DismissListener {

    public final PremiumBuyDiamondsCompactFragment fragment;

    public SpecialBonusDismissListener(PremiumBuyDiamondsCompactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.enableLayout();
        fragment.detachLoader();
        fragment.inventoryLoaded = false;
    }
}
