package org.pelrirel.android.v6.mvc.service.specialOffers;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService.RealPrice;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.specialOffers.SpecialOfferEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface SpecialOfferAsyncService extends AsyncService {

    @ServiceMethod("49350")
    SpecialOfferEntity loadSpecialOffer(@Param("paymentProviderId") int paymentProviderId);

    @ServiceMethod("1124")
    RequestResultEntity sendIntention(@Param("intention") String intention, @Param("isLimitedOffer") boolean isLimitedOffer, @Param("realPrice") RealPrice realPrice);
}
