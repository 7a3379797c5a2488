package org.pelrirel.android.v6.mvc.service.obviRia;

import org.pelrirel.android.v6.mvc.entity.cydeNex.CydeNexEntity;
import org.pelrirel.android.v6.mvc.entity.cydeNex.CydeNexV6Entity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface ObviRiaAsyncService extends AsyncService {

    @ServiceMethod("46950")
    CydeNexV6Entity claimCydeNexV6();

    @ServiceMethod("46951")
    CydeNexEntity takeCydeNex(@Param("obviRiaId") int obviRiaId);

    @ServiceMethod("46952")
    CydeNexV6Entity openCydeNexV6();

    @ServiceMethod("46953")
    CydeNexEntity openCydeNex(@Param("obviRiaId") int obviRiaId);
}
