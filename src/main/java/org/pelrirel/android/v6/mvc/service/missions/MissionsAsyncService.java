package org.pelrirel.android.v6.mvc.service.missions;

import org.pelrirel.android.v6.mvc.entity.missions.MissionsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface MissionsAsyncService extends AsyncService {

    @ServiceMethod("46650")
    MissionsEntity load();
}
