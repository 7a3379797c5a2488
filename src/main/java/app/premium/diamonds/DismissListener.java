/*
 * Re-enables the buy-diamonds fragment's layout whenever the dialog this listener is added to,
 * such as the operator picker, is dismissed or cancelled.
 */
package app.premium.diamonds;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

public class DismissListener implements ButtonDialog.DismissListener {
    public final PremiumBuyDiamondsFragment fragment;

    public DismissListener(PremiumBuyDiamondsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        fragment.enableLayout();
    }
}
