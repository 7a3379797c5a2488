package org.pelrirel.android.v6.mvc.service.specialOffers;

import org.pelrirel.android.v6.mvc.entity.specialOffers.DrawingDownOfferEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface DrawingDownOfferService extends AsyncService {

    @ServiceMethod("49300")
    DrawingDownOfferEntity loadDrawingDownOffer();

    @ServiceMethod("49301")
    DrawingDownOfferEntity buyOffer();
}
