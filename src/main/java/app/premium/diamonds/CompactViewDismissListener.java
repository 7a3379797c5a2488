/*
 * Dismiss callback for the no-bonus notice. When the notice closes or is cancelled, it re-enables
 * the compact fragment's layout, detaches its loader and clears inventoryLoaded so the next
 * package tap is handled.
 */
package app.premium.diamonds;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class CompactViewDismissListener implements ButtonDialog.DismissListener {

    public final PremiumBuyDiamondsCompactFragment fragment;

    public CompactViewDismissListener(PremiumBuyDiamondsCompactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.enableLayout();
        fragment.detachLoader();
        fragment.inventoryLoaded = false;
    }

}
