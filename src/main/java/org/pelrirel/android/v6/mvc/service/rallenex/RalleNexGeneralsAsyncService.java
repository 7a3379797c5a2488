package org.pelrirel.android.v6.mvc.service.rallenex;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexGeneralsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface RalleNexGeneralsAsyncService extends AsyncService {

    @ServiceMethod("48300")
    RalleNexGeneralsEntity loadRalleNexGeneralsBattleOfTheDay(@Param("reportId") int reportId, @Param("type") int type);

    @ServiceMethod("48301")
    RalleNexGeneralsEntity loadRalleNexGenerals(@Param("reportId") int reportId);

    @ServiceMethod("48302")
    RalleNexGeneralsEntity loadRalleNexGeneralsSimulation(@Param("reportId") int reportId, @Param("type") int type);
}
