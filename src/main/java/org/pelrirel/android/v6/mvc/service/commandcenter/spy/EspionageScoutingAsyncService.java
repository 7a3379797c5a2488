package org.pelrirel.android.v6.mvc.service.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageScoutingEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface EspionageScoutingAsyncService extends AsyncService {

    @ServiceMethod("42450")
    EspionageScoutingEntity deploySpies(@Param("unitsCount") int unitsCount, @Param("scoutingMode") String scoutingMode);

    @ServiceMethod("9999")
    EspionageScoutingEntity loadPrevious(@Param("to") String to);

    @ServiceMethod("9999")
    EspionageScoutingEntity loadNext();
}
