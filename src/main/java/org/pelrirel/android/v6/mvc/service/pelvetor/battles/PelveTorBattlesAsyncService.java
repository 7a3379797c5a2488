package org.pelrirel.android.v6.mvc.service.pelvetor.battles;

import org.pelrirel.android.v6.mvc.entity.pelvetor.battles.PelveTorBattlesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family; every method posts its id and arguments and returns the parsed entity through the callback.
 */
public interface PelveTorBattlesAsyncService extends AsyncService {

    @ServiceMethod("47100")
    PelveTorBattlesEntity load(@Param("page") int page);
}
