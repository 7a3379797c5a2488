package org.pelrirel.android.v6.mvc.service.meldenor.emperorarchive;

import org.pelrirel.android.v6.mvc.entity.meldenor.emperorarchive.EmperorArchiveEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface EmperorArchiveAsyncService extends AsyncService {

    @ServiceMethod("45850")
    EmperorArchiveEntity load(@Param("loadCount") int loadCount);
}
