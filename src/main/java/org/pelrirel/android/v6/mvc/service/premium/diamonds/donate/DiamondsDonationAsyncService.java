package org.pelrirel.android.v6.mvc.service.premium.diamonds.donate;

import org.pelrirel.android.v6.mvc.entity.premium.diamonds.donate.DiamondsDonateEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface DiamondsDonationAsyncService extends AsyncService {

    @ServiceMethod("48000")
    DiamondsDonateEntity donate(@Param("userId") int userId, @Param("amount") int amount);

    @ServiceMethod("48001")
    DiamondsDonateEntity load();
}
