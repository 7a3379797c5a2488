package org.pelrirel.android.v6.mvc.service.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.CounterEspionageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface CounterEspionageAsyncService extends AsyncService {

    @ServiceMethod("42350")
    CounterEspionageEntity doCounterEspionage(@Param("missionId") int missionId, @Param("id") int id);
}
