package app.premium.diamonds;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

/**
 * Re-enables the buy screen after an error dialog closes, pairing with disableLayout in
 * PurchaseClickListener.
 */
public class ErrorDialogListener implements ButtonDialog.DismissListener {
    public final PremiumBuyDiamondsFragment2 owner;

    public ErrorDialogListener(PremiumBuyDiamondsFragment2 premiumBuyDiamondsFragment2) {
        owner = premiumBuyDiamondsFragment2;
    }

    @Override
    public void onDismiss2(DialogInterface dialog) {
        owner.enableLayout();
    }
}
