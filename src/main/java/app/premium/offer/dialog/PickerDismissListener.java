/*
 * Closes the owning offer dialog whenever the attached error dialog is dismissed or cancelled.
 * This way a billing setup failure also closes the offer.
 */
package app.premium.offer.dialog;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class PickerDismissListener implements ButtonDialog.DismissListener {

    public final PremiumOfferBaseDialog owner;

    public PickerDismissListener(PremiumOfferBaseDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        owner.dismiss();
    }
}
