/*
 * Opens the details of one fixed offer when its view is clicked. It reaches the list fragment
 * through a weak reference, and the parent argument is not kept.
 */
package app.premium.offers;

import android.view.View;

import java.lang.ref.WeakReference;

import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;

public class OfferClickListener implements View.OnClickListener {

    public final WeakReference parentRef;
    public final SpecialOffersEntity.OffersItem item;

    public OfferClickListener(SpecialOffersFragment parent, WeakReference parentRef,  SpecialOffersEntity.OffersItem item) {
        this.parentRef = parentRef;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens if the reference is null or the fragment has been collected.
        if (parentRef != null && parentRef.get() != null)
            ((SpecialOffersFragment)parentRef.get()).openOfferDetails(item);
    }
}
