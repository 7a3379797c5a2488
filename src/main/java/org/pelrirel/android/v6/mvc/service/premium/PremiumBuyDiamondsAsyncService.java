package org.pelrirel.android.v6.mvc.service.premium;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface PremiumBuyDiamondsAsyncService extends AsyncService {

    @ServiceMethod("47800")
    PremiumBuyDiamondsEntity load(@Param("isAutoLoginEnabled") boolean isAutoLoginEnabled, @Param("paymentProviderId") int paymentProviderId, @Param("countryCode") String countryCode);

    @ServiceMethod("47801")
    PremiumBuyDiamondsEntity loadForFiend(@Param("isAutoLogin") boolean isAutoLogin, @Param("playerId") int playerId, @Param("paymentProviderId") int paymentProviderId);
}
