/*
 * Declares the report calls for spy missions. Four loaders fetch a ZennoVoEntity by mission id
 * with an isLastReport flag, one call opens the missions tab from a report, and two mission
 * actions reply with a RequestSuccessfullResultEntity. The four loaders take identical parameters
 * and differ only in their ids, 42600 to 42603, so the caller picks the report kind by choosing
 * the method.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.spy.report;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.missions.SpyMissionsTabEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.ZennoVoEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestSuccessfullResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface ZennoVoAsyncService extends AsyncService {

    @ServiceMethod("42600")
    ZennoVoEntity zennoVoNPC(@Param("missionId") int missionId, @Param("isLastReport") boolean isLastReport);

    @ServiceMethod("42601")
    ZennoVoEntity spyRallyPoint(@Param("missionId") int missionId, @Param("isLastReport") boolean isLastReport);

    @ServiceMethod("42602")
    ZennoVoEntity loadZennoVoNomadCamp(@Param("missionId") int missionId, @Param("isLastReport") boolean isLastReport);

    @ServiceMethod("42603")
    ZennoVoEntity loadZennoVo(@Param("missionId") int missionId, @Param("isLastReport") boolean isLastReport);

    /**
     * Takes a report id under "zennoVoId" rather than a mission id, unlike every other call here.
     */
    @ServiceMethod("42604")
    SpyMissionsTabEntity openMissions(@Param("zennoVoId") int zennoVoId);

    /**
     * The retreat and spy actions both post only the mission id and share a result type, so their
     * replies are told apart only by which call was made.
     */
    @ServiceMethod("42605")
    RequestSuccessfullResultEntity onRetreatPressed(@Param("missionId") int missionId);

    @ServiceMethod("42606")
    RequestSuccessfullResultEntity onSpyButtonPressed(@Param("missionId") int missionId);
}
