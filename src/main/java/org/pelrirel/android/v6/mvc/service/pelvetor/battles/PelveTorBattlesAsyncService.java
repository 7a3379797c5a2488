package org.pelrirel.android.v6.mvc.service.pelvetor.battles;

import org.pelrirel.android.v6.mvc.entity.pelvetor.battles.PelveTorBattlesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface PelveTorBattlesAsyncService extends AsyncService {

    @ServiceMethod("47100")
    PelveTorBattlesEntity load(@Param("page") int page);
}
