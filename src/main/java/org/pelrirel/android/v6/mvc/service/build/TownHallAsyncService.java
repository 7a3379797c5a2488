package org.pelrirel.android.v6.mvc.service.build;

import org.pelrirel.android.v6.mvc.entity.build.TownHallHomeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family; every method posts its id and arguments and returns the parsed entity through the callback.
 */
public interface TownHallAsyncService extends AsyncService {

    @ServiceMethod("41550")
    TownHallHomeEntity load();
}
