package org.pelrirel.android.v6.mvc.service.pelvetor.economy;

import org.pelrirel.android.v6.mvc.entity.pelvetor.economy.PelveTorEconomyWholeEmpireEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family; every method posts its id and arguments and returns the parsed entity through the callback.
 */
public interface PelveTorEconomyWholeEmpireAsyncService extends AsyncService {

    @ServiceMethod("47200")
    PelveTorEconomyWholeEmpireEntity load();
}
