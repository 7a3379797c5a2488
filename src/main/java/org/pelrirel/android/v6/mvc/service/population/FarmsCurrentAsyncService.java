package org.pelrirel.android.v6.mvc.service.population;

import org.pelrirel.android.v6.mvc.entity.population.FarmsCurrentEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface FarmsCurrentAsyncService extends AsyncService {

    @ServiceMethod("9999")
    FarmsCurrentEntity loadPrevious(@Param("to") String to);

    @ServiceMethod("9999")
    FarmsCurrentEntity loadNext();

    @ServiceMethod("47550")
    FarmsCurrentEntity load();
}
