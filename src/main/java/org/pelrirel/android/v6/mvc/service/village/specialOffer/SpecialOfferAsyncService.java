package org.pelrirel.android.v6.mvc.service.village.specialOffer;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService.RealPrice;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface SpecialOfferAsyncService extends AsyncService {

    @ServiceMethod("49750")
    SpecialOffersEntity loadSpecialOffers(@Param("param") int param);

    @ServiceMethod("1124")
    RequestResultEntity sendIntention(@Param("intention") String intention, @Param("realPrice") RealPrice realPrice);
}
