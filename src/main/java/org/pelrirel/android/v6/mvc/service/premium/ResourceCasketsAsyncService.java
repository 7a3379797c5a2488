package org.pelrirel.android.v6.mvc.service.premium;

import org.pelrirel.android.v6.mvc.entity.premium.VaultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family; every method posts its id and arguments and returns the parsed entity through the callback.
 */
public interface ResourceCasketsAsyncService extends AsyncService {

    @ServiceMethod("47950")
    VaultEntity receiveGameOfLuckPrize();

    @ServiceMethod("47951")
    VaultEntity receiveCasket(@Param("casketId") int casketId);

    @ServiceMethod("47952")
    VaultEntity loadCaskets();
}
