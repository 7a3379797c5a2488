/*
 * Handles billing results for a purchase started on the general premium tab. On completion it
 * clears disposeOnDestroy, sets the purchaseSend preference, shows a sent toast and asks the
 * controller to reload the general premium data. Failures open the fragment's error dialog,
 * cancellation re-enables the layout, and either consume outcome disposes the billing client.
 */
package app.alliance.premium;

import net.drasato.pocketkingdom.R;

import app.billing.BillingClient2;
import app.billing.ProductDetails;
import app.ui.toast.ToastUtils;
import app.auth.util.SessionUtils;

public final class SimplePurchaseCallback implements BillingClient2.PurchaseListener {
    public final PremiumGeneralTabFragment fragment;

    @Override
    public final void onPurchaseSuccess(ProductDetails productDetails) {
    }

    public SimplePurchaseCallback(PremiumGeneralTabFragment premiumGeneralTabFragment) {
        this.fragment = premiumGeneralTabFragment;
    }

    @Override
    public final void onPurchaseFailed(String str) {
        PremiumGeneralTabFragment.showErrorDialog(this.fragment, str);
    }

    @Override
    public final void onPurchaseDone() {
        PremiumGeneralTabFragment premiumGeneralTabFragment = this.fragment;
        premiumGeneralTabFragment.disposeOnDestroy = false;
        SessionUtils.putBooleanPref("purchaseSend", true);
        ToastUtils.showIconToast(premiumGeneralTabFragment.getContext(), premiumGeneralTabFragment.getString(R.string.alliance_premium_purchase_sent), R.drawable.img_system_messages_positive, 1);
        // The reload is requested last, after the flag, the preference and the toast.
        premiumGeneralTabFragment.controller.loadGeneralPremium();
    }

    @Override
    public final void onPurchaseCancelled() {
        this.fragment.enableLayout();
    }

    @Override
    public final void onConsumeDone() {
        BillingClient2 billingClient2 = this.fragment.billingHelper;
        if (billingClient2 != null) {
            // Consume success and consume failure both end by disposing the client with a null
            // argument.
            billingClient2.dispose(null);
        }
    }

    @Override
    public final void onConsumeFailed(String str) {
        BillingClient2 billingClient2 = this.fragment.billingHelper;
        if (billingClient2 != null) {
            billingClient2.dispose(null);
        }
    }
}
