/*
 * Continues the billing path of refreshContent once client setup finishes. On success it queries
 * inventory for the model's package id, using the InventoryListener it was given. On failure it
 * shows a billing-not-available dialog whose dismissal closes the offer screen.
 */
package app.premium.offer;

import com.google.android.material.animation.AnimatorSetCompat;

import java.util.Objects;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage;

import app.animation.flash.AppUtils;
import app.billing.BillingClient2;
import app.ui.dialog.ButtonDialog;

public final class SetupListener implements BillingClient2.SetupListener {

    public final DeferredDiamondsFragment owner;
    public final BillingClient2.InventoryListener inventoryCallback;

    public SetupListener(DeferredDiamondsFragment owner, BillingClient2.InventoryListener inventoryCallback) {
        this.owner = owner;
        this.inventoryCallback = inventoryCallback;
    }

    @Override // app.billing.BillingClient2.SetupListener
    public void onSetupError(String str) {
        DeferredDiamondsFragment deferredDiamondsFragment = this.owner;
        // A null owner throws here, before any dialog is built.
        Objects.requireNonNull(deferredDiamondsFragment);
        ButtonDialog newErrorResDialog = AppUtils.newErrorResDialog(R.string.premium_buy_diamonds_not_available);
        ErrorDialogListener errorDialogListener = new ErrorDialogListener(deferredDiamondsFragment);
        newErrorResDialog.dismissListeners.add(errorDialogListener);
        newErrorResDialog.show(deferredDiamondsFragment.getCallbackFragmentManager(), "error_dialog");
    }

    @Override // app.billing.BillingClient2.SetupListener
    public void onSetupDone() {
        DeferredDiamondsFragment deferredDiamondsFragment = this.owner;
        BillingClient2 billingClient2 = deferredDiamondsFragment.billingHelper;
        // If the client is null by now, no query is made and the price stays unset.
        if (billingClient2 != null) {
            AlliancePremiumPackage packageInfo = deferredDiamondsFragment.model.getPackageInfo();
            // The package id is read from the model at this moment, not when setup began. A null
            // package gives a one-element list holding null.
            billingClient2.queryInventory(kotlin.collections.CollectionsKt.listOf(packageInfo == null ? null : packageInfo.getPackageId()), true, this.inventoryCallback);
        }
    }
}
