package org.pelrirel.android.v6.mvc.service.market;

import org.pelrirel.android.v6.mvc.entity.market.MyOffersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface MyOffersAsyncService extends AsyncService {

    @ServiceMethod("9999")
    MyOffersEntity loadPreviousOffer(@Param("to") String to);

    @ServiceMethod("45700")
    MyOffersEntity loadMyOffers();

    @ServiceMethod("9999")
    MyOffersEntity loadNextOffer();

    @ServiceMethod("45701")
    MyOffersEntity cancelOffer(@Param("offerId") int offerId);
}
