/*
 * Connects billing setup to the inventory query. When refreshContent finds billingHelper not yet
 * set up, it starts setup with this callback. Successful setup queries the fragment's current skus
 * with the InventoryCallback given at construction. Failed setup shows a "not available" error
 * dialog whose dismissal closes the screen.
 */
package l.a.a.a.r.c.warchild;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.billing.BillingClient2;
import app.ui.dialog.ButtonDialog;

public class SetupCallback implements BillingClient2.SetupListener {
    public final WarChildFragment fragment;
    public final  BillingClient2.InventoryListener callback;

    public SetupCallback(WarChildFragment frag, BillingClient2.InventoryListener callback) {
        this.fragment = frag;
        this.callback = callback;
    }

    @Override
    public void onSetupDone() {
        try {
            // skus is read when setup finishes, so the query uses whatever the list holds at that
            // moment.
            fragment.billingHelper.queryInventory(fragment.skus, true, callback);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSetupError(String message) {
        ButtonDialog messageDialog = AppUtils.newErrorResDialog(R.string.premium_buy_diamonds_not_available);
        messageDialog.dismissListeners.add(new CancelDismissListener(fragment));
        messageDialog.show(fragment.getCallbackFragmentManager(), "error_dialog");
    }
}
