/*
 * Starts the purchase of one offer when its buy button is tapped. It reaches the fragment only
 * through a weak reference, disables the layout and plays a sound, logs a purchase intention to
 * AppsFlyer, and passes the intention id and real price to SpecialOfferAsyncService. It then asks
 * the fragment's billing client to buy the offer's SKU with the intention string as payload, and
 * PurchaseEventsListener receives the results.
 */
package app.premium.offers;

import android.view.View;

import java.lang.ref.WeakReference;

import app.analytics.AppsFlyerTracker;
import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.village.specialOffer.SpecialOfferAsyncService;

public class OfferBuyClickListener implements View.OnClickListener {

    public final WeakReference fragmentRef;
    public final SpecialOffersEntity.OffersItem offer;

    public OfferBuyClickListener(SpecialOffersFragment specialOffersFragment, WeakReference fragmentWeakReference, SpecialOffersEntity.OffersItem offer) {
            this.fragmentRef = fragmentWeakReference;
        this.offer = offer;
    }

    @Override
    public void onClick(View view) {
        // If the fragment has been collected the tap does nothing; once past this check, the
        // layout stays disabled until a cancel, an error-dialog dismissal or the view becoming
        // visible re-enables it.
        if(fragmentRef != null && fragmentRef.get() != null) {
            ((SpecialOffersFragment) fragmentRef.get()).disableLayout();
            ((SpecialOffersFragment) fragmentRef.get()).playSoundFx();
            SpecialOffersFragment fragment = (SpecialOffersFragment) fragmentRef.get();
            String sku = offer.getId();
            String intentionId = offer.getIntentionId();
            String payload = offer.getIntention();
            BaseController offersController = (BaseController) fragment.controller;
            PremiumMainAsyncService.RealPrice realPrice = offer.getRealPrice();
            AppsFlyerTracker.logEvent("PurchaseIntention", null);
            // The intention is sent before the store flow opens, so it goes out even when the
            // purchase is later cancelled or fails.
            AsyncServiceFactory.createAsyncService(SpecialOfferAsyncService.class, null).sendIntention(intentionId, realPrice);
            fragment.billing.purchase(sku, payload, fragment.getActivity(), 25857, true, new PurchaseEventsListener(fragment));
        }
    }
}
