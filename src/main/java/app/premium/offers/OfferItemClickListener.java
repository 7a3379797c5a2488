/*
 * Opens the details of the offer fixed at construction when a list row is clicked. The clicked
 * position and id are ignored, and the fragment is reached through a weak reference.
 */
package app.premium.offers;

import android.view.View;
import android.widget.AdapterView;

import java.lang.ref.WeakReference;

import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;

public class OfferItemClickListener implements AdapterView.OnItemClickListener {

	public final WeakReference parentRef;
	public final SpecialOffersEntity.OffersItem item;

	public OfferItemClickListener(SpecialOffersFragment parent, WeakReference parentRef, SpecialOffersEntity.OffersItem item) {
		this.parentRef = parentRef;
		this.item = item;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The click is ignored once the reference is null or its fragment has been collected.
		if (parentRef != null && parentRef.get() != null)
			((SpecialOffersFragment)parentRef.get()).openOfferDetails(item);
	}
}
