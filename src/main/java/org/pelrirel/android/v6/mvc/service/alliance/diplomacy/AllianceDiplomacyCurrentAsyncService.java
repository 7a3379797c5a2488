package org.pelrirel.android.v6.mvc.service.alliance.diplomacy;

import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyCurrentEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface AllianceDiplomacyCurrentAsyncService extends AsyncService {

    @ServiceMethod("40350")
    AllianceDiplomacyCurrentEntity load();

    @ServiceMethod("40351")
    AllianceDiplomacyCurrentEntity changeRelations(@Param("allianceId") int allianceId, @Param("value") int value);
}
