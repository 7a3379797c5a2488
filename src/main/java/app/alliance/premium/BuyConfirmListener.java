/*
 * Handles the buy-confirmation dialog for one member on the donate tab. Only the buy button does
 * anything. It logs a purchase-intention event, reports the package intention and price to the
 * premium service, starts the billing purchase with a callback tied to the member, then dismisses
 * the dialog.
 */
package app.alliance.premium;

import android.os.Bundle;

import java.util.Objects;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.alliancepremium.AlliancePremiumAsyncService;
import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumDonateTabView;

import app.analytics.AppsFlyerTracker;
import app.billing.BillingClient2;
import app.mvc.controller.alliance.premium.AlliancePremiumScreen;
import app.ui.dialog.ButtonDialog;
import kotlin.jvm.internal.Intrinsics;

public final class BuyConfirmListener implements ButtonDialog.ButtonListener {
    public final AlliancePremiumDonateTabView tab;
    public final String memberId;

    public BuyConfirmListener(AlliancePremiumDonateTabView tabView, String str) {
        this.tab = tabView;
        this.memberId = str;
    }

    @Override
    public final void onButtonClick(ButtonDialog buttonDialog, Bundle bundle, int i) {
        int i2 = i;
        AlliancePremiumDonateTabView tabView = this.tab;
        String str = this.memberId;
        Intrinsics.checkNotNullParameter(tabView, "this$0");
        Intrinsics.checkNotNullParameter(str, "$memberId");
        // Any other button returns early, so this handler neither starts a purchase nor dismisses
        // the dialog.
        if (i2 != R.id.buy_btn) {
            return;
        }
        AlliancePremiumPackage alliancePremiumPackage = tabView.alliancePackage;
        AlliancePremiumScreen controller = tabView.controller;
        String intention = alliancePremiumPackage == null ? null : alliancePremiumPackage.getIntention();
        PremiumMainAsyncService.RealPrice realPrice = tabView.realPrice;
        // The controller must be non-null even though it is not used further here; requireNonNull
        // throws otherwise.
        Objects.requireNonNull(controller);
        AppsFlyerTracker.logEvent("PurchaseIntention", null);
        // The intention is sent before billing starts. It is sent even when the package or billing
        // client is absent, in which case it carries null values.
        AsyncServiceFactory.createAsyncService(AlliancePremiumAsyncService.class, null).sendIntention(intention, realPrice);
        BillingClient2 billingClient2 = tabView.billingClient;
        if (billingClient2 != null) {
            PurchaseResultCallback purchaseResultCallback = new PurchaseResultCallback(tabView, str);
            // Both ids are null when no package is loaded. The PurchaseResultCallback later marks
            // the member with this id as pending.
            billingClient2.purchase(alliancePremiumPackage == null ? null : alliancePremiumPackage.getPackageId(), alliancePremiumPackage == null ? null : alliancePremiumPackage.getIntentionId(), tabView.getActivity(), 25857, true, purchaseResultCallback);
        }
        // Dismissal happens whether or not a billing client existed.
        buttonDialog.dismiss();
    }
}
