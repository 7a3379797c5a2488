/*
 * Reacts to billing results for a member-targeted donation on the donate tab, following the same
 * steps as PurchaseResultCallback. On completion it flags the matching member as pending and not
 * active and refreshes the inactive list. On failure it opens the error dialog, on cancellation it
 * re-enables the layout, and after consumption it disposes the billing client.
 */
package app.alliance.premium;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Member;
import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumDonateTabView;

import app.billing.BillingClient2;
import app.billing.ProductDetails;
import app.ui.toast.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseResultCallbackAlt implements BillingClient2.PurchaseListener {
    public final String memberId;
    public final AlliancePremiumDonateTabView tabView;

    @Override
    public final void onPurchaseSuccess(ProductDetails productDetails) {
    }

    public PurchaseResultCallbackAlt(AlliancePremiumDonateTabView alliancePremiumDonateTabView, String str) {
        this.tabView = alliancePremiumDonateTabView;
        this.memberId = str;
    }

    @Override
    public final void onPurchaseFailed(String str) {
        AlliancePremiumDonateTabView.showErrorDialog(this.tabView, str);
    }

    @Override
    public final void onPurchaseDone() {
        // Members are matched by user id against memberId, and each match is changed. A null array
        // skips the loop but still reaches setData.
        Member[] members = this.tabView.model.getNonSubscribedList();
        String str = this.memberId;
        if (members != null) {
            int length = members.length;
            int i = 0;
            while (i < length) {
                Member member = members[i];
                i++;
                if (Intrinsics.areEqual(member.getUserId(), str)) {
                    member.setIsActive(false);
                    member.setPending(true);
                }
            }
        }
        AlliancePremiumDonateTabView.MemberAdapter memberAdapter = this.tabView.inactiveAdapter;
        if (memberAdapter != null) {
            // The refreshed data pairs the member array with the model's can-buy-subscription
            // flag.
            memberAdapter.setData(members, this.tabView.model.getCanBuySubscription());
        }
        // Loading is turned off and the sent toast uses the positive icon.
        this.tabView.setLoading(false);
        ToastUtils.showIconToast(this.tabView.getContext(), this.tabView.getString(R.string.alliance_premium_purchase_sent), R.drawable.img_system_messages_positive, 1);
    }

    @Override
    public final void onPurchaseCancelled() {
        this.tabView.enableLayout();
    }

    @Override
    public final void onConsumeDone() {
        BillingClient2 billingClient2 = this.tabView.billingClient;
        if (billingClient2 != null) {
            // Whether consumption succeeds or fails, the billing client is disposed with a null
            // argument.
            billingClient2.dispose(null);
        }
    }

    @Override
    public final void onConsumeFailed(String str) {
        BillingClient2 billingClient2 = this.tabView.billingClient;
        if (billingClient2 != null) {
            billingClient2.dispose(null);
        }
    }
}
