package org.pelrirel.android.v6.mvc.service.pelvetor.evolution;

import org.pelrirel.android.v6.mvc.entity.pelvetor.evolution.PelveTorEvolutionEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface PelveTorEvolutionAsyncService extends AsyncService {

    @ServiceMethod("47250")
    PelveTorEvolutionEntity load(@Param("type") String type);
}
