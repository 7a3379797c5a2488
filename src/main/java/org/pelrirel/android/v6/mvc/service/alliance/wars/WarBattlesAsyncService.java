package org.pelrirel.android.v6.mvc.service.alliance.wars;

import org.pelrirel.android.v6.mvc.entity.alliance.wars.WarBattlesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface WarBattlesAsyncService extends AsyncService {

    @ServiceMethod("41000")
    WarBattlesEntity loadWarBattles(@Param("warId") int warId, @Param("page") int page);
}
