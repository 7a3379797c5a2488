/*
 * Starts the premium purchase from the general tab. It reads the fragment's current package and
 * price, logs a purchase-intention event and reports the intention to the premium service. It then
 * launches billing with a SimplePurchaseCallback that reports back to the same fragment.
 */
package app.alliance.premium;

import android.view.View;

import java.util.Objects;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.alliancepremium.AlliancePremiumAsyncService;

import app.analytics.AppsFlyerTracker;
import app.billing.BillingClient2;
import app.mvc.controller.alliance.premium.AlliancePremiumLoader;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseClickListener implements View.OnClickListener {
    public final PremiumGeneralTabFragment fragment;

    public PurchaseClickListener(PremiumGeneralTabFragment premiumGeneralTabFragment) {
        this.fragment = premiumGeneralTabFragment;
    }

    @Override
    public final void onClick(View view) {
        PremiumGeneralTabFragment premiumGeneralTabFragment = this.fragment;
        Intrinsics.checkNotNullParameter(premiumGeneralTabFragment, "this$0");
        AlliancePremiumPackage selectedPackage = premiumGeneralTabFragment.model.getPackageInfo();
        AlliancePremiumLoader controller = premiumGeneralTabFragment.controller;
        String intention = selectedPackage == null ? null : selectedPackage.getIntention();
        PremiumMainAsyncService.RealPrice realPrice = premiumGeneralTabFragment.realPrice;
        // This only checks that the controller is non-null. A null controller throws before any
        // event is logged.
        Objects.requireNonNull(controller);
        AppsFlyerTracker.logEvent("PurchaseIntention", null);
        // The intention is reported even when no billing client exists, so a report can happen
        // without a purchase.
        AsyncServiceFactory.createAsyncService(AlliancePremiumAsyncService.class, null).sendIntention(intention, realPrice);
        BillingClient2 billingHelper = premiumGeneralTabFragment.billingHelper;
        if (billingHelper != null) {
            SimplePurchaseCallback simplePurchaseCallback = new SimplePurchaseCallback(premiumGeneralTabFragment);
            // With no package loaded, both ids passed are null. Unlike the donate confirmation
            // flow, nothing is dismissed here.
            billingHelper.purchase(selectedPackage == null ? null : selectedPackage.getPackageId(), selectedPackage == null ? null : selectedPackage.getIntentionId(), premiumGeneralTabFragment.getActivity(), 25857, true, simplePurchaseCallback);
        }
    }
}
