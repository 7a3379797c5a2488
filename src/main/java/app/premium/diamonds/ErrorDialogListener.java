/*
 * Dismiss listener for the error notice dialog that re-enables the fragment's layout when the
 * dialog is dismissed or cancelled, undoing the disableLayout done when a purchase starts.
 */
package app.premium.diamonds;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class ErrorDialogListener implements ButtonDialog.DismissListener {
    public final PremiumBuyDiamondsCompactFragment owner;

    public ErrorDialogListener(PremiumBuyDiamondsCompactFragment premiumBuyDiamondsCompactFragment) {
        owner = premiumBuyDiamondsCompactFragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        owner.enableLayout();
    }
}
