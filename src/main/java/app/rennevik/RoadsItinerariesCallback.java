/*
 * Converts a road-itineraries service result into a request for CommercialItineraryFragment and
 * passes it to the view controller callback given at construction.
 */
package app.rennevik;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.mivalia.CommercialItineraryFragment;

import org.pelrirel.android.v6.mvc.entity.commerce.RoadsItinerariesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RoadsItinerariesCallback extends AbstractAsyncServiceCallback {

	public RoadsItinerariesCallback(RenneVikBase controller,
			ViewController.Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		// With no callback nothing opens; a null entity passes the cast, any
		// non-RoadsItinerariesEntity throws.
		if (callback != null) {
			ScreenRequest request = new ScreenRequest(
					CommercialItineraryFragment.class,
					(RoadsItinerariesEntity) entity, null);
			callback.onResult(request);
		}
	}

}
