package org.pelrirel.android.v6.mvc.service.meldenor.marriages;

import org.pelrirel.android.v6.mvc.entity.meldenor.marriages.MarriagesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface MarriagesAsynService extends AsyncService {

    @ServiceMethod("46150")
    MarriagesEntity load();

    @ServiceMethod("46151")
    MarriagesEntity loadHistory();
}
