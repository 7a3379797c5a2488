package org.pelrirel.android.v6.mvc.service.map;

import org.pelrirel.android.v6.mvc.entity.map.WorldBossMapEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface WorldBossMapService extends AsyncService {

    @ServiceMethod("44350")
    WorldBossMapEntity load(@Param("tileId") String tileId, @Param("x") int x, @Param("y") int y);
}
