package org.pelrirel.android.v6.mvc.service.map;

import org.pelrirel.android.v6.mvc.entity.map.WorldBossMapEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family; every method posts its id and arguments and returns the parsed entity through the callback.
 */
public interface WorldBossMapService extends AsyncService {

    @ServiceMethod("44350")
    WorldBossMapEntity load(@Param("tileId") String tileId, @Param("x") int x, @Param("y") int y);
}
