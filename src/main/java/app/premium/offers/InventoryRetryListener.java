/*
 * Continues an inventory lookup once billing setup finishes. On success it queries the fragment's
 * SKUs with the stored listener; on failure it shows a not-available error whose dismissal closes
 * the screen.
 */
package app.premium.offers;

import app.billing.BillingClient2;
import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;

import net.drasato.pocketkingdom.R;

public class InventoryRetryListener implements BillingClient2.SetupListener {

    public final SpecialOfferFragment fragment;
    public final BillingClient2.InventoryListener callback;

    public InventoryRetryListener(SpecialOfferFragment fragment, BillingClient2.InventoryListener callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onSetupDone() {
        // Reads fragment.billing and fragment.skus when setup completes, so both must already be
        // filled by initUi.
        fragment.billing.queryInventory(fragment.skus, true, callback);
    }

    @Override
    public void onSetupError(String reason) {
        ButtonDialog dialog = AppUtils.newErrorResDialog(R.string.premium_buy_diamonds_not_available);
        ErrorDismissListener listener = new ErrorDismissListener(fragment);
        dialog.dismissListeners.add(listener);
        dialog.show(fragment.getCallbackFragmentManager(), "error_dialog");
    }
}
