/*
 * Connects billing setup to the offer screen. When setup finishes, it queries inventory for the
 * fragment's product ids and passes the results to the inventory listener it was given. When setup
 * fails, it shows a "not available" error, and dismissing that error closes the offer view.
 */
package app.specialoffers.ui;

import app.animation.flash.AppUtils;
import app.billing.BillingClient2;
import app.ui.dialog.ButtonDialog;

import net.drasato.pocketkingdom.R;

public class BillingSetupListener implements BillingClient2.SetupListener {
    public final TutorialFirstOfferFragment fragment;
    public final BillingClient2.InventoryListener listener;

    public BillingSetupListener(TutorialFirstOfferFragment fragment, BillingClient2.InventoryListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onSetupError(String message) {
        ButtonDialog errorDialog = AppUtils.newErrorResDialog(R.string.premium_buy_diamonds_not_available);
        errorDialog.dismissListeners.add(new RetryDismissListener(fragment));
        errorDialog.show(fragment.getCallbackFragmentManager(), "error_dialog");
    }

    @Override
    public void onSetupDone() {
        try {
            // An IllegalStateException from the query is printed and swallowed, so the fragment's
            // loading flag set before setup is never cleared.
            fragment.billingHelper.queryInventory(fragment.productIds, true, listener);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
