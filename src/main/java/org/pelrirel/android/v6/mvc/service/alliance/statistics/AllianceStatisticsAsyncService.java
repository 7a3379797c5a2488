package org.pelrirel.android.v6.mvc.service.alliance.statistics;

import org.pelrirel.android.v6.mvc.entity.alliance.statistics.AllianceStatisticsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface AllianceStatisticsAsyncService extends AsyncService {

    @ServiceMethod("40700")
    AllianceStatisticsEntity loadStatistics();
}
