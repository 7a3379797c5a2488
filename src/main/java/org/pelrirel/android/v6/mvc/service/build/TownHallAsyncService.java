package org.pelrirel.android.v6.mvc.service.build;

import org.pelrirel.android.v6.mvc.entity.build.TownHallHomeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface TownHallAsyncService extends AsyncService {

    @ServiceMethod("41550")
    TownHallHomeEntity load();
}
