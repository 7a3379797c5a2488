/*
 * Loads data for the roads screen on demand: updateView picks a service by view id and attaches a
 * ServiceCallback tagged with that same id.
 */
package app.rennevik;

import app.ui.controller.ScreenController;
import app.mivalia.ImperialRoadsFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commerce.RenneVikAsyncService;
import org.pelrirel.android.v6.mvc.service.commerce.RoadItinerariesAsyncService;

public class RoadItineraryController extends
		ScreenController<ImperialRoadsFragment> {

	/**
	 * Must be set before updateView(0); as an int field it starts at 0.
	 */
	public int itineraryId;

	public RoadItineraryController() {
		super(ImperialRoadsFragment.class);
	}


	@Override
	public void updateView(int viewId) {
		// Only ids 0 and 1 start a request; any other id does nothing.
		switch (viewId) {
			// Id 0 loads the roads for itineraryId, e.g. itineraryId 7 calls load(7).
			case 0: {
				RenneVikAsyncService irAsync = AsyncServiceFactory
					.createAsyncService(RenneVikAsyncService.class,
							new ServiceCallback(0));
				irAsync.load(itineraryId);
				break;
			}
			// Id 1 loads the commercial itinerary and does not use itineraryId.
			case 1: {
				RoadItinerariesAsyncService itinAsync = AsyncServiceFactory
						.createAsyncService(RoadItinerariesAsyncService.class, new ServiceCallback(1));
				itinAsync.loadCommercialItinerary();
				break;
			}
		}
	}	
}
