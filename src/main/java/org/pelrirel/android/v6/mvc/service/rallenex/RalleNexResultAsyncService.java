package org.pelrirel.android.v6.mvc.service.rallenex;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface RalleNexResultAsyncService extends AsyncService {

    @ServiceMethod("48350")
    RalleNexResultEntity activateProtection();

    @ServiceMethod("48351")
    RalleNexResultEntity loadBattleOfTheDayReport(@Param("reportId") int reportId, @Param("type") int type);

    @ServiceMethod("48352")
    RalleNexResultEntity loadRalleNexResult(@Param("reportId") int reportId);

    @ServiceMethod("48353")
    RalleNexResultEntity loadSimulationReport(@Param("reportId") int reportId, @Param("type") int type);
}
