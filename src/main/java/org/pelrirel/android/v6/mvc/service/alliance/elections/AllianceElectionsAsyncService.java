package org.pelrirel.android.v6.mvc.service.alliance.elections;

import org.pelrirel.android.v6.mvc.entity.alliance.elections.AllianceElectionsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface AllianceElectionsAsyncService extends AsyncService {

    @ServiceMethod("40500")
    AllianceElectionsEntity vote(@Param("userId") int userId);

    @ServiceMethod("40501")
    AllianceElectionsEntity load();
}
