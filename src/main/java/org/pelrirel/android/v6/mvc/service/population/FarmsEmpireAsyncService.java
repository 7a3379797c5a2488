package org.pelrirel.android.v6.mvc.service.population;

import org.pelrirel.android.v6.mvc.entity.population.FarmsEmpireEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface FarmsEmpireAsyncService extends AsyncService {

    @ServiceMethod("47600")
    FarmsEmpireEntity load();
}
