package org.pelrirel.android.v6.mvc.service.premium;

import org.pelrirel.android.v6.mvc.entity.premium.diamonds.transfer.DiamondsTransferEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family; every method posts its id and arguments and returns the parsed entity through the callback.
 */
public interface PremiumBuyDiamondsAsyncService extends AsyncService {

    @ServiceMethod("47800")
    DiamondsTransferEntity load(@Param("isAutoLoginEnabled") boolean isAutoLoginEnabled, @Param("paymentProviderId") int paymentProviderId, @Param("countryCode") String countryCode);

    @ServiceMethod("47801")
    DiamondsTransferEntity loadForFiend(@Param("isAutoLogin") boolean isAutoLogin, @Param("playerId") int playerId, @Param("paymentProviderId") int paymentProviderId);
}
