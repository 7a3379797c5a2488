package org.pelrirel.android.v6.mvc.service.barracks;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksHomeScreenEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface BarracksHomeAsyncService extends AsyncService {

    @ServiceMethod("41250")
    BarracksHomeScreenEntity load(@Param("barrackId") int barrackId);
}
