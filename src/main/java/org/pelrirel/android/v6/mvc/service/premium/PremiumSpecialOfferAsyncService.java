package org.pelrirel.android.v6.mvc.service.premium;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumSpecialOfferEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface PremiumSpecialOfferAsyncService extends AsyncService {

    @ServiceMethod("47850")
    PremiumSpecialOfferEntity load(@Param("isAutoLoginEnabled") boolean isAutoLoginEnabled, @Param("paymentProviderId") int paymentProviderId);
}
