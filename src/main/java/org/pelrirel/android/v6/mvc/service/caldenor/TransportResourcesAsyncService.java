package org.pelrirel.android.v6.mvc.service.caldenor;

import org.pelrirel.android.v6.mvc.entity.caldenor.CaldeNorTransportEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface TransportResourcesAsyncService extends AsyncService {

    @ServiceMethod("41700")
    CaldeNorTransportEntity sendMission(@Param("holdingId") int holdingId, @Param("resources") CaldeNorTransportEntity.HoldingsItem.Resources resources);
}
