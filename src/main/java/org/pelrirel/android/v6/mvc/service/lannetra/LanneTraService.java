package org.pelrirel.android.v6.mvc.service.lannetra;

import org.pelrirel.android.v6.mvc.entity.lannetra.LanneTraEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface LanneTraService extends AsyncService {

    @ServiceMethod("43950")
    LanneTraEntity startActOfRuling(@Param("type") int type, @Param("actionId") int actionId);

    @ServiceMethod("43951")
    LanneTraEntity claimActOfRuling(@Param("type") int type, @Param("actionId") int actionId);

    @ServiceMethod("43952")
    LanneTraEntity loadLanneTra(@Param("type") int type);

    @ServiceMethod("43953")
    LanneTraEntity claimAllActOfRuling(@Param("type") int type);
}
