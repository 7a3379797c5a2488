package org.pelrirel.android.v6.mvc.service.settings.solbelia;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family; every method posts its id and arguments and returns the parsed entity through the callback.
 */
public interface SolbeliaAsyncService extends AsyncService {

    @ServiceMethod("49000")
    RequestResultEntity changeRights(@Param("babysitterId") int babysitterId, @Param("rights") int rights);

    @ServiceMethod("49001")
    RequestResultEntity removeBabysatAcc(@Param("accountId") int accountId);

    @ServiceMethod("49002")
    RequestResultEntity removeMyBabysitter(@Param("babysitterId") int babysitterId);

    @ServiceMethod("49003")
    RequestResultEntity loadBabysiters();
}
