package org.pelrirel.android.v6.mvc.service.premium;

import org.pelrirel.android.v6.mvc.entity.premium.ResourceCasketsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface ResourceCasketsAsyncService extends AsyncService {

    @ServiceMethod("47950")
    ResourceCasketsEntity loadCaskets();

    @ServiceMethod("47951")
    ResourceCasketsEntity receiveCasket(@Param("casketId") int casketId);

    @ServiceMethod("47952")
    ResourceCasketsEntity receiveGameOfLuckPrize();
}
