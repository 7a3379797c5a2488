package org.pelrirel.android.v6.mvc.service.population;

import org.pelrirel.android.v6.mvc.entity.population.HousesCurrentEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface HousesCurrentAsyncService extends AsyncService {

    @ServiceMethod("9999")
    HousesCurrentEntity loadPrevious(@Param("to") String to);

    @ServiceMethod("9999")
    HousesCurrentEntity loadNext();

    @ServiceMethod("47650")
    HousesCurrentEntity load();
}
