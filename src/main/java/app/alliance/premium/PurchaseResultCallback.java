/*
 * Handles billing results for a donation bought for one member on the donate tab. A finished
 * purchase marks that member as pending and inactive, refreshes the inactive adapter, stops
 * loading and shows a sent toast. Failure shows the tab's error dialog and cancellation re-enables
 * the layout. Either consume outcome disposes the billing client, and onPurchaseSuccess does
 * nothing.
 */
package app.alliance.premium;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Member;
import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumDonateTabView;

import app.billing.BillingClient2;
import app.billing.ProductDetails;
import app.ui.toast.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseResultCallback implements BillingClient2.PurchaseListener {
    public final String memberId;
    public final AlliancePremiumDonateTabView tabView;

    @Override
    public final void onPurchaseSuccess(ProductDetails productDetails) {
    }

    public PurchaseResultCallback(AlliancePremiumDonateTabView alliancePremiumDonateTabView, String str) {
        this.tabView = alliancePremiumDonateTabView;
        this.memberId = str;
    }

    @Override
    public final void onPurchaseFailed(String str) {
        AlliancePremiumDonateTabView.showErrorDialog(this.tabView, str);
    }

    @Override
    public final void onPurchaseDone() {
        // Every member whose user id equals memberId is updated, so duplicates are all marked, and
        // no match changes nothing. A null list skips the loop but is still passed to the adapter.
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
            // The adapter gets the list along with the model's current can-buy flag.
            memberAdapter.setData(members, this.tabView.model.getCanBuySubscription());
        }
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
            // The client is released after consumption in both outcomes, with a null argument.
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
