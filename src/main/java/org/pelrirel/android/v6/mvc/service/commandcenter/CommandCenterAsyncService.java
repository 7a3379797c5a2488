package org.pelrirel.android.v6.mvc.service.commandcenter;

import org.pelrirel.android.v6.mvc.entity.commandcenter.CommandCenterEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface CommandCenterAsyncService extends AsyncService {

    @ServiceMethod("41850")
    CommandCenterEntity repairFortress();

    @ServiceMethod("41851")
    CommandCenterEntity retreatChange(@Param("retreat") int retreat);

    @ServiceMethod("41852")
    CommandCenterEntity load();
}
