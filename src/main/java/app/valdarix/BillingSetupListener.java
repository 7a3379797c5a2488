/*
 * Handles the result of setting up the billing client for a ValdaRixFragment. If setup fails, it
 * shows a "not available" error dialog that closes the view when dismissed, shows the footer and
 * clears the loading flag. If setup succeeds, it queries the inventory for the current offer's
 * package id. The InventoryQueryListener given at construction is passed on to that query, so it
 * receives the price.
 */
package app.valdarix;

import java.util.ArrayList;
import java.util.Arrays;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvcfork.entity.valdarix.ValdaRixEntity;

import app.billing.BillingClient2;
import app.ui.dialog.ButtonDialog;
import app.animation.flash.AppUtils;
import era.pass.ValdaRixOffer;

public final class BillingSetupListener implements BillingClient2.SetupListener {
    public final ValdaRixFragment fragment;
    /**
     * This is the listener that refreshContent built for the same product id; setup does not use
     * it, and it only goes to queryInventory.
     */
    public final InventoryQueryListener listener;

    public BillingSetupListener(ValdaRixFragment valdaRixFragment, InventoryQueryListener inventoryQueryListener) {
        this.fragment = valdaRixFragment;
        this.listener = inventoryQueryListener;
    }

    @Override // app.billing.BillingClient2.SetupListener
    public void onSetupError(String str) {
        ValdaRixFragment valdaRixFragment = this.fragment;
        ButtonDialog newErrorResDialog = AppUtils.newErrorResDialog(R.string.premium_buy_diamonds_not_available);
        // Unlike showErrorDialog, this dialog's dismiss listener closes the whole view instead of
        // re-enabling the layout.
        ErrorDialogRetryListener errorDialogRetryListener = new ErrorDialogRetryListener(valdaRixFragment);
        newErrorResDialog.dismissListeners.add(errorDialogRetryListener);
        newErrorResDialog.show(valdaRixFragment.getCallbackFragmentManager(), "error_dialog");
        // refreshContent set loading before setup began, so it must be cleared here even though no
        // price was loaded.
        this.fragment.showFooter();
        this.fragment.loading = false;
        this.fragment.updateLoadingState();
    }

    @Override // app.billing.BillingClient2.SetupListener
    public void onSetupDone() {
        try {
            ValdaRixFragment valdaRixFragment = this.fragment;
            // The client is read from the fragment again rather than held here; if it is null, no
            // query runs and loading stays set.
            BillingClient2 billingClient2 = valdaRixFragment.billingHelper;
            if (billingClient2 != null) {
                InventoryQueryListener inventoryQueryListener = this.listener;
                ValdaRixEntity model = valdaRixFragment.model;
                ValdaRixOffer offer = model != null ? model.getOffer() : null;
                // This is a one-element list; if the model or its offer is null, that element is
                // null.
                billingClient2.queryInventory(new ArrayList<>(Arrays.asList(offer != null ? offer.packageId : null)), true, inventoryQueryListener);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
