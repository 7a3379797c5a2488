package org.pelrirel.android.v6.mvc.service.rallenex;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexArmiesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface RalleNexArmiesAsyncService extends AsyncService {

    @ServiceMethod("48250")
    RalleNexArmiesEntity loadRalleNexArmiesBattleOfTheDay(@Param("reportId") int reportId, @Param("type") int type);

    @ServiceMethod("48251")
    RalleNexArmiesEntity loadRalleNexArmiesSimulation(@Param("reportId") int reportId, @Param("type") int type);

    @ServiceMethod("48252")
    RalleNexArmiesEntity loadRalleNexArmies(@Param("reportId") int reportId);
}
