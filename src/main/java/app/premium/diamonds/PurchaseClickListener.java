/*
 * Buy-button handler for one pack. It locks the fragment's layout, plays the sound, and reports
 * the pack's intention, limited-offer flag and real price to the controller. It then starts the
 * store purchase with the pack's product id and payload, using a PurchaseCallbacks built on the
 * fragment.
 */
package app.premium.diamonds;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;

public class PurchaseClickListener implements View.OnClickListener {
    public final PremiumBuyDiamondsCompactFragment fragment;
    public final PremiumBuyDiamondsEntity.PackagesItem item;

    public PurchaseClickListener(PremiumBuyDiamondsCompactFragment premiumBuyDiamondsCompactFragment, PremiumBuyDiamondsEntity.PackagesItem packagesItem) {
        fragment = premiumBuyDiamondsCompactFragment;
        item = packagesItem;
    }

    @Override
    public void onClick(View v) {
        // Disabling the layout first blocks further taps until an error dialog's dismiss
        // re-enables it.
        fragment.disableLayout();
        fragment.playSoundFx();
        String productId = item.getProductId();
        String packageId = item.getPackageId();
        String payload = item.getPurchasePayload();
        boolean promotional = item.isPromotional();
        fragment.controller.sendIntention(item.getIntention(), item.isLimitedOffer(), item.getRealPrice());
        // 25857 is the request code of the purchase flow
        fragment.billingHelper.purchase(productId, payload, fragment.getActivity(), 25857, true, new PurchaseCallbacks(fragment));
    }
}
