package org.pelrirel.android.v6.mvc.service.commerce;

import org.pelrirel.android.v6.mvc.entity.commerce.RoadsItinerariesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface RoadItinerariesAsyncService extends AsyncService {

    @ServiceMethod("43000")
    RoadsItinerariesEntity loadCommercialItinerary();
}
