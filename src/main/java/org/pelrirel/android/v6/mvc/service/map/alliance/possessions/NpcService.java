package org.pelrirel.android.v6.mvc.service.map.alliance.possessions;

import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.NpcEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface NpcService extends AsyncService {

    @ServiceMethod("44550")
    NpcEntity load(@Param("tileId") String tileId, @Param("x") int x, @Param("y") int y);
}
