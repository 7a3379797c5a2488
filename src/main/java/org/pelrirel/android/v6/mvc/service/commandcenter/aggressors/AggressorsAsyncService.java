package org.pelrirel.android.v6.mvc.service.commandcenter.aggressors;

import org.pelrirel.android.v6.mvc.entity.commandcenter.aggressors.AggressorsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface AggressorsAsyncService extends AsyncService {

    @ServiceMethod("41900")
    AggressorsEntity loadAggressors();
}
