package org.pelrirel.android.v6.mvc.service.pelvetor.economy;

import org.pelrirel.android.v6.mvc.entity.pelvetor.economy.PelveTorEconomyWholeEmpireEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface PelveTorEconomyWholeEmpireAsyncService extends AsyncService {

    @ServiceMethod("47200")
    PelveTorEconomyWholeEmpireEntity load();
}
