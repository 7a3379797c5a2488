package org.pelrirel.android.v6.mvc.service.pelvetor;

import org.pelrirel.android.v6.mvc.entity.pelvetor.PelveTorEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface PelveTorAsyncService extends AsyncService {

    @ServiceMethod("47000")
    PelveTorEntity load();
}
