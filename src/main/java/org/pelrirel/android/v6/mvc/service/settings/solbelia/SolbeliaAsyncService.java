package org.pelrirel.android.v6.mvc.service.settings.solbelia;

import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface SolbeliaAsyncService extends AsyncService {

    @ServiceMethod("49000")
    SolbeliaEntity loadBabysiters();

    @ServiceMethod("49001")
    SolbeliaEntity removeMyBabysitter(@Param("babysitterId") int babysitterId);

    @ServiceMethod("49002")
    SolbeliaEntity changeRights(@Param("babysitterId") int babysitterId, @Param("rights") int rights);

    @ServiceMethod("49003")
    SolbeliaEntity removeBabysatAcc(@Param("accountId") int accountId);
}
