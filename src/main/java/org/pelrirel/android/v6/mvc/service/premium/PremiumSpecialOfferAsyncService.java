package org.pelrirel.android.v6.mvc.service.premium;

import org.pelrirel.android.v6.mvc.entity.premium.VaultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family; every method posts its id and arguments and returns the parsed entity through the callback.
 */
public interface PremiumSpecialOfferAsyncService extends AsyncService {

    @ServiceMethod("47850")
    VaultEntity load(@Param("isAutoLoginEnabled") boolean isAutoLoginEnabled, @Param("paymentProviderId") int paymentProviderId);
}
