package org.pelrirel.android.v6.mvc.service.population;

import org.pelrirel.android.v6.mvc.entity.population.FarmsEmpireEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family; every method posts its id and arguments and returns the parsed entity through the callback.
 */
public interface FarmsEmpireAsyncService extends AsyncService {

    @ServiceMethod("47600")
    FarmsEmpireEntity load();
}
