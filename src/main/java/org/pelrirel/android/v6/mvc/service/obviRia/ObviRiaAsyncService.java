package org.pelrirel.android.v6.mvc.service.obviRia;

import org.pelrirel.android.v6.mvc.entity.cydeNex.CydeNexEntity;
import org.pelrirel.android.v6.mvc.entity.cydeNex.CydeNexV6Entity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family; every method posts its id and arguments and returns the parsed entity through the callback.
 */
public interface ObviRiaAsyncService extends AsyncService {

    @ServiceMethod("46950")
    CydeNexEntity openCydeNex(@Param("obviRiaId") int obviRiaId);

    @ServiceMethod("46951")
    CydeNexEntity takeCydeNex(@Param("obviRiaId") int obviRiaId);

    @ServiceMethod("46952")
    CydeNexV6Entity openCydeNexV6();

    @ServiceMethod("46953")
    CydeNexV6Entity claimCydeNexV6();
}
