package org.pelrirel.android.v6.mvc.service.village.specialOffer;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService.RealPrice;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family; every method posts its id and arguments and returns the parsed entity through the callback.
 */
public interface SpecialOfferAsyncService extends AsyncService {

    @ServiceMethod("49750")
    RequestResultEntity loadSpecialOffers(@Param("paymentProviderId") int paymentProviderId);

    @ServiceMethod("1124")
    RequestResultEntity sendIntention(@Param("intention") String intention, @Param("isLimitedOffer") boolean isLimitedOffer, @Param("realPrice") RealPrice realPrice);
}
