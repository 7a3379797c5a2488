package org.pelrirel.android.v6.mvc.service.map.alliance.possessions;

import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.RallyPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyRallyPointEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface RallyPointsService extends AsyncService {

    @ServiceMethod("44600")
    RallyPointEntity destroy(@Param("id") String id);

    @ServiceMethod("44601")
    DestroyRallyPointEntity loadDestroyDialog(@Param("id") String id);

    @ServiceMethod("44602")
    RallyPointEntity load(@Param("tileId") String tileId, @Param("x") int x, @Param("y") int y);
}
