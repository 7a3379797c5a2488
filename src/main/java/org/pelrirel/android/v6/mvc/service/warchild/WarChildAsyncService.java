package org.pelrirel.android.v6.mvc.service.warchild;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService.RealPrice;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.warchild.WarChildEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface WarChildAsyncService extends AsyncService {

    @ServiceMethod("1124")
    RequestResultEntity sendIntention(@Param("intention") String intention, @Param("isLimitedOffer") boolean isLimitedOffer, @Param("realPrice") RealPrice realPrice);

    @ServiceMethod("49800")
    WarChildEntity loadWarChildPromo();
}
