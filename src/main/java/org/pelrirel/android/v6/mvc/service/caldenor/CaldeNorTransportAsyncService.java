package org.pelrirel.android.v6.mvc.service.caldenor;

import org.pelrirel.android.v6.mvc.entity.caldenor.CaldeNorTransportEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface CaldeNorTransportAsyncService extends AsyncService {

    @ServiceMethod("9999")
    CaldeNorTransportEntity loadNext();

    @ServiceMethod("41650")
    CaldeNorTransportEntity loadTransport();

    @ServiceMethod("9999")
    CaldeNorTransportEntity loadPrevious(@Param("to") String to);

    @ServiceMethod("41651")
    CaldeNorTransportEntity sendMission(@Param("resource") String resource);
}
