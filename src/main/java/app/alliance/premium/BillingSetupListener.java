/*
 * Reacts to the outcome of starting the billing client for the general premium tab. On failure it
 * shows an error dialog through the fragment's callback fragment manager. On success it asks the
 * fragment's billing client for the inventory of the fragment's current package and hands the
 * results to the stored inventory listener.
 */
package app.alliance.premium;

import com.google.android.material.animation.AnimatorSetCompat;

import java.util.Arrays;
import java.util.Objects;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage;

import app.animation.flash.AppUtils;
import app.billing.BillingClient2;
import app.ui.dialog.ButtonDialog;
import kotlin.jvm.internal.Intrinsics;

public final class BillingSetupListener implements BillingClient2.SetupListener {
    public final BillingClient2.InventoryListener inventoryListener;
    public final PremiumGeneralTabFragment fragment;

    public BillingSetupListener(PremiumGeneralTabFragment premiumGeneralTabFragment, BillingClient2.InventoryListener inventoryListener) {
        this.fragment = premiumGeneralTabFragment;
        this.inventoryListener = inventoryListener;
    }

    @Override
    public final void onSetupError(String str) {
        PremiumGeneralTabFragment premiumGeneralTabFragment = this.fragment;
        Objects.requireNonNull(premiumGeneralTabFragment);
        // The product name placed in the message depends on whether remote config has loaded. The
        // chosen string fills the single placeholder of the not-available text through
        // String.format.
        String string = PelriRelV6App.isRemoteConfigLoaded ? premiumGeneralTabFragment.getStringRes(R.string.title_alliance_premium) : premiumGeneralTabFragment.getStringRes(R.string.alliance_subscription);
        String stringRes = premiumGeneralTabFragment.getStringRes(R.string.buy_alliance_premium_not_available);
        Intrinsics.checkNotNullExpressionValue(stringRes, "getRealString(R.string.buy_alliance_premium_not_available)");
        ButtonDialog newErrorDialog = AppUtils.newErrorDialog(String.format(stringRes, Arrays.copyOf(new Object[]{string}, 1)));
        // Dismissing this error dialog only closes it, through the shared DismissDialogListener
        // instance.
        newErrorDialog.dismissListeners.add(DismissDialogListener.INSTANCE);
        newErrorDialog.show(premiumGeneralTabFragment.getCallbackFragmentManager(), "error_dialog");
    }

    @Override
    public final void onSetupDone() {
        BillingClient2 billingClient2 = this.fragment.billingHelper;
        // Without a billing client no inventory query is made. A missing package gives a
        // one-element list holding null, not an empty list.
        if (billingClient2 != null) {
            AlliancePremiumPackage premiumPackage = this.fragment.model.getPackageInfo();
            billingClient2.queryInventory(kotlin.collections.CollectionsKt.listOf(premiumPackage == null ? null : premiumPackage.getPackageId()), true, this.inventoryListener);
        }
    }
}
