package org.pelrirel.android.v6.mvc.service.build;

import org.pelrirel.android.v6.mvc.entity.build.TownHallAllConstructionsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface AllConstructionsAsyncService extends AsyncService {

    @ServiceMethod("41450")
    TownHallAllConstructionsEntity load();

    @ServiceMethod("41451")
    TownHallAllConstructionsEntity moveToFront(@Param("holdingId") int holdingId, @Param("id") int id, @Param("code") String code);

    @ServiceMethod("41452")
    TownHallAllConstructionsEntity cancel(@Param("holdingId") int holdingId, @Param("id") int id, @Param("code") String code);

    @ServiceMethod("41453")
    TownHallAllConstructionsEntity doImmediate(@Param("holdingId") int holdingId, @Param("id") int id, @Param("code") String code);

    @ServiceMethod("41454")
    TownHallAllConstructionsEntity reduce(@Param("specialActionName") String specialActionName);
}
