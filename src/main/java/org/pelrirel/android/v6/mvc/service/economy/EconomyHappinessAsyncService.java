package org.pelrirel.android.v6.mvc.service.economy;

import org.pelrirel.android.v6.mvc.entity.economy.EconomyHappinessEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface EconomyHappinessAsyncService extends AsyncService {

    @ServiceMethod("9999")
    EconomyHappinessEntity loadPrevious(@Param("to") String to);

    @ServiceMethod("9999")
    EconomyHappinessEntity loadNext();
}
