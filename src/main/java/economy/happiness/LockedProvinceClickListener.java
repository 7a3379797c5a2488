/*
 * When a locked province is tapped, shows a notice dialog about the lock. It registers a dismiss
 * listener so the taxes tab is told through onLockedNoticeDismissed once the notice is dismissed
 * or cancelled.
 */
package economy.happiness;

import android.view.View;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.view.economy.EconomyTaxesTabView;

public class LockedProvinceClickListener implements View.OnClickListener {

    public final EconomyTaxesTabView taxesView;

    public LockedProvinceClickListener(EconomyTaxesTabView taxesView) {
        this.taxesView = taxesView;
    }

    @Override
    public void onClick(View view) {
        EconomyTaxesTabView taxesView = this.taxesView;
        ButtonDialog dialog = AppUtils.newNoticeDialog(R.string.locked_province_notice, null);
        LockedProvinceDismissListener dismissListener = new LockedProvinceDismissListener(taxesView);
        // The listener is added before show, so it is already registered when the dialog appears.
        dialog.dismissListeners.add(dismissListener);
        dialog.show(taxesView.getFragmentManager(), null);
    }
}
