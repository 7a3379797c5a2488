package org.pelrirel.android.v6.mvc.service.alliance.diplomacy;

import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.SetStandingEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface SetStandingAsyncService extends AsyncService {

    @ServiceMethod("40450")
    SetStandingEntity load(@Param("allianceId") int allianceId);

    @ServiceMethod("40451")
    SetStandingEntity changeRelationsToWar(@Param("allianceId") int allianceId);
}
