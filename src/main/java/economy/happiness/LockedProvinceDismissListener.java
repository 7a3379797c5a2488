/*
 * Forwards the dismissal or cancellation of the locked-province notice to the taxes tab's
 * onLockedNoticeDismissed, so that view can react once the notice closes.
 */
package economy.happiness;

import android.content.DialogInterface;

import app.ui.dialog.ButtonDialog;

import org.pelrirel.android.v6.mvc.view.economy.EconomyTaxesTabView;

public class LockedProvinceDismissListener implements ButtonDialog.DismissListener {

    public final EconomyTaxesTabView taxesView;

    public LockedProvinceDismissListener(EconomyTaxesTabView taxesView) {
        this.taxesView = taxesView;
    }

    @Override
    public void onDismissOrCancel(DialogInterface dialog) {
        taxesView.onLockedNoticeDismissed();
    }
}
